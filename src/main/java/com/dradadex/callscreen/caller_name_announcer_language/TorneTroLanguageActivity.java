/*
 * Builds the caller-name announcer language screen. onCreate inflates the layout, checks that
 * every required child view exists and wraps them in a binding. It then wires the app bar and back
 * row, shows and starts a shimmer placeholder, and creates a TextToSpeech engine. The tts field is
 * created in onCreate and released in onDestroy, so the engine lives as long as this activity
 * instance. finishWithAd closes the screen with result code 0 and an empty intent. If any required
 * view is absent, onCreate stops with an exception naming that view, and nothing after the lookups
 * is wired.
 */
package com.dradadex.callscreen.caller_name_announcer_language;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.telriro.ads.PhShimmerBannerAdView;

import com.dradadex.callscreen.R;
import com.dradadex.callscreen.utils.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ui.listeners.ActivityClickListener;
import ui.listeners.AppBarOffsetListener;

import app.ui.binding.ActivityCallerNameAnnouncerLanguageBinding;

import app.ui.actions.LocaleAdapter;

import tornetro.TtsInitListener;

public final class TorneTroLanguageActivity extends BaseOnBackPressActivity implements LocaleAdapter.OnLocaleSelectedListener {
   /**
    * Holds 0, assigned in the static block. It is used both as an activity result code, where 0 is
    * Activity.RESULT_CANCELED, and as a visibility value, where 0 is View.VISIBLE.
    */
   public static final int RESULT_NONE;
   /**
    * Null until onCreate has found every required view, which is why each later read checks it.
    */
   public ActivityCallerNameAnnouncerLanguageBinding binding;
   /**
    * Non-null from the end of onCreate until onDestroy shuts it down and clears it.
    */
   public TextToSpeech tts;

   @Override
   public final void finishWithAd() {
      // The intent carries no extras, so the caller only sees the result code.
      this.setResult(RESULT_NONE, new Intent());
      this.finish();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Inflated with no parent, so the root can become the content view as it is.
      View rootView = this.getLayoutInflater().inflate(R.layout.activity_caller_name_announcer_language, null, false);
      // missingId is updated just before every lookup. When a lookup returns null, it still holds
      // the ID that failed, and the message at the end can name the first absent view.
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
               CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
               if (collapsingToolbarLayout != null) {
                  missingId = R.id.imageBack;
                  AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.imageBack);
                  if (imageView != null) {
                     missingId = R.id.recyclerLanguage;
                     RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recyclerLanguage);
                     if (recyclerView != null) {
                        missingId = R.id.shimmerLanguage;
                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)ViewBindings.findChildViewById(rootView, R.id.shimmerLanguage);
                        if (shimmerLayout != null) {
                           missingId = R.id.toolbar;
                           Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar);
                           if (toolbar != null) {
                              missingId = R.id.toolbarBigTitle;
                              MaterialTextView titleView = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.toolbarBigTitle);
                              if (titleView != null) {
                                 missingId = R.id.toolbarTitle;
                                 MaterialTextView subtitleView = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
                                 if (subtitleView != null) {
                                    missingId = R.id.viewLine;
                                    View dividerView = ViewBindings.findChildViewById(rootView, R.id.viewLine);
                                    if (dividerView != null) {
                                       missingId = R.id.txtLanguageError;
                                       MaterialTextView errorView = (MaterialTextView)ViewBindings.findChildViewById(rootView, missingId);
                                       if (errorView == null) {
                                          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                                       }
                                       // Reached only when all eleven child views were found. The
                                       // root is cast to RelativeLayout, so the layout's root must
                                       // be that type.
                                       ActivityCallerNameAnnouncerLanguageBinding newBinding = new ActivityCallerNameAnnouncerLanguageBinding((RelativeLayout)rootView, adView, appBarLayout, backLayout, collapsingToolbarLayout, imageView, recyclerView, shimmerLayout, toolbar, titleView, subtitleView, dividerView, errorView);
                                       this.binding = newBinding;
                                       this.setContentView(newBinding.getRoot());
                                       ActivityCallerNameAnnouncerLanguageBinding currentBinding = this.binding;
                                       // The binding was assigned two lines above, so this branch
                                       // cannot run on this path. The same holds for the repeated
                                       // checks below.
                                       if (currentBinding == null) {
                                          throw null;
                                       }

                                       ((AppBarLayout)currentBinding.appBarLayout).addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));
                                       currentBinding = this.binding;
                                       if (currentBinding == null) {
                                          throw null;
                                       }

                                       ((RelativeLayout)currentBinding.backLayout).setOnClickListener(new ActivityClickListener(this, 1));
                                       currentBinding = this.binding;
                                       if (currentBinding == null) {
                                          throw null;
                                       }

                                       ((ShimmerFrameLayout)currentBinding.shimmerLayout).setVisibility(RESULT_NONE);
                                       currentBinding = this.binding;
                                       if (currentBinding == null) {
                                          throw null;
                                       }

                                       ((ShimmerFrameLayout)currentBinding.shimmerLayout).startShimmer();
                                       // The engine initialises asynchronously and reports its
                                       // status to the listener, so speech is only possible after
                                       // that callback. It is bound with the application context
                                       // rather than the activity.
                                       Locale selectedLocale = Preferences.INSTANCE.decodeSpeakLanguageLocale(this.getIntent().getStringExtra("selected_language_key"));
                                       this.tts = new TextToSpeech(this.getApplicationContext(), new TtsInitListener(this, selectedLocale));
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

      // Reached only when a lookup returned null. getResourceName turns the saved ID into its
      // resource name, so the message is readable.
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(rootView.getResources().getResourceName(missingId));
      throw new NullPointerException(message.toString());
   }

   /**
    * Runs off the main thread once the engine is ready: adds the locales the engine can speak to
    * languages, sorted by their display names, then shows them with selected ticked.
    */
   public final void loadLanguages(List<Locale> languages, Locale selected) {
      TextToSpeech textToSpeech = this.tts;
      Set<Locale> available = textToSpeech == null ? null : textToSpeech.getAvailableLanguages();
      if (available != null) {
         languages.addAll(available);
      }
      languages.sort((first, second) -> first.getDisplayName().compareTo(second.getDisplayName()));
      this.runOnUiThread(() -> {
         ShimmerFrameLayout shimmerLayout = this.binding.shimmerLayout;
         shimmerLayout.stopShimmer();
         shimmerLayout.setVisibility(View.GONE);
         this.binding.recyclerView.setVisibility(View.VISIBLE);
         this.binding.recyclerView.setAdapter(new LocaleAdapter(new ArrayList<>(languages), this, selected));
      });
   }

   /**
    * Returns the tapped locale to the announcer screen under "selectedLocate".
    */
   @Override
   public final void onLocaleSelected(Locale locale) {
      this.setResult(RESULT_OK, new Intent().putExtra("selectedLocate", locale));
      this.finish();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Guards the case where onCreate never created an engine, for example because a required
      // view was missing.
      if (this.tts != null) {
         TextToSpeech textToSpeech = this.tts;
         if (textToSpeech != null) {
            // stop interrupts any utterance in progress before shutdown releases the engine.
            textToSpeech.stop();
         }

         textToSpeech = this.tts;
         if (textToSpeech != null) {
            textToSpeech.shutdown();
         }

         // Cleared so the destroyed activity keeps no reference to a shut-down engine.
         this.tts = null;
      }

   }

   static {
      // Result code and visibility value shared by finishWithAd and onCreate.
      RESULT_NONE = 0;
   }
}
