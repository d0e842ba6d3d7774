/*
 * Builds the wallpaper screen. onCreate checks the required views, then creates a list fragment
 * and a grid fragment and puts them, in that order, as two pages of a ViewPager under a segmented
 * control. The fragment fields are kept so refreshWallpapers can later restart loading in each
 * fragment through that fragment's own lifecycle scope. The segmented control and the pager each
 * get a listener built with this activity, and the initial segment 0 matches page 0, the list
 * fragment. getBinding is the access point for the binding and cannot return null.
 */
package com.dradadex.callscreen.change_wallpaper;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.callscreen.ui.PhotoNotifyCoroutine;
import app.callscreen.ui.PhotoWallpaperFragment;
import app.callscreen.ui.VideoNotifyCoroutine;
import app.callscreen.ui.VideoWallpaperFragment;

import wallpaper.ui.WallpaperPagerAdapter;

import wallpapercallback.CallBackScreenListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import segments.SegmentChangeListener;

import app.ui.binding.ActivityChangeWallpaperBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

import pager.PageChangeListener;
import com.dradadex.callscreen.R;

public final class ChangeWallpaperActivity extends BaseOnBackPressActivity implements CallBackScreenListener {
   public static final int RESULT_NONE;
   /**
    * Read through getBinding, which does not return while this is still null.
    */
   public ActivityChangeWallpaperBinding binding;
   /**
    * Created in onCreate and shown as page 0. It is null before that, which refreshWallpapers
    * checks.
    */
   public PhotoWallpaperFragment listFragment;
   /**
    * Created in onCreate and shown as page 1. It stays null if onCreate stopped at a missing view.
    */
   public VideoWallpaperFragment gridFragment;

   /**
    * Returns the binding set in onCreate. If called before that, the else branch ends in throw
    * null, so the method never returns null.
    */
   public final ActivityChangeWallpaperBinding getBinding() {
      ActivityChangeWallpaperBinding currentBinding = this.binding;
      if (currentBinding != null) {
         return currentBinding;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public final void refreshWallpapers() {
      PhotoWallpaperFragment currentListFragment = this.listFragment;
      if (currentListFragment != null) {
         try {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(currentListFragment);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
               new PhotoNotifyCoroutine(currentListFragment).run();
               return Unit.INSTANCE;
            });
         } catch (Exception exception) {
         }
      }

      VideoWallpaperFragment currentGridFragment = this.gridFragment;
      if (currentGridFragment != null) {
         try {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(currentGridFragment);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
               new VideoNotifyCoroutine(currentGridFragment).run();
               return Unit.INSTANCE;
            });
         } catch (Exception exception) {
         }
      }

   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      View rootView = this.getLayoutInflater().inflate(R.layout.activity_change_wallpaper, null, false);
      // missingId tracks the lookup in progress, so the exception below names the first absent
      // view.
      int missingId = R.id.appBar;
      AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, R.id.appBar);
      if (appBarLayout != null) {
         missingId = R.id.backLayout;
         RelativeLayout backLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.backLayout);
         if (backLayout != null) {
            missingId = R.id.collapsingToolbar;
            if (((CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar)) != null) {
               missingId = R.id.imageBack;
               if (((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.imageBack)) != null) {
                  missingId = R.id.segmentedControl;
                  SegmentedControl segmentedControl = (SegmentedControl)ViewBindings.findChildViewById(rootView, R.id.segmentedControl);
                  if (segmentedControl != null) {
                     missingId = R.id.toolbar;
                     if (((Toolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar)) != null) {
                        missingId = R.id.toolbarBigTitle;
                        if (((MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.toolbarBigTitle)) != null) {
                           missingId = R.id.viewLine;
                           View dividerView = ViewBindings.findChildViewById(rootView, R.id.viewLine);
                           if (dividerView != null) {
                              missingId = R.id.viewPager;
                              ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView, R.id.viewPager);
                              if (viewPager != null) {
                                 // The root must be a CoordinatorLayout. The collapsing toolbar,
                                 // image view, toolbar and title are only checked for presence,
                                 // not stored.
                                 this.binding = new ActivityChangeWallpaperBinding((CoordinatorLayout)rootView, appBarLayout, backLayout, segmentedControl, dividerView, viewPager);
                                 this.setContentView(this.getBinding().root);
                                 // New instances are made on every onCreate and kept in the
                                 // fields, so refreshWallpapers reaches the fragments currently in
                                 // the pager.
                                 this.listFragment = new PhotoWallpaperFragment();
                                 this.gridFragment = new VideoWallpaperFragment();
                                 FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                                 WallpaperPagerAdapter pagerAdapter = new WallpaperPagerAdapter(supportFragmentManager);
                                 PhotoWallpaperFragment currentListFragment = this.listFragment;
                                 String title = this.getString(R.string.photos_title);
                                 // The fragments and titles lists are added to in step, so each
                                 // fragment sits at the same index as its title: the list at 0 and
                                 // the grid at 1. Changing the order of one without the other
                                 // would mismatch them.
                                 pagerAdapter.fragments.add(currentListFragment);
                                 pagerAdapter.titles.add(title);
                                 VideoWallpaperFragment currentGridFragment = this.gridFragment;
                                 title = this.getString(R.string.videos_title);
                                 pagerAdapter.fragments.add(currentGridFragment);
                                 pagerAdapter.titles.add(title);
                                 this.getBinding().viewPager.setAdapter(pagerAdapter);
                                 // The back row closes the screen through finishWithAd.
                                 this.getBinding().backLayout.setOnClickListener(view -> this.finishWithAd());
                                 this.getBinding().segmentedControl.addOnSegmentSelectListener(new SegmentChangeListener(this, 1));
                                 this.getBinding().segmentedControl.setSelectedSegment(0);
                                 this.getBinding().viewPager.addOnPageChangeListener(new PageChangeListener(this));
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

      // Reached only when a lookup returned null. getResourceName gives the readable name of that
      // view's ID.
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(rootView.getResources().getResourceName(missingId));
      throw new NullPointerException(message.toString());
   }

   static {
      // Declared result code; it is not read anywhere in the code shown here.
      RESULT_NONE = 0;
   }
}
