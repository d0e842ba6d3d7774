/*
 * Builds the fake-call schedule screen. onCreate inflates activity_fake_call_schedule, looks up
 * each required child view in turn and packs them into an ActivityFakeCallScheduleBinding before
 * showing its root. Only after that binding exists does it wire three things: a
 * ScheduleAdapter built on this activity goes into the recycler view, an AppBarOffsetListener
 * goes to the app bar layout, and a click listener goes to the action layout. If any required view
 * is absent, onCreate stops with a NullPointerException naming it. finishWithAd closes the screen
 * and reports a cancelled result.
 */
package com.dradadex.callscreen.fake_call_schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.telriro.ads.PhShimmerBannerAdView;

import app.ui.binding.ActivityFakeCallScheduleBinding;

import app.ui.schedule.ScheduleAdapter;

import ui.listeners.SpeakNumberToggleListener;

import valtebex.AppBarOffsetListener;

import backpress.BackPressHandler;

public final class ValteBexActivity extends BaseOnBackPressActivity implements BackPressHandler {
    /**
     * Equal to Activity.RESULT_CANCELED, which is 0, so a caller waiting on a result sees this
     * screen as cancelled.
     */
    public static final int RESULT_CODE_CANCELED = 0;
    /**
     * Assigned in onCreate only after every required view has been found; until then it stays
     * null.
     */
    public ActivityFakeCallScheduleBinding binding;

    /**
     * Reports RESULT_CODE_CANCELED with an empty Intent and then finishes; setResult has to come
     * before finish for the result to reach the caller.
     */
    @Override
    public final void finishWithAd() {
        setResult(RESULT_CODE_CANCELED, new Intent());
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null root and attachToParent false, so the tree stays detached until
        // setContentView attaches it.
        View inflate = getLayoutInflater().inflate(R.layout.activity_fake_call_schedule,null,false);
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // throw at the end names exactly that view.
        int i = R.id.ad_banner;
        PhShimmerBannerAdView ad_banner = ViewBindings.findChildViewById(inflate,R.id.ad_banner);
        if (ad_banner != null){
            i = R.id.app_bar_layout;
            AppBarLayout app_bar_layout = ViewBindings.findChildViewById(inflate,R.id.app_bar_layout);
            if (app_bar_layout != null){
                i = R.id.action_layout;
                RelativeLayout action_layout = ViewBindings.findChildViewById(inflate,R.id.action_layout);
                if (action_layout != null){
                    i = R.id.card_add_schedule;
                    MaterialCardView card_add_schedule = ViewBindings.findChildViewById(inflate,R.id.card_add_schedule);
                    if (card_add_schedule != null){
                        i = R.id.collapsing_toolbar_layout;
                        CollapsingToolbarLayout collapsing_toolbar_layout = ViewBindings.findChildViewById(inflate,R.id.collapsing_toolbar_layout);
                        if (collapsing_toolbar_layout != null){
                            i = R.id.icon;
                            AppCompatImageView icon = ViewBindings.findChildViewById(inflate,R.id.icon);
                            if (icon != null){
                                i=  R.id.recycler_view;
                                RecyclerView recycler_view = ViewBindings.findChildViewById(inflate,R.id.recycler_view);
                                if (recycler_view != null){
                                    i = R.id.toolbar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(inflate,R.id.toolbar);
                                    if (toolbar != null){
                                        i = R.id.toolbarTitle;
                                        MaterialTextView toolbarTitle = ViewBindings.findChildViewById(inflate,R.id.toolbarTitle);
                                        if (toolbarTitle != null){
                                            i = R.id.toolbarTitleText;
                                            MaterialTextView toolbarTitleText = ViewBindings.findChildViewById(inflate,R.id.toolbarTitleText);
                                            if (toolbarTitleText != null){
                                                i = R.id.view;
                                                View view = ViewBindings.findChildViewById(inflate,R.id.view);
                                                if (view != null){
                                                    // The root is cast to CoordinatorLayout, so the
                                                    // layout's top element must be one or this line
                                                    // throws ClassCastException.
                                                    binding = new  ActivityFakeCallScheduleBinding((CoordinatorLayout)inflate,ad_banner, app_bar_layout, action_layout,
                                                            card_add_schedule,collapsing_toolbar_layout,icon,recycler_view, toolbar, toolbarTitle, toolbarTitleText,
                                                            view);
                                                    setContentView((CoordinatorLayout) binding.getRoot());
                                                    // The adapter and listeners are attached only after
                                                    // setContentView, so they act on the views that are
                                                    // now on screen.
                                                    ScheduleAdapter   valteBexAdapter = new ScheduleAdapter(this);
                                                    binding.recyclerView.setAdapter(valteBexAdapter);
                                                    binding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
                                                    binding.actionLayout.setOnClickListener(new SpeakNumberToggleListener(this,1));
                                                    // Returning here skips the throw below; every path
                                                    // that reaches this line has found all eleven child
                                                    // views.
                                                    return;
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if recycler_view is absent, i was
        // last set to R.id.recycler_view, so the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
