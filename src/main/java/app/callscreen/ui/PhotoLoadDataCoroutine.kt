/*
 * Loads the first page of image wallpapers for PhotoWallpaperFragment. It fetches the fragment's
 * current page on Dispatchers.IO, then, back on the caller's dispatcher, swaps the shimmer for the
 * list. It then appends the results, or sets isLastPage when the result is null or empty.
 */
package app.callscreen.ui

import android.content.Context
import android.view.View
import com.dradadex.callscreen.utils.StorageHelperUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PhotoLoadDataCoroutine(
    private val context: Context,
    private val fragment: PhotoWallpaperFragment,
) {

    suspend fun load() {
        val data = withContext(Dispatchers.IO) {
            StorageHelperUtils.getImageWallpapers(context, fragment.page)
        }
        fragment.binding.shimmerLayout.stopShimmer()
        fragment.binding.shimmerLayout.visibility = View.GONE
        fragment.binding.recyclerView.visibility = View.VISIBLE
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
