/*
 * When the player is ready, scales the background video view so the video covers it, then makes
 * the video loop silently.
 */
package ui.wallpaper;

import android.media.MediaPlayer;

import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity;

public final class VideoWallpaperPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ViewWallpaperActivity activity;

    public VideoWallpaperPreparedListener(ViewWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        float ratio = ((float) mediaPlayer.getVideoWidth()) / ((float) mediaPlayer.getVideoHeight());
        // Worked example: a 1920x1080 video gives a ratio of 1.778, and a 1080x1920 view gives
        // 0.5625, so scale is 3.16 and the view is stretched 3.16 times on X. A smaller ratio
        // stretches Y by 1/scale instead. A zero height gives Infinity or NaN, not an exception.
        float scale = ratio / ((float) ((float) this.activity.getBinding().videoBackground.getWidth() / (float) this.activity.getBinding().videoBackground.getHeight()));
        if (scale >= 1.0f) {
            this.activity.getBinding().videoBackground.setScaleX(scale);
        } else {
            this.activity.getBinding().videoBackground.setScaleY(1.0f / scale);
        }
        mediaPlayer.setLooping(true);
        // Setting both channels to 0 mutes the video.
        mediaPlayer.setVolume(0.0f, 0.0f);
    }
}
