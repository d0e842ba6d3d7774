/*
 * Rebinds every row of VideoWallpaperFragment's adapter, if one is set.
 */
package app.callscreen.ui

internal class VideoNotifyCoroutine(
    private val fragment: VideoWallpaperFragment,
) {

    fun run() {
        fragment.adapter?.notifyDataSetChanged()
    }

}
