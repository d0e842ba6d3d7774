/*
 * Wraps activity_fake_call_ringtone, exposing its CoordinatorLayout root plus nine child views as
 * final fields. Among them are two cards, each with its own image view. inflate creates the
 * layout, adds it to a parent only on request, and passes the root to bind. bind resolves the nine
 * IDs in order, then either builds the binding or throws, naming the first ID that has no view.
 * The references never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_fake_call_ringtone.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityFakeCallRingtoneBinding implements ViewBinding {
    // bind casts the given root to CoordinatorLayout, so the layout must start with one.
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    // Resolved from R.id.backLayout.
    @NonNull
    public final RelativeLayout closeButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView collapsedTitle;
    // Resolved from R.id.viewLine, the same ID the other bindings here store as collapsedIcon.
    @NonNull
    public final View collapsedDivider;
    // Resolved from R.id.cardDefaultRingtone.
    @NonNull
    public final MaterialCardView ringtoneCard;
    // Resolved from R.id.imageDefaultRingtoneSelected.
    @NonNull
    public final AppCompatImageView selectedIcon;
    // Resolved from R.id.cardCustomRingtone.
    @NonNull
    public final MaterialCardView changeButton;
    // Resolved from R.id.imageCustomRingtoneSelected.
    @NonNull
    public final AppCompatImageView unselectedIcon;

    // Stores the references only; bind is the path that ensures each one is non-null.
    public ActivityFakeCallRingtoneBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout closeButton,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedDivider,
        @NonNull MaterialCardView ringtoneCard,
        @NonNull AppCompatImageView selectedIcon,
        @NonNull MaterialCardView changeButton,
        @NonNull AppCompatImageView unselectedIcon
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.closeButton = closeButton;
        this.toolbar = toolbar;
        this.collapsedTitle = collapsedTitle;
        this.collapsedDivider = collapsedDivider;
        this.ringtoneCard = ringtoneCard;
        this.selectedIcon = selectedIcon;
        this.changeButton = changeButton;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFakeCallRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFakeCallRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects, not the
        // parent.
        View root = inflater.inflate(R.layout.activity_fake_call_ringtone, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityFakeCallRingtoneBinding bind(@NonNull View rootView) {
        // Holds the ID currently being resolved, used in the message if the block is left early.
        int id = 0;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.backLayout;
            // The variable's type fixes the expected class; a view of another class under
            // R.id.backLayout throws ClassCastException rather than breaking out.
            RelativeLayout closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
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
            View collapsedDivider = ViewBindings.findChildViewById(rootView, id);
            if (collapsedDivider == null) {
                break missingId;
            }
            id = R.id.cardDefaultRingtone;
            MaterialCardView ringtoneCard = ViewBindings.findChildViewById(rootView, id);
            if (ringtoneCard == null) {
                break missingId;
            }
            id = R.id.imageDefaultRingtoneSelected;
            AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }
            id = R.id.cardCustomRingtone;
            MaterialCardView changeButton = ViewBindings.findChildViewById(rootView, id);
            if (changeButton == null) {
                break missingId;
            }
            id = R.id.imageCustomRingtoneSelected;
            AppCompatImageView unselectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (unselectedIcon == null) {
                break missingId;
            }
            // Reached only when all nine lookups have succeeded; the root cast can still throw
            // ClassCastException.
            return new ActivityFakeCallRingtoneBinding((CoordinatorLayout) rootView, appBarLayout, closeButton, toolbar, collapsedTitle, collapsedDivider, ringtoneCard, selectedIcon, changeButton, unselectedIcon);
        }
        // Resolves the numeric ID of the first missing view to its resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
