/*
 * Groups three unrelated one-line static wrappers over platform APIs. They read a ContentInfo's
 * clip, ask MediaDrm whether a mime type needs a secure decoder, and set a codec name on a
 * track-change event builder.
 */
package app.dispatch2;

import android.content.ClipData;
import android.media.MediaDrm;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class ContentInfoCompat {
    public static ClipData getClip(ContentInfo contentinfo) {
        return contentinfo.getClip();
    }

    public static boolean requiresSecureDecoder(MediaDrm mediaDrm, String s) {
        return mediaDrm.requiresSecureDecoder(s);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }
}
