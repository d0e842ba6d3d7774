/*
 * When the wallpaper video is prepared, rescales its view so the video covers it at its own aspect
 * ratio, then loops it muted.
 */
package app.callscreen.ui2

import android.media.MediaPlayer
import com.dradadex.callscreen.call_screen.CallScreenActivity

class VideoPreparedListener(val activity: CallScreenActivity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        val videoRatio = mp.videoWidth / mp.videoHeight.toFloat()

        val viewRatio = activity.callScreenBinding.wallpaperVideo.width.toFloat() / activity.callScreenBinding.wallpaperVideo.height

        // Stretch the view along one axis so the video fills it without distortion
        val newRatio = videoRatio / viewRatio

        // Example: a 16:9 video (1.78) in a 9:16 view (0.5625) gives 3.16, so the view widens 3.16
        // times.
        if (newRatio >= 1.0f) {
            activity.callScreenBinding.wallpaperVideo.scaleX = newRatio
        } else {
            activity.callScreenBinding.wallpaperVideo.scaleY = 1f / newRatio
        }

        mp.isLooping = true
        mp.setVolume(0.0f, 0.0f)
    }
}
