package wallpaper.ui

import android.view.View
import com.dradadex.callscreen.network.ImageWallpaperModel

/**
 * Tap on a photo wallpaper tile: tells the listener the tile's position and its entry (null when
 * the list has none there).
 */
class PhotoClickListener(
    private val holder: PhotoWallpaperAdapter.PhotoViewHolder,
    private val listener: PhotoWallpaperAdapter.OnImageClickListener,
    private val wallpaper: ImageWallpaperModel?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onImageClick(holder.adapterPosition, wallpaper)
    }
}
