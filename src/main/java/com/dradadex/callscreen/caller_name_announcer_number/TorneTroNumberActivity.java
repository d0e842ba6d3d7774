/*
 * Builds the caller-name announcer number screen. onCreate inflates its layout, verifies each
 * required child view in a fixed order and keeps the ones it uses in a binding. It then attaches
 * a CallerNumberAdapter to the recycler view and wires the app bar and back row. The activity passes
 * itself to the adapter, which calls notifyChanged when a count is tapped; finishWithAd closes the
 * screen with result code 0. A missing view stops onCreate with an exception that names it.
 */
package com.dradadex.callscreen.caller_name_announcer_number;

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

import app.lorbenex.AppBarOffsetListener;

import app.ui.binding.ActivityCallerNameAnnouncerNumberBinding;

import app.click.ToggleClickListener;

import callscreen.announcer.CallerNumberAdapter;

import com.dradadex.callscreen.utils.Constants;
import com.dradadex.callscreen.R;

public final class TorneTroNumberActivity extends BaseOnBackPressActivity {
   /**
    * 0, set in the static block. Passed to setResult, where 0 is Activity.RESULT_CANCELED.
    */
   public static final int RESULT_NONE;
   /**
    * Null until every required view has been found in onCreate.
    */
   public ActivityCallerNameAnnouncerNumberBinding binding;

   /**
    * Called by the adapter after a count was tapped: returns the position of that count in
    * Constants.lorbeNexNumber under "selectedNumber", the index the announcer screen reads back.
    */
   public final void notifyChanged() {
      CallerNumberAdapter adapter = (CallerNumberAdapter) this.binding.recyclerView.getAdapter();
      int position = Constants.INSTANCE.getLorbeNexNumber().indexOf(adapter.getSpeakCount());
      this.setResult(RESULT_OK, new Intent().putExtra("selectedNumber", position));
      this.finish();
   }

   @Override
   public final void finishWithAd() {
      // An empty intent, so the caller receives only the result code.
      this.setResult(RESULT_NONE, new Intent());
      this.finish();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      View rootView = this.getLayoutInflater().inflate(R.layout.activity_caller_name_announcer_number, null, false);
      // missingId always holds the ID about to be looked up. After a failed lookup the message
      // below therefore names the first absent view.
      int missingId = R.id.adView;
      PhShimmerBannerAdView adView = (PhShimmerBannerAdView)ViewBindings.findChildViewById(rootView, R.id.adView);
      if (adView != null) {
         missingId = R.id.appBar;
         AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, R.id.appBar);
         if (appBarLayout != null) {
            missingId = R.id.backLayout;
            RelativeLayout backLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.backLayout);
            if (backLayout != null) {
               missingId = R.id.collapsingToolbar;
               // Only checked for presence. This view, the image view and the title view are not
               // kept in the binding.
               if (((CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar)) != null) {
                  missingId = R.id.imageBack;
                  if (((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.imageBack)) != null) {
                     missingId = R.id.recyclerNumber;
                     RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recyclerNumber);
                     if (recyclerView != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                           missingId = R.id.toolbarBigTitle;
                           if (((MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.toolbarBigTitle)) != null) {
                              missingId = R.id.toolbarTitle;
                              MaterialTextView subtitleView = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
                              if (subtitleView != null) {
                                 missingId = R.id.viewLine;
                                 View dividerView = ViewBindings.findChildViewById(rootView, R.id.viewLine);
                                 if (dividerView != null) {
                                    // The binding keeps the root and seven child views. The cast
                                    // means the layout's root must be a RelativeLayout.
                                    this.binding = new ActivityCallerNameAnnouncerNumberBinding((RelativeLayout)rootView, adView, appBarLayout, backLayout, recyclerView, toolbar, subtitleView, dividerView);
                                    // rootView is the same object the binding holds as its root.
                                    this.setContentView(rootView);
                                    Context applicationContext = this.getApplicationContext();
                                    // The adapter gets the application context, and this activity
                                    // as the handler it reports to.
                                    CallerNumberAdapter adapter = new CallerNumberAdapter(applicationContext, this);
                                    ActivityCallerNameAnnouncerNumberBinding currentBinding = this.binding;
                                    // The binding was assigned above, so this branch cannot run
                                    // here. The same applies to the later checks.
                                    if (currentBinding == null) {
                                       throw null;
                                    }

                                    // The adapter is attached only after the content view is set,
                                    // so the list fills the visible recycler view.
                                    currentBinding.recyclerView.setAdapter(adapter);
                                    currentBinding = this.binding;
                                    if (currentBinding == null) {
                                       throw null;
                                    }

                                    currentBinding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
                                    currentBinding = this.binding;
                                    if (currentBinding == null) {
                                       throw null;
                                    }

                                    ((RelativeLayout)currentBinding.backLayout).setOnClickListener(new ToggleClickListener(this, 3));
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

      // Reached only when a lookup failed. The resource name of missingId identifies the absent
      // view.
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(rootView.getResources().getResourceName(missingId));
      throw new NullPointerException(message.toString());
   }

   static {
      // The single result code used by finishWithAd.
      RESULT_NONE = 0;
   }
}
