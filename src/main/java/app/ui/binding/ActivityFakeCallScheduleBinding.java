/*
 * Collects the views of the activity_fake_call_schedule layout into typed final fields so screen
 * code can reach them without its own lookups. Either inflate overload inflates that layout,
 * optionally adds it to a parent, and passes the root to bind. bind can also be called directly on
 * a root inflated elsewhere. It looks up eleven views by id in a fixed order and throws at the
 * first one it cannot find. Otherwise it casts the root to CoordinatorLayout and passes everything
 * to the constructor, and the instance then only holds these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
 * Holds the views of activity_fake_call_schedule.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityFakeCallScheduleBinding implements ViewBinding {
    // The same object bind received as rootView, cast to CoordinatorLayout; getRoot hands it out.
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final PhShimmerBannerAdView adBanner;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final MaterialCardView cardAddSchedule;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    // bind gives titleText the view with id toolbarTitle and subtitleText the one with id
    // toolbarTitleText, so check bind when matching a field to the layout.
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    // Holds the view with id view, typed only as View, so a view of any class with that id fills
    // it.
    @NonNull
    public final View view;

    // Stores the references exactly as passed, with no null checks of its own; bind checks each
    // one before calling this.
    public ActivityFakeCallScheduleBinding(
        @NonNull CoordinatorLayout rootLayout,
        @NonNull PhShimmerBannerAdView adBanner,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout actionLayout,
        @NonNull MaterialCardView cardAddSchedule,
        @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
        @NonNull AppCompatImageView icon,
        @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView titleText,
        @NonNull MaterialTextView subtitleText,
        @NonNull View view
    ) {
        this.rootLayout = rootLayout;
        this.adBanner = adBanner;
        this.appBarLayout = appBarLayout;
        this.actionLayout = actionLayout;
        this.cardAddSchedule = cardAddSchedule;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.view = view;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    // Passes no parent, so the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    @NonNull
    public static ActivityFakeCallScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFakeCallScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout parameters. Attach
        // is false so that inflate returns the layout root itself rather than the parent;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_fake_call_schedule, parent, false);
        // When attachToParent is true the parent must be non-null, or addView is called on null
        // and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityFakeCallScheduleBinding bind(@NonNull View rootView) {
        // The 0 is never read: every break below follows an assignment to id, so the error path
        // sees the id of the lookup that failed.
        int id = 0;
        // The only normal exit from this labeled block is the return at its end; any null lookup
        // breaks out to the throw after it.
        missingId: {
            id = R.id.ad_banner;
            // Example: if ad_banner is found but app_bar_layout is not, id holds
            // R.id.app_bar_layout at the break and the message names that entry. A view with this
            // id but of another class makes the assignment throw ClassCastException instead.
            PhShimmerBannerAdView adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.action_layout;
            RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.card_add_schedule;
            MaterialCardView cardAddSchedule = ViewBindings.findChildViewById(rootView, id);
            if (cardAddSchedule == null) {
                break missingId;
            }
            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.recycler_view;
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
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.toolbarTitleText;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the view passed in is not a CoordinatorLayout,
            // even when every child lookup succeeded.
            return new ActivityFakeCallScheduleBinding((CoordinatorLayout) rootView, adBanner, appBarLayout, actionLayout, cardAddSchedule, collapsingToolbarLayout, icon, recyclerView, toolbar, titleText, subtitleText, view);
        }
        // getResourceName returns the package:type/entry form of the id and throws
        // Resources.NotFoundException if these resources do not know it.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
