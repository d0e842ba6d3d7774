package com.dradadex.callscreen;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.dradadex.callscreen.dialer.DialerActivity;
import com.dradadex.callscreen.permission.activity.AppIntroActivity;
import com.dradadex.callscreen.utils.AppOpenManager;
import com.dradadex.callscreen.utils.PhUtils;
import com.dradadex.callscreen.utils.Preferences;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.PremiumHelperConfiguration;

import app.crash.CrashHandler;
import app.crash.NetworkCancelObserver;

/**
 * The app's start: installs the crash handler, starts the premium/ads library with the dialer as
 * main screen and the intro as first-run screen (the splash routes between them), the app-open ad
 * manager, and the observer that cancels downloads when the app goes to the background. The dark
 * mode saved by DarkModeActivity's Apply is applied the same way.
 */
public final class MyApplication extends Application {

    /** Read by CrashHandler before it decides on a crash. */
    public static int companionState;

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
        PremiumHelper.initialize(this, new PremiumHelperConfiguration(DialerActivity.class, AppIntroActivity.class));
        new AppOpenManager(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new NetworkCancelObserver());
        PhUtils.Companion.applyThemeType(Preferences.INSTANCE.getThemeType(this));
    }
}
