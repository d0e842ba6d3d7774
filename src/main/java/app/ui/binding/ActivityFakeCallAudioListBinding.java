/*
 * Wraps activity_fake_call_audio_list, exposing its root and seven child views as final fields,
 * among them an audio list and an empty-state group. inflate creates the layout and passes its
 * root to bind. bind resolves the views by ID one after another, then either constructs the
 * binding or throws, naming the first absent ID. No state is shared beyond these references, which
 * never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_fake_call_audio_list.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityFakeCallAudioListBinding implements ViewBinding {
    // bind casts the given root to this type, so the layout must start with a ConstraintLayout.
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout backLayout;
    @NonNull
    public final Toolbar toolbar;
    // Resolved from R.id.toolbarTitle.
    @NonNull
    public final MaterialTextView collapsedTitle;
    // Resolved from R.id.viewLine and kept as a plain View.
    @NonNull
    public final View collapsedIcon;
    @NonNull
    public final RecyclerView audioRecyclerView;
    // A ConstraintLayout Group is found by ID like any other child; setting its visibility changes
    // the visibility of the views it references.
    @NonNull
    public final Group emptyGroup;

    public ActivityFakeCallAudioListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout backLayout,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedIcon,
        @NonNull RecyclerView audioRecyclerView,
        @NonNull Group emptyGroup
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backLayout = backLayout;
        this.toolbar = toolbar;
        this.collapsedTitle = collapsedTitle;
        this.collapsedIcon = collapsedIcon;
        this.audioRecyclerView = audioRecyclerView;
        this.emptyGroup = emptyGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFakeCallAudioListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFakeCallAudioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself; the parent, if
        // any, is used only for layout parameters.
        View root = inflater.inflate(R.layout.activity_fake_call_audio_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityFakeCallAudioListBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the exception can name it; 0 is replaced before any
        // lookup.
        int id = 0;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            MaterialTextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsedTitle == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View collapsedIcon = ViewBindings.findChildViewById(rootView, id);
            if (collapsedIcon == null) {
                break missingId;
            }
            id = R.id.audioRecyclerView;
            RecyclerView audioRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (audioRecyclerView == null) {
                break missingId;
            }
            id = R.id.emptyGroup;
            // Last required lookup; once it succeeds, all seven children are known to be non-null.
            Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroup == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new ActivityFakeCallAudioListBinding((ConstraintLayout) rootView, appBarLayout, backLayout, toolbar, collapsedTitle, collapsedIcon, audioRecyclerView, emptyGroup);
        }
        // Converts the failing ID to its full resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
