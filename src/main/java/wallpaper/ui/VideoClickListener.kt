package wallpaper.ui

import android.view.View
import com.dradadex.callscreen.network.VideoWallpaperModel

/**
 * Tap on a video wallpaper tile: hands the tile's entry (possibly null) to the listener.
 */
class VideoClickListener(
    private val holder: VideoWallpaperAdapter.VideoViewHolder,
    private val listener: VideoWallpaperAdapter.OnVideoClickListener,
    private val video: VideoWallpaperModel?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onVideoClick(video)
    }
}
