/*
 * Three unrelated static wrappers. They fetch a MediaDrm session's playback component, set a
 * container mime type on a track-change event builder, and set a link URI on a ContentInfo
 * builder.
 */
package app.dispatch2;

import android.media.MediaDrm;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;

public final class MediaDrmCompat {
    public static MediaDrm.PlaybackComponent getPlaybackComponent(MediaDrm mediaDrm, byte[] sessionId) {
        return mediaDrm.getPlaybackComponent(sessionId);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String s) {
        builder.setContainerMimeType(s);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }
}
