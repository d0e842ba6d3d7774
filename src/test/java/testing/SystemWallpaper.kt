package testing

import android.app.WallpaperManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The phone's wallpaper service for SDK 35 runs: Robolectric 4.18.1's own ShadowWallpaperManager
 * names an SDK 36 class (android.app.wallpaper.WallpaperDescription), so WallpaperManager cannot
 * load under it. Registered for all tests in robolectric.properties. The wallpaper is a plain colour.
 */
@Implements(WallpaperManager::class)
class SystemWallpaper {
    @Implementation
    protected fun getDrawable(): Drawable = ColorDrawable(Color.DKGRAY)
}
