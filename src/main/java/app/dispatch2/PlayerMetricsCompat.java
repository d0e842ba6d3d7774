/*
 * Sets the fixed player name AndroidXMedia3 on a playback-metrics builder and returns that builder
 * for chaining. It also unregisters a k82 telephony callback.
 */
package app.dispatch2;

import android.media.metrics.PlaybackMetrics;
import android.telephony.TelephonyManager;

import yads.k82;

public final class PlayerMetricsCompat {
    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void unregisterCallback(TelephonyManager telephonymanager, k82 telephonycallback) {
        telephonymanager.unregisterTelephonyCallback(telephonycallback);
    }
}
