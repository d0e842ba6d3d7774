/*
 * Screen that binds its layout by hand and lists announcer options in a RecyclerView through a
 * LorbeNexDurationAdapter. The adapter is given this activity to return the choice. If any required
 * view is missing, onCreate throws a NullPointerException naming that view's resource. Leaving
 * through finishWithAd returns a result with an empty intent instead of asking for an ad.
 */
package com.dradadex.callscreen.caller_name_announcer_duration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.telriro.ads.PhShimmerBannerAdView;

import app.scroll.ActivityClickListener;
import app.scroll.ScrollOffsetListener;

import app.ui.binding.ActivityCallerNameAnnouncerDurationBinding;

import app.announcer.ui.LorbeNexDurationAdapter;
import com.dradadex.callscreen.R;

public final class TorneTroDurationActivity extends BaseOnBackPressActivity {

    /**
     * Equal to Activity.RESULT_CANCELED; it is the result code finishWithAd sends.
     */
    public static final int DEFAULT_RESULT = 0;
    /**
     * Set once in onCreate after every lookup succeeds, and null before that.
     */
    public ActivityCallerNameAnnouncerDurationBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent so the root can be passed to setContentView after binding.
        View view = getLayoutInflater().inflate(R.layout.activity_caller_name_announcer_duration, null, false);
        // Bind the required views one by one; the id of the first missing one is reported below
        int missingId = R.id.adView;
        PhShimmerBannerAdView adView = (PhShimmerBannerAdView) ViewBindings.findChildViewById(view, R.id.adView);
        if (adView != null) {
            missingId = R.id.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBar);
            if (appBarLayout != null) {
                missingId = R.id.backLayout;
                RelativeLayout backLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.backLayout);
                if (backLayout != null) {
                    missingId = R.id.collapsingToolbar;
                    // The collapsing toolbar, the image view and the text view checked in the
                    // following steps must exist but are not stored in the binding.
                    if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsingToolbar) != null) {
                        missingId = R.id.imageBack;
                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageBack) != null) {
                            missingId = R.id.recyclerDuration;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerDuration);
                            if (recyclerView != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.toolbarBigTitle;
                                    if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.toolbarBigTitle) != null) {
                                        missingId = R.id.toolbarTitle;
                                        MaterialTextView toolbarTitle = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                R.id.toolbarTitle);
                                        if (toolbarTitle != null) {
                                            missingId = R.id.viewLine;
                                            View separatorView = ViewBindings.findChildViewById(view, R.id.viewLine);
                                            if (separatorView != null) {
                                                RelativeLayout root = (RelativeLayout) view;
                                                // The views follow the binding constructor's order,
                                                // with a trailing 0. The same root is then passed
                                                // straight to setContentView.
                                                binding = new ActivityCallerNameAnnouncerDurationBinding(root, adView, appBarLayout,
                                                        backLayout, recyclerView, toolbar, toolbarTitle, separatorView);
                                                setContentView(root);

                                                Context applicationContext = getApplicationContext();
                                                // The adapter receives the application context and
                                                // this activity as its callback target.
                                                LorbeNexDurationAdapter adapter = new LorbeNexDurationAdapter(applicationContext, this);
                                                binding.recyclerView.setAdapter(adapter);

                                                // The app bar gets its collapse listener and the back
                                                // row closes the screen without a choice.
                                                binding.appBarLayout.addOnOffsetChangedListener(new ScrollOffsetListener(this, 0));

                                                binding.backLayout
                                                        .setOnClickListener(new ActivityClickListener(this, 0));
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
        // missingId holds the id of the first lookup that returned null, turned into its resource
        // name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Replaces the base finishWithAd, so leaving this screen sets a result and finishes without
     * the interstitial request that the base makes.
     */
    @Override
    public final void finishWithAd() {
        // The intent carries no extras, so a caller reading this result gets only the code 0.
        setResult(DEFAULT_RESULT, new Intent());
        finish();
    }

}
