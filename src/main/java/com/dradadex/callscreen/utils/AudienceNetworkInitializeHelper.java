package com.dradadex.callscreen.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

import wa.c_2;

import wb.g_2;

/**
 * Acts as the Audience Network init listener and only logs the outcome message.
 */
public final class AudienceNetworkInitializeHelper implements AudienceNetworkAds.InitListener {


    public static final Companion Companion = new Companion(null);

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        c_2.e(result, "result");
        Log.d("FBAudienceNetwork", result.getMessage());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(g_2 marker) {
            this();
        }


        public void initialize$call_screen_v2_4_4_release(Context context) {

            c_2.e(context, "context");
            // Initialization runs only once, so repeated calls are no-ops.
            if (AudienceNetworkAds.isInitialized(context)) return;
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudienceNetworkInitializeHelper())
                    .initialize();

        }

    }
}
