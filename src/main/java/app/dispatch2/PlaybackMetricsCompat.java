/*
 * Two unrelated static wrappers. One sets the DRM type on a playback-metrics builder, and the
 * other registers a k82 with TelephonyManager so its callbacks are delivered on the given
 * executor.
 */
package app.dispatch2;

import android.media.metrics.PlaybackMetrics;
import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;

import yads.k82;

public final class PlaybackMetricsCompat {
    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }

    public static void registerCallback(TelephonyManager manager, Executor executor, k82 callback) {
        manager.registerTelephonyCallback(executor, callback);
    }
}
