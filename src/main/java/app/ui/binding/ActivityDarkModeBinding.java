/*
 * Wraps the inflated activity_dark_mode layout so callers get typed references to its root and
 * twelve child views without repeated lookups. Either inflate overload inflates the layout and
 * hands the root to bind. bind finds every child by ID in a fixed order, then either builds the
 * instance or throws, naming the first ID not found. The only state is the final view references,
 * set once in the constructor. An instance can be made from an inflater or from a root view that
 * is already inflated.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.telriro.ads.PhShimmerBannerAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_dark_mode: the list of theme modes and the apply button.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityDarkModeBinding implements ViewBinding {
    // Root of the layout; bind gets it by casting the view it is given, so the layout's top
    // element must be a ConstraintLayout.
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final PhShimmerBannerAdView adView;
    @NonNull
    public final AppBarLayout appBarLayout;
    // Found under R.id.backLayout, not under an ID matching this field's name.
    @NonNull
    public final RelativeLayout actionLayout;
    // Found under R.id.btnSave.
    @NonNull
    public final MaterialTextView actionTextView;
    // Found under R.id.cardMode.
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppCompatImageView imageBack;
    // Found under R.id.recyclerMode.
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView toolbarBigTitle;
    // Found under R.id.toolbarTitle.
    @NonNull
    public final MaterialTextView collapsedTitle;
    // Found under R.id.viewLine and typed as a plain View, so only View methods are available
    // without a cast.
    @NonNull
    public final View collapsedIcon;

    // Only stores the references and checks nothing itself; the non-null guarantee comes from
    // bind, which calls this only after every lookup has succeeded.
    public ActivityDarkModeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull PhShimmerBannerAdView adView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout actionLayout,
        @NonNull MaterialTextView actionTextView,
        @NonNull MaterialCardView cardView,
        @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull AppCompatImageView imageBack,
        @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView toolbarBigTitle,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedIcon
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.actionLayout = actionLayout;
        this.actionTextView = actionTextView;
        this.cardView = cardView;
        this.collapsingToolbar = collapsingToolbar;
        this.imageBack = imageBack;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarBigTitle = toolbarBigTitle;
        this.collapsedTitle = collapsedTitle;
        this.collapsedIcon = collapsedIcon;
    }

    // Satisfies ViewBinding by returning the stored root; nothing is inflated or looked up here.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached, and the caller places getRoot() into a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters for the
        // root; attachToRoot is false so the call returns the layout's own root rather than the
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_dark_mode, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        // bind runs after any attaching, so a failed lookup throws with the view already added to
        // the parent.
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityDarkModeBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found; the initial 0 is always overwritten before the first possible break.
        int id = 0;
        // Each failed lookup breaks out of this labeled block, skipping the constructor call and
        // falling through to the exception below.
        missingId: {
            id = R.id.adView;
            // findChildViewById searches the views beneath rootView and returns null when no view
            // carries the ID.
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
            id = R.id.btnSave;
            MaterialTextView actionTextView = ViewBindings.findChildViewById(rootView, id);
            if (actionTextView == null) {
                break missingId;
            }
            id = R.id.cardMode;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.imageBack;
            AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }
            id = R.id.recyclerMode;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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
            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException here even when all twelve children were found.
            return new ActivityDarkModeBinding((ConstraintLayout) rootView, adView, appBarLayout, actionLayout, actionTextView, cardView, collapsingToolbar, imageBack, recyclerView, toolbar, toolbarBigTitle, collapsedTitle, collapsedIcon);
        }
        // Reached only after a break; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingName = rootView.getResources().getResourceName(id);
        // A layout lacking a required view therefore fails at binding time rather than on first
        // use of the missing field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
