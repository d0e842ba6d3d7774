package app.network

import com.androidnetworking.AndroidNetworking

/**
 * The app's network requests (wallpaper, ringtone and call-button downloads run through Fast
 * Android Networking). cancelAll stops every one still running, e.g. when the app goes to the
 * background.
 */
object NetworkRequestManager {
    fun cancelAll() {
        AndroidNetworking.cancelAll()
    }
}
