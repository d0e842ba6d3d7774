/*
 * Inflates activity_call_blocker and resolves its twelve required child views plus the root into
 * typed fields. inflate creates the tree under an optional parent and passes it to bind. bind
 * looks up each id, stops at the first absent one and throws; otherwise it builds the binding from
 * all twelve. Every view that bind finds is kept in a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.telriro.ads.PhShimmerBannerAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_call_blocker: the blocked-numbers list, the default-dialer prompt and the add-number action.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityCallBlockerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    // This is a banner view from the ads library, and here it is kept as a field. The
    // all-recent-history binding only checks that its adView exists.
    @NonNull
    public final PhShimmerBannerAdView adView;
    @NonNull
    public final AppBarLayout appBarLayout;
    // Several field names differ from their layout ids: actionLayout is backLayout, button is
    // btnDefaultDialer, fragmentContainer is containerBlocked, backImageView is imageBack,
    // promptLayout is layoutDefaultDialer, addText is txtAdd, collapsedTitle is toolbarTitle and
    // collapsedIcon is viewLine.
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final AppCompatImageView backImageView;
    @NonNull
    public final ConstraintLayout promptLayout;
    @NonNull
    public final MaterialTextView addText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView toolbarBigTitle;
    @NonNull
    public final MaterialTextView collapsedTitle;
    // collapsedIcon is typed as plain View, so only View methods are available on it without a
    // cast.
    @NonNull
    public final View collapsedIcon;

    // Argument order follows the lookups in bind. With three MaterialTextView parameters in a row,
    // a swapped pair still compiles and binds the wrong view.
    public ActivityCallBlockerBinding(
        @NonNull RelativeLayout rootView,
        @NonNull PhShimmerBannerAdView adView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout actionLayout,
        @NonNull MaterialButton button,
        @NonNull FrameLayout fragmentContainer,
        @NonNull AppCompatImageView backImageView,
        @NonNull ConstraintLayout promptLayout,
        @NonNull MaterialTextView addText,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView toolbarBigTitle,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedIcon
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.actionLayout = actionLayout;
        this.button = button;
        this.fragmentContainer = fragmentContainer;
        this.backImageView = backImageView;
        this.promptLayout = promptLayout;
        this.addText = addText;
        this.toolbar = toolbar;
        this.toolbarBigTitle = toolbarBigTitle;
        this.collapsedTitle = collapsedTitle;
        this.collapsedIcon = collapsedIcon;
    }

    // Returns the RelativeLayout root that bind cast, as the ViewBinding interface requires.
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallBlockerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root gets no LayoutParams from a parent
        // and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallBlockerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told false. When attachToParent is true the root is added by hand
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_call_blocker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout edited to drop any of the twelve ids makes inflate throw here, not later when a
        // field is read.
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityCallBlockerBinding bind(@NonNull View rootView) {
        // id starts at 0 but is reassigned before each possible break, so the failure path never
        // names resource 0.
        int id = 0;
        missingId: {
            id = R.id.adView;
            PhShimmerBannerAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            id = R.id.appBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.btnDefaultDialer;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.containerBlocked;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.imageBack;
            AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }
            id = R.id.layoutDefaultDialer;
            ConstraintLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
            if (promptLayout == null) {
                break missingId;
            }
            id = R.id.txtAdd;
            MaterialTextView addText = ViewBindings.findChildViewById(rootView, id);
            if (addText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarBigTitle;
            MaterialTextView toolbarBigTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBigTitle == null) {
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
            // The binding is built only after every lookup succeeds. The root must be a
            // RelativeLayout, or this cast throws ClassCastException even though all children were
            // found.
            return new ActivityCallBlockerBinding((RelativeLayout) rootView, adView, appBarLayout, actionLayout, button, fragmentContainer, backImageView, promptLayout, addText, toolbar, toolbarBigTitle, collapsedTitle, collapsedIcon);
        }
        // For example, without txtAdd the seven lookups before it succeed, id holds R.id.txtAdd,
        // and the message ends with id/txtAdd. The exception is unchecked and reaches the caller
        // of inflate or bind.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
