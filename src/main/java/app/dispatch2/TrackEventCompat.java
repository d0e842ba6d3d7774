/*
 * Three unrelated static wrappers. They set a sample mime type on a track-change event builder,
 * attach a LogSessionId to a MediaDrm playback component, and set extras on a ContentInfo builder.
 */
package app.dispatch2;

import android.media.MediaDrm;
import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;

public final class TrackEventCompat {
    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String s) {
        builder.setSampleMimeType(s);
    }

    public static void setLogSessionId(MediaDrm.PlaybackComponent playbackcomponent, LogSessionId logsessionid) {
        playbackcomponent.setLogSessionId(logsessionid);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
