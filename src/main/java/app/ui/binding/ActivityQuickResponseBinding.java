/*
 * Binds the quick-response layout, which sits under a RelativeLayout root and holds a
 * PhShimmerBannerAdView, a collapsing toolbar, a RecyclerView and an add text view. inflate
 * produces the tree detached and hands its root to bind. bind checks eleven ids in a fixed order
 * and keeps every one of them, so each looked-up view has a matching field. If any lookup fails,
 * bind throws before a binding exists; otherwise the fields stay valid for the life of the view
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.telriro.ads.PhShimmerBannerAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_quick_response: the list of quick responses and the add action.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityQuickResponseBinding implements ViewBinding {
    // Cast from the view passed to bind, so this layout's root must be a RelativeLayout; other
    // bindings here use ConstraintLayout or CoordinatorLayout roots.
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final PhShimmerBannerAdView adView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout backLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppCompatImageView imageBack;
    // Bound to the id recyclerQuickResponse; the binding only holds the reference and sets no
    // adapter or layout manager.
    @NonNull
    public final RecyclerView recyclerView;
    // Bound to the id txtAdd.
    @NonNull
    public final MaterialTextView addText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView toolbarBigTitle;
    @NonNull
    public final MaterialTextView toolbarTitle;
    // Bound to viewLine, the same id that the other bindings here keep under other field names.
    @NonNull
    public final View toolbarDivider;

    // Assigns the twelve references without checks; bind supplies them in this parameter order
    // once every lookup has succeeded.
    public ActivityQuickResponseBinding(
        @NonNull RelativeLayout rootView,
        @NonNull PhShimmerBannerAdView adView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout backLayout,
        @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull AppCompatImageView imageBack,
        @NonNull RecyclerView recyclerView,
        @NonNull MaterialTextView addText,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView toolbarBigTitle,
        @NonNull MaterialTextView toolbarTitle,
        @NonNull View toolbarDivider
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.backLayout = backLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.imageBack = imageBack;
        this.recyclerView = recyclerView;
        this.addText = addText;
        this.toolbar = toolbar;
        this.toolbarBigTitle = toolbarBigTitle;
        this.toolbarTitle = toolbarTitle;
        this.toolbarDivider = toolbarDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Inflates with no parent and leaves the root unattached; the caller attaches getRoot()
    // itself.
    @NonNull
    public static ActivityQuickResponseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // attachToRoot false makes the inflater return the layout's own root, which bind needs for its
    // cast; the parent is only for layout parameters until addView. A true flag with a null parent
    // reaches addView on null.
    @NonNull
    public static ActivityQuickResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_quick_response, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityQuickResponseBinding bind(@NonNull View rootView) {
        // After any break, id holds the id whose lookup just returned null; the initial 0 is
        // always overwritten before a break can happen.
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
            RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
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
            id = R.id.recyclerQuickResponse;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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
            MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDivider == null) {
                break missingId;
            }
            // Reached only when all eleven lookups found their views, and each of them is passed
            // on.
            return new ActivityQuickResponseBinding((RelativeLayout) rootView, adView, appBarLayout, backLayout, collapsingToolbar, imageBack, recyclerView, addText, toolbar, toolbarBigTitle, toolbarTitle, toolbarDivider);
        }
        // Converts the failing id to its package:type/name string so the exception names the view,
        // for example txtAdd when the add text is missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
