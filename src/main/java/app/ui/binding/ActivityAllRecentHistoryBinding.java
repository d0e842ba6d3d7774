/*
 * Inflates activity_all_recent_history and resolves its views into typed fields once, so later
 * code reads fields instead of calling findViewById. inflate builds the view tree and hands it to
 * bind, which needs fifteen child ids, keeps eleven of them plus the root, and throws when any is
 * absent. Fields can be read only after inflate, or bind on an existing tree, has returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.telriro.ads.PhShimmerBannerAdView;
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_all_recent_history: the call log list with its all / missed switch, the Edit button and the permission panel.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityAllRecentHistoryBinding implements ViewBinding {
    // This is the layout root: bind casts the given view to RelativeLayout, so the layout's
    // outermost element must be one.
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    // headerButton is found under R.id.backLayout. Several fields differ from their ids:
    // grantButton is btnDefaultDialer, messageText is lblDefaultDialer, permissionLayout is
    // layoutDefaultDialer and emptyView is text_empty_history.
    @NonNull
    public final RelativeLayout headerButton;
    @NonNull
    public final MaterialButton grantButton;
    @NonNull
    public final MaterialTextView messageText;
    @NonNull
    public final ConstraintLayout permissionLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SegmentedControl segmentedControl;
    @NonNull
    public final MaterialTextView textEdit;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView emptyView;
    @NonNull
    public final View viewLine;

    // Arguments come in the same order as bind finds them. Several share a type, so a swapped pair
    // would still compile and bind the wrong view without any error.
    public ActivityAllRecentHistoryBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout headerButton,
        @NonNull MaterialButton grantButton,
        @NonNull MaterialTextView messageText,
        @NonNull ConstraintLayout permissionLayout,
        @NonNull RecyclerView recyclerView,
        @NonNull SegmentedControl segmentedControl,
        @NonNull MaterialTextView textEdit,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView emptyView,
        @NonNull View viewLine
    ) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.headerButton = headerButton;
        this.grantButton = grantButton;
        this.messageText = messageText;
        this.permissionLayout = permissionLayout;
        this.recyclerView = recyclerView;
        this.segmentedControl = segmentedControl;
        this.textEdit = textEdit;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityAllRecentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes produce no LayoutParams, because
        // LayoutInflater needs a parent to build them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllRecentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams of the parent's type. Attaching
        // is done below by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_all_recent_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh tree, so a layout lacking a required id fails here at inflate
        // time rather than later when a field is read.
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityAllRecentHistoryBinding bind(@NonNull View rootView) {
        // The 0 is never read, because every break comes after id is set to the view being looked
        // up. After the block, id therefore holds the id that was not found.
        int id = 0;
        missingId: {
            id = R.id.adView;
            // adView must exist or bind throws, yet the binding keeps no field for it. The same
            // holds for collapsingToolbar, imageBack and toolbarBigTitle below.
            PhShimmerBannerAdView unused0 = ViewBindings.findChildViewById(rootView, id);
            if (unused0 == null) {
                break missingId;
            }
            id = R.id.appBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout headerButton = ViewBindings.findChildViewById(rootView, id);
            if (headerButton == null) {
                break missingId;
            }
            id = R.id.btnDefaultDialer;
            MaterialButton grantButton = ViewBindings.findChildViewById(rootView, id);
            if (grantButton == null) {
                break missingId;
            }
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout unused4 = ViewBindings.findChildViewById(rootView, id);
            if (unused4 == null) {
                break missingId;
            }
            id = R.id.imageBack;
            AppCompatImageView unused5 = ViewBindings.findChildViewById(rootView, id);
            if (unused5 == null) {
                break missingId;
            }
            id = R.id.lblDefaultDialer;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.layoutDefaultDialer;
            ConstraintLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.segmented_control;
            SegmentedControl segmentedControl = ViewBindings.findChildViewById(rootView, id);
            if (segmentedControl == null) {
                break missingId;
            }
            id = R.id.text_edit;
            MaterialTextView textEdit = ViewBindings.findChildViewById(rootView, id);
            if (textEdit == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarBigTitle;
            MaterialTextView unused12 = ViewBindings.findChildViewById(rootView, id);
            if (unused12 == null) {
                break missingId;
            }
            id = R.id.text_empty_history;
            MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }
            // This line is reached only when all fifteen lookups succeed. The cast comes last, so
            // a missing child is reported before a root of the wrong type, which would raise
            // ClassCastException.
            return new ActivityAllRecentHistoryBinding((RelativeLayout) rootView, appBarLayout, headerButton, grantButton, messageText, permissionLayout, recyclerView, segmentedControl, textEdit, toolbar, emptyView, viewLine);
        }
        // getResourceName gives the full name in package:type/entry form. For example, if the
        // layout lacks segmented_control, the nine lookups before it pass and the message ends
        // with id/segmented_control.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
