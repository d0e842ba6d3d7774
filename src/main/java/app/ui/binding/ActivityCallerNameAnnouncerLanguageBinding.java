/*
 * Gives an activity typed references to the thirteen views of its screen: a RelativeLayout root
 * over a banner ad, app bar, collapsing toolbar, back image, two titles, a list, a shimmer
 * placeholder and an error text. Either inflate overload builds the tree from the layout resource
 * and passes it to bind. bind finds each of the twelve children by id before calling the
 * constructor. This class sets no visibility, so choosing among the list, the shimmer and the
 * error text is up to the code holding the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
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
 * Holds the views of activity_caller_name_announcer_language: the list of speech languages, its loading shimmer and the error text.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityCallerNameAnnouncerLanguageBinding implements ViewBinding {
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
    @NonNull
    public final RecyclerView recyclerView;
    // Found under shimmerLanguage; nothing in this class starts or stops the shimmer animation.
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    // Bound to R.id.toolbar; lookups search only inside this tree, so the same id in other layouts
    // causes no clash.
    @NonNull
    public final Toolbar toolbarContainer;
    @NonNull
    public final MaterialTextView toolbarBigTitle;
    @NonNull
    public final MaterialTextView collapsedTitle;
    // Holds the view found under viewLine and is typed only as View.
    @NonNull
    public final View collapsedSubtitle;
    // A MaterialTextView found under txtLanguageError, so a message can be set on it directly with
    // setText.
    @NonNull
    public final MaterialTextView errorLayout;

    public ActivityCallerNameAnnouncerLanguageBinding(
        @NonNull RelativeLayout rootView,
        @NonNull PhShimmerBannerAdView adView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout backLayout,
        @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull AppCompatImageView imageBack,
        @NonNull RecyclerView recyclerView,
        @NonNull ShimmerFrameLayout shimmerLayout,
        @NonNull Toolbar toolbarContainer,
        @NonNull MaterialTextView toolbarBigTitle,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedSubtitle,
        @NonNull MaterialTextView errorLayout
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.backLayout = backLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.imageBack = imageBack;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.toolbarContainer = toolbarContainer;
        this.toolbarBigTitle = toolbarBigTitle;
        this.collapsedTitle = collapsedTitle;
        this.collapsedSubtitle = collapsedSubtitle;
        this.errorLayout = errorLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallerNameAnnouncerLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflater nothing to derive the root's layout params from, and no
        // attaching happens.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallerNameAnnouncerLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding by hand afterwards keeps the returned root
        // equal to the layout's root in both cases.
        View root = inflater.inflate(R.layout.activity_caller_name_announcer_language, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityCallerNameAnnouncerLanguageBinding bind(@NonNull View rootView) {
        // The 0 is never read: each break follows an assignment to id, so the failure always names
        // a real lookup.
        int id = 0;
        missingId: {
            id = R.id.adView;
            // findChildViewById is generic, so the result is cast to the declared type; a view of
            // a different class under adView would fail here with ClassCastException.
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
            // The list is sought under recyclerLanguage and stored as recyclerView; the field name
            // need not match the id.
            id = R.id.recyclerLanguage;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.shimmerLanguage;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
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
            View collapsedSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsedSubtitle == null) {
                break missingId;
            }
            id = R.id.txtLanguageError;
            MaterialTextView errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // The cast assumes the layout's top view is a RelativeLayout; any other root type
            // throws ClassCastException.
            return new ActivityCallerNameAnnouncerLanguageBinding((RelativeLayout) rootView, adView, appBarLayout, backLayout, collapsingToolbar, imageBack, recyclerView, shimmerLayout, toolbarContainer, toolbarBigTitle, collapsedTitle, collapsedSubtitle, errorLayout);
        }
        // Maps id back to its resource name, so a missing shimmerLanguage yields a message ending
        // in <package>:id/shimmerLanguage.
        String missingName = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need not catch it; a missing view stops
        // setup at bind time rather than leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
