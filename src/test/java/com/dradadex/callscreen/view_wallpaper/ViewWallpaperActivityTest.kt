/*
 * Opens ViewWallpaperActivity for a photo wallpaper and a call-button style passed in intent
 * extras, turns on blur, and then confirms or cancels through the menu. Done must write wallpaper
 * type, file name, blur, and button type and id into Preferences. It must then start
 * SuccessActivity with success_type 1 and finish. Cancel must finish, leave the defaults untouched
 * and start nothing.
 */
package com.dradadex.callscreen.view_wallpaper

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.transition.TransitionType
import com.dradadex.callscreen.R
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.WallpaperType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ViewWallpaperActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun open(): ViewWallpaperActivity {
        // The file named in the extras has to exist in the wallpaper photo folder; 16 bytes are
        // enough for these tests.
        File(FunctionHelper.getWallpaperPhotoFolder(context), "b.jpg").writeBytes(ByteArray(16))
        // All extras are strings: the wallpaper type and call button type are enum names, and the
        // button id is "2".
        val intent = Intent(context, ViewWallpaperActivity::class.java)
            .putExtra("wallpaper_type", "PHOTO").putExtra("wallpaper_file_name", "b.jpg")
            .putExtra("call_button_type", "DOWNLOAD").putExtra("call_button_id", "2").putExtra("call_button_anim_type", "webp")
        return Robolectric.buildActivity(ViewWallpaperActivity::class.java, intent).setup().get()
    }

    @Test
    fun doneSavesBackgroundBlurAndButtonStyleThenShowsSuccess() {
        val activity = open()
        // Blur is switched on before the menu action, so the saved flag can be checked as true, or
        // as still false after cancel.
        activity.findViewById<View>(R.id.switch_enable_blur).performClick()
        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_done))

        assertEquals(WallpaperType.PHOTO, Preferences.getWallpaperType(context))
        assertEquals("b.jpg", Preferences.getCurrentSetFileName(context))
        assertTrue(Preferences.isBlurEnable(context))
        assertEquals(TransitionType.DOWNLOAD, Preferences.getCallButtonType(context))
        assertEquals("2", Preferences.getCallButtonId(context))
        val success = shadowOf(activity).nextStartedActivity
        assertEquals(SuccessActivity::class.java.name, success.component!!.className)
        assertEquals(1, success.getIntExtra("success_type", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelLeavesTheSavedLook() {
        val activity = open()
        activity.findViewById<View>(R.id.switch_enable_blur).performClick()
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_cancel))

        assertTrue(activity.isFinishing)
        // Robolectric gives each test fresh preferences, so these are the defaults, and cancel
        // must leave them in place.
        assertEquals(WallpaperType.RESOURCE, Preferences.getWallpaperType(context))
        assertNull(Preferences.getCurrentSetFileName(context))
        assertFalse(Preferences.isBlurEnable(context))
        // Cancel starts no success screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
