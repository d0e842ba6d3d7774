/*
 * Starts the Audience Network SDK at most once per process through Companion's initialize method,
 * passing a new instance of this class as the listener that logs the init result.
 */
package com.dradadex.callscreen.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AudienceNetworkInitializeHelper implements AudienceNetworkAds.InitListener {


    public static final Companion Companion = new Companion(null);

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        // Logs the SDK's result message under the tag, whether init succeeded or not.
        Log.d("FBAudienceNetwork", result.getMessage());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }


        public void initialize$call_screen_v2_4_4_release(Context context) {

            // Returns early if the SDK is already initialized, so repeated calls don't start init
            // again.
            if (AudienceNetworkAds.isInitialized(context)) return;
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudienceNetworkInitializeHelper())
                    .initialize();

        }

    }
}
