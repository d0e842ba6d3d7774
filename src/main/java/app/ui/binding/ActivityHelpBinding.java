/*
 * Gives typed access to the views of the help layout, which sits under a CoordinatorLayout root
 * and includes a PhShimmerBannerAdView, a SegmentedControl and a NoScrollExListView inside a
 * NestedScrollView. inflate builds the tree detached and passes its root to bind. bind resolves
 * twelve ids one after another and builds the binding only if all of them are present; otherwise
 * it throws before any binding object exists. Callers then reach each view through the final
 * fields for as long as the tree lives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.dradadex.callscreen.custom_views.no_scroll_expandablelistview.NoScrollExListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.telriro.ads.PhShimmerBannerAdView;
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_help: the two FAQ tabs and the expandable list of questions and answers.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityHelpBinding implements ViewBinding {
    // Cast from the root passed to bind, so this layout's root must be a CoordinatorLayout or bind
    // throws ClassCastException.
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final PhShimmerBannerAdView adView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout appbarContent;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final NoScrollExListView expandableListView;
    @NonNull
    public final AppCompatImageView imageBack;
    // Bound to the id nestedScrollView, and segmentedControl below to segmentedHelp, so the field
    // names differ from the layout ids.
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SegmentedControl segmentedControl;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView toolbarBigTitle;
    @NonNull
    public final MaterialTextView toolbarTitle;
    // Bound to the id viewLine and typed only as View, so no text methods are available through
    // it.
    @NonNull
    public final View toolbarSubtitle;

    // Assigns the thirteen references unchecked; the non-null guarantee comes from bind, which
    // calls this only after every lookup succeeds.
    public ActivityHelpBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull PhShimmerBannerAdView adView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout appbarContent,
        @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull NoScrollExListView expandableListView,
        @NonNull AppCompatImageView imageBack,
        @NonNull NestedScrollView scrollView,
        @NonNull SegmentedControl segmentedControl,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView toolbarBigTitle,
        @NonNull MaterialTextView toolbarTitle,
        @NonNull View toolbarSubtitle
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.appbarContent = appbarContent;
        this.collapsingToolbar = collapsingToolbar;
        this.expandableListView = expandableListView;
        this.imageBack = imageBack;
        this.scrollView = scrollView;
        this.segmentedControl = segmentedControl;
        this.toolbar = toolbar;
        this.toolbarBigTitle = toolbarBigTitle;
        this.toolbarTitle = toolbarTitle;
        this.toolbarSubtitle = toolbarSubtitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    // Leaves the new root detached, so the caller must attach getRoot() to a window or parent
    // itself.
    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // attachToRoot is passed as false so the inflater returns the layout root instead of the
    // parent; the parent is used only for layout parameters until addView runs. attachToParent
    // true needs a non-null parent.
    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityHelpBinding bind(@NonNull View rootView) {
        // Each lookup sets id before searching, so after any break id holds the id that was not
        // found, never this initial 0.
        int id = 0;
        missingId: {
            // The ad view is checked first, so a layout without it fails here before any toolbar
            // or list view is checked.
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
            RelativeLayout appbarContent = ViewBindings.findChildViewById(rootView, id);
            if (appbarContent == null) {
                break missingId;
            }
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.expandableListView;
            NoScrollExListView expandableListView = ViewBindings.findChildViewById(rootView, id);
            if (expandableListView == null) {
                break missingId;
            }
            id = R.id.imageBack;
            AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }
            id = R.id.nestedScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.segmentedHelp;
            SegmentedControl segmentedControl = ViewBindings.findChildViewById(rootView, id);
            if (segmentedControl == null) {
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
            MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSubtitle == null) {
                break missingId;
            }
            // Runs only when all twelve lookups succeeded; the cast of rootView happens here,
            // after the id checks.
            return new ActivityHelpBinding((CoordinatorLayout) rootView, adView, appBarLayout, appbarContent, collapsingToolbar, expandableListView, imageBack, scrollView, segmentedControl, toolbar, toolbarBigTitle, toolbarTitle, toolbarSubtitle);
        }
        // getResourceName maps the id back to its package:type/name string, for example one ending
        // in segmentedHelp if the segmented control is absent.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
