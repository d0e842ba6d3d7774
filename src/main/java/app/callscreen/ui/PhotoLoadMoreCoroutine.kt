/*
 * Fetches another page of image wallpapers for PhotoWallpaperFragment on Dispatchers.IO. It then
 * clears the fragment's loading flag, hides the progress bar and appends the results, or sets
 * isLastPage on an empty result. It reads fragment.page as is and never changes it.
 */
package app.callscreen.ui

import android.content.Context
import android.view.View
import com.dradadex.callscreen.utils.StorageHelperUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PhotoLoadMoreCoroutine(
    private val context: Context,
    private val fragment: PhotoWallpaperFragment,
) {

    suspend fun load() {
        val data = withContext(Dispatchers.IO) {
            StorageHelperUtils.getImageWallpapers(context, fragment.page)
        }
        fragment.isLoading = false
        fragment.binding.progressBar.visibility = View.GONE
        if (data.isNullOrEmpty()) {
            fragment.isLastPage = true
        } else {
            for (wallpaper in data) {
                fragment.wallpapers.add(wallpaper)
            }
            fragment.adapter?.notifyDataSetChanged()
        }
    }

}
