@file:JvmName("EdgeToEdgeCompat")

package androidx.activity

import android.graphics.Color
import android.os.Build
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The app's own enableEdgeToEdge (androidx.activity has it only from 1.8.0, which needs a newer
 * core than the build links): the content draws behind transparent status and navigation bars,
 * with dark bar icons in a light theme and light icons in a dark one.
 */
fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
    if (Build.VERSION.SDK_INT >= 29) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    val light = (resources.configuration.uiMode and 0x30) != 0x20
    controller.isAppearanceLightStatusBars = light
    controller.isAppearanceLightNavigationBars = light
}
