/*
 * Rebinds every row of PhotoWallpaperFragment's adapter, if one is set.
 */
package app.callscreen.ui

internal class PhotoNotifyCoroutine(
    private val fragment: PhotoWallpaperFragment,
) {

    fun run() {
        fragment.adapter?.notifyDataSetChanged()
    }

}
