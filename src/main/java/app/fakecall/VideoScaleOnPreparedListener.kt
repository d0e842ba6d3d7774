/*
 * Once playback is prepared, scales the wallpaper video view so the video covers it, then sets the
 * player to loop with zero volume.
 */
package app.fakecall

import android.media.MediaPlayer
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity

class VideoScaleOnPreparedListener(private val activity: FakeCallScreenActivity) :
    MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        val videoRatio = mediaPlayer.videoWidth / mediaPlayer.videoHeight.toFloat()
        val screenRatio =
            activity.binding.callWallpaperVideoView.width / (activity.binding.callWallpaperVideoView.height).toFloat()
        // For example, a 1920x1080 video (ratio 1.78) in a 1080x1920 view (ratio 0.5625) gives
        // scaleX 3.16, which widens the view; a value below 1 stretches the height by its inverse
        // instead.
        val scaleX = videoRatio / screenRatio
        // Stretch along one axis so the video fills the view while keeping its aspect ratio
        if (scaleX >= 1f) {
            activity.binding.callWallpaperVideoView.scaleX = scaleX
        } else {
            activity.binding.callWallpaperVideoView.scaleY = 1f / scaleX
        }
        mediaPlayer.isLooping = true
        mediaPlayer.setVolume(0f, 0f)
    }
}
