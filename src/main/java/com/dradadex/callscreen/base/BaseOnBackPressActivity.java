/*
 * Base activity that registers one shared back-press callback when it is created. It also offers
 * finishWithAd, which asks PhUtils for an interstitial ad on the next screen and then finishes.
 */
package com.dradadex.callscreen.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dradadex.callscreen.utils.PhUtils;

import backpress.BackPressCallback;

public class BaseOnBackPressActivity extends AppCompatActivity {

    public final BackPressCallback backPressCallback = new BackPressCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this activity as the lifecycle owner removes the callback automatically when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(
                this,
                backPressCallback
        );
    }

    public void finishWithAd() {
        PhUtils.Companion.showInterstitialAdOnNextActivity(this);
        finish();
    }

    /**
     * A back action from a screen's own back button: it takes the same path as the system back.
     */
    public void handleBackPress() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void handleBackPressed() {
        handleBackPress();
    }

    public void finishWithAnimation() {
        handleBackPress();
    }

}
