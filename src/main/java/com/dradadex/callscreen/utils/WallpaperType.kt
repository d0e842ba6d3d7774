package com.dradadex.callscreen.utils

/**
 * What the call screen shows behind a call: the bundled image, the system wallpaper, a gallery
 * photo ("tempbg"), a saved photo from the feed, or a saved video.
 */
enum class WallpaperType {
    RESOURCE, SYSTEM, GALLERY, PHOTO, VIDEO
}
