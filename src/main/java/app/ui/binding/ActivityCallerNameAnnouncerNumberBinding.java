/*
 * Gives an activity typed references to eight views of its screen: a RelativeLayout root with a
 * banner ad, an app bar, a back area, a RecyclerView and toolbar parts. The inflate overloads
 * build the tree from the layout resource and hand it to bind. bind finds the seven children by id
 * and then calls the constructor, whose final fields keep the binding fixed afterwards.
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
 * Holds the views of activity_caller_name_announcer_number: the list of announce counts.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityCallerNameAnnouncerNumberBinding implements ViewBinding {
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
    // Found under R.id.toolbar; toolbarTitle below comes from R.id.toolbarTitle.
    @NonNull
    public final Toolbar toolbarLayout;
    @NonNull
    public final MaterialTextView toolbarTitle;
    // Holds the view found under viewLine and is typed only as View.
    @NonNull
    public final View toolbarIcon;

    // Checks nothing and only stores its arguments; callers other than bind must supply non-null
    // views themselves to honour the @NonNull marks.
    public ActivityCallerNameAnnouncerNumberBinding(
        @NonNull RelativeLayout rootView,
        @NonNull PhShimmerBannerAdView adView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout backLayout,
        @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbarLayout,
        @NonNull MaterialTextView toolbarTitle,
        @NonNull View toolbarIcon
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.backLayout = backLayout;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitle = toolbarTitle;
        this.toolbarIcon = toolbarIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallerNameAnnouncerNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the result has no parent and no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallerNameAnnouncerNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching,
        // if wanted, happens just below.
        View root = inflater.inflate(R.layout.activity_caller_name_announcer_number, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityCallerNameAnnouncerNumberBinding bind(@NonNull View rootView) {
        // The 0 is never read, because each break happens after id names the view that was not
        // found.
        int id = 0;
        missingId: {
            id = R.id.adView;
            // findChildViewById searches the root's descendants; if rootView is not a ViewGroup it
            // returns null, and binding fails at this first lookup.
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
            id = R.id.recyclerNumber;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View toolbarIcon = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIcon == null) {
                break missingId;
            }
            // The cast needs a RelativeLayout root; a different root type throws
            // ClassCastException here.
            return new ActivityCallerNameAnnouncerNumberBinding((RelativeLayout) rootView, adView, appBarLayout, backLayout, recyclerView, toolbarLayout, toolbarTitle, toolbarIcon);
        }
        // If recyclerNumber is absent, id still holds R.id.recyclerNumber, so the message ends in
        // <package>:id/recyclerNumber.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
