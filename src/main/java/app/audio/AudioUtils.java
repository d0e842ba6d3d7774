/*
 * Static helpers that pass their arguments unchanged to AudioTrack.setOffloadDelayPadding and
 * SafePopupWindow.setTouchModal.
 */
package app.audio;

import android.media.AudioTrack;

import com.yandex.div.core.util.SafePopupWindow;

public final class AudioUtils {
    public static void setOffloadDelayPadding(AudioTrack audioTrack, int delayInFrames, int paddingInFrames) {
        // No validation here: the frame counts and device support are left to AudioTrack itself.
        audioTrack.setOffloadDelayPadding(delayInFrames, paddingInFrames);
    }

    public static void setTouchModal(SafePopupWindow safePopupWindow, boolean touchModal) {
        safePopupWindow.setTouchModal(touchModal);
    }
}
