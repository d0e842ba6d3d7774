/*
 * Static pass-throughs: one returns the DECAL tile mode, and the other forwards a network event to
 * a playback session unchanged.
 */
package app.graphics;

import android.graphics.Shader;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackSession;

public final class MetricsHelper {
    public static Shader.TileMode getDecalTileMode() {
        return Shader.TileMode.DECAL;
    }

    public static void reportNetworkEvent(PlaybackSession playbackSession, NetworkEvent networkEvent) {
        playbackSession.reportNetworkEvent(networkEvent);
    }
}
