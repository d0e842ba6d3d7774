/*
 * Shows an app-open full-screen ad whenever the whole app process comes to the foreground, on top
 * of the activity most recently started or resumed. The constructor registers the instance both
 * for per-activity callbacks, which keep currentActivity up to date, and as a process lifecycle
 * observer, whose onStart triggers showAdIfAvailable. fetchAd loads an ad with the unit id from
 * the stored AdJson and keeps it with its load time in appOpenAd and loadTime. Dismissing the ad
 * or failing to show it clears appOpenAd and starts the next load, and the static isShowingAd flag
 * keeps a second show from starting while one is on screen.
 */
package com.dradadex.callscreen.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dradadex.callscreen.MyApplication;
import com.dradadex.callscreen.call_back_screen.CallBackScreenActivity;
import com.dradadex.callscreen.call_screen.CallScreenActivity;
import com.dradadex.callscreen.model.AdJson;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppOpenManager implements
        LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final MyApplication myApplication;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Static, so the flag is shared by every instance; it turns true only once the ad is actually
     * displayed and false again on dismissal.
     */
    private static boolean isShowingAd = false;

    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    /**
     * Starts at 0, but isAdAvailable also needs a non-null ad, so this value never makes an ad
     * count as available.
     */
    private long loadTime = 0;

    private AdRequest getAdRequest() {
        AdRequest request = new AdRequest.Builder().build();
        return request;
    }

    private boolean isAdAvailable() {
        // Both conditions must hold: an ad was loaded, and it is less than four hours old.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo();
    }

    private void showAdIfAvailable() {
        Activity activity = currentActivity;
        // With no live activity there is nothing to show on, and no load is started either.
        if (activity == null || activity.isDestroyed()) return;

        // The else branch covers a missing or expired ad, so the foreground event becomes a load
        // for the next time instead.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback
                    = new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                // A failed show drops the ad reference and starts a new load.
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    fetchAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };

            // The callback is attached before show so that dismissal and failure are seen and the
            // next load starts.
            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
            // If show throws, appOpenAd is kept, so the next foreground event tries the same ad
            // again.
            try {
                if (appOpenAd != null) {
                    appOpenAd.show(activity);
                }
            } catch (Exception ignored) {

            }
        } else {
            fetchAd();
        }
    }

    private boolean wasLoadTimeLessThanNHoursAgo() {
        // Age of the loaded ad in milliseconds; for example, a load 3 hours ago gives 10,800,000,
        // which is below the 14,400,000 limit, while exactly 4 hours is not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * 4));
    }


    public void fetchAd() {
        // Keeps a fresh ad instead of loading another. Until onAdLoaded fires this check fails, so
        // each call in that window starts a separate load.
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Stamps the load so wasLoadTimeLessThanNHoursAgo can expire the ad after
                        // four hours.
                        loadTime = (new Date()).getTime();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure appOpenAd stays null, so the next foreground event or
                        // dismissal retries the load.
                        super.onAdFailedToLoad(loadAdError);
                    }
                };

        Activity activity = currentActivity;
        if (activity == null || activity.isDestroyed()) return;
        // The ad unit id comes from the saved ad configuration; if the configuration or its
        // app-open id is missing, nothing is loaded.
        AdJson adJson = Preferences.INSTANCE.getAdJson(activity);
        if (adJson == null) return;
        String csOpenAppUnitId = adJson.getCsOpenApp();
        if (csOpenAppUnitId == null) return;
        AdRequest request = getAdRequest();
        try {
            AppOpenAd.load(
                    activity, csOpenAppUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the tracked activity is destroyed. The next start or resume sets it again.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }


    @Override
    public void onActivityResumed(Activity activity) {
        // Start and resume both set the tracked activity, so it is always the latest one to come
        // forward.
        currentActivity = activity;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Process-wide ON_START, dispatched when the app as a whole moves to the foreground, not for
     * each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Activity activity = currentActivity;
        if (activity == null) return;
        // Matching by class name keeps ads off the two call screens.
        if (activity.getClass().getName().equals(CallScreenActivity.class.getName())
                || activity.getClass().getName().equals(CallBackScreenActivity.class.getName())) return;
        showAdIfAvailable();
    }

    /**
     * Holds no state or methods; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
