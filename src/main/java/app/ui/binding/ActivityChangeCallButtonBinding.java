/*
 * Gives an activity typed references to nine views of its screen: a RelativeLayout root with a
 * banner ad, an app bar, a back area, a RecyclerView, a shimmer placeholder and toolbar parts.
 * Either inflate overload builds the tree from the layout resource and passes it to bind. bind
 * looks up the eight children by id, in a fixed order, before calling the constructor. The binding
 * only holds views; starting the shimmer or filling the list is left to the code using it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.telriro.ads.PhShimmerBannerAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_change_call_button: the grid of call-button styles and its loading shimmer.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityChangeCallButtonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final PhShimmerBannerAdView adView;
    // Named appBar here, where the other screens' bindings use appBarLayout; both come from
    // R.id.appBar.
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RelativeLayout backLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView collapsedTitle;
    // Holds the view found under viewLine and is typed only as View.
    @NonNull
    public final View collapsedToolbar;

    public ActivityChangeCallButtonBinding(
        @NonNull RelativeLayout rootView,
        @NonNull PhShimmerBannerAdView adView,
        @NonNull AppBarLayout appBar,
        @NonNull RelativeLayout backLayout,
        @NonNull RecyclerView recyclerView,
        @NonNull ShimmerFrameLayout shimmer,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedToolbar
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.appBar = appBar;
        this.backLayout = backLayout;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
        this.toolbar = toolbar;
        this.collapsedTitle = collapsedTitle;
        this.collapsedToolbar = collapsedToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeCallButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeCallButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the returned view is the layout's root; the optional attaching
        // follows by hand.
        View root = inflater.inflate(R.layout.activity_change_call_button, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityChangeCallButtonBinding bind(@NonNull View rootView) {
        // The initial 0 is overwritten before every break, so it never reaches getResourceName.
        int id = 0;
        missingId: {
            id = R.id.adView;
            // The generic lookup casts to the declared type, so a view of another class under
            // adView throws ClassCastException instead of breaking out.
            PhShimmerBannerAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            id = R.id.recyclerCallButton;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.shimmerCallButton;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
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
            View collapsedToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsedToolbar == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a RelativeLayout; any other type throws
            // ClassCastException.
            return new ActivityChangeCallButtonBinding((RelativeLayout) rootView, adView, appBar, backLayout, recyclerView, shimmer, toolbar, collapsedTitle, collapsedToolbar);
        }
        // For a missing shimmerCallButton, id still holds R.id.shimmerCallButton, so the message
        // ends in <package>:id/shimmerCallButton.
        String missingName = rootView.getResources().getResourceName(id);
        // Because this exception is unchecked, call sites need no catch, and setup stops as soon
        // as a required view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
