/*
 * Gives an activity typed references to the views of one screen: a RelativeLayout root with a
 * banner ad, an app bar, a back area, a RecyclerView and toolbar parts. Either inflate overload
 * builds the tree from the layout resource and passes it to bind. bind looks each required view up
 * by id and then calls the constructor. All fields are final, so a binding is fixed once built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.telriro.ads.PhShimmerBannerAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_caller_name_announcer_duration: the list of announce intervals.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityCallerNameAnnouncerDurationBinding implements ViewBinding {
    // Returned by getRoot; bind sets it by casting the view it receives, so it is the top of the
    // tree, not a child found by id.
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final PhShimmerBannerAdView adView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout backLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView collapsedTitle;
    // Holds the view found under viewLine and is typed only as View, so any more specific use
    // needs a cast by the caller.
    @NonNull
    public final View collapsedIcon;

    public ActivityCallerNameAnnouncerDurationBinding(
        @NonNull RelativeLayout rootView,
        @NonNull PhShimmerBannerAdView adView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout backLayout,
        @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedIcon
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.backLayout = backLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.collapsedTitle = collapsedTitle;
        this.collapsedIcon = collapsedIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallerNameAnnouncerDurationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallerNameAnnouncerDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent while
        // leaving the view detached, and it returns the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.activity_caller_name_announcer_duration, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityCallerNameAnnouncerDurationBinding bind(@NonNull View rootView) {
        // The starting 0 is never read: each break below comes right after id is set to the view
        // being sought.
        int id = 0;
        missingId: {
            // The lookups run in this fixed order, so if adView and appBar were both absent, only
            // adView would be named.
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
            id = R.id.recyclerDuration;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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
            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // fails here with ClassCastException.
            return new ActivityCallerNameAnnouncerDurationBinding((RelativeLayout) rootView, adView, appBarLayout, backLayout, recyclerView, toolbar, collapsedTitle, collapsedIcon);
        }
        // getResourceName maps the numeric id back to its name, so a missing recyclerDuration
        // gives a message ending in <package>:id/recyclerDuration.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
