/*
 * Robolectric tests for the permission screen opened with permission_type WALLPAPER, which hosts a
 * StoragePermissionFragment. The first test checks that the slide button asks for READ_MEDIA_AUDIO
 * under request code 10. Once that permission is granted, the next resume must set result 137 and
 * finish. The second test checks that a denial shows a dialog whose positive button opens this
 * app's details page in system settings.
 */
package com.dradadex.callscreen.permission.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.onboarding.StoragePermissionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionDialerActivityTest {
    private val intent = Intent(ApplicationProvider.getApplicationContext(), PermissionDialerActivity::class.java)
        .putExtra("permission_type", "WALLPAPER")
    private val media = arrayOf(Manifest.permission.READ_MEDIA_AUDIO)

    @Test
    fun grantingTheMediaPermissionReturns137() {
        val controller = Robolectric.buildActivity(PermissionDialerActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first lets the fragment transaction commit, so exactly one
        // StoragePermissionFragment is attached.
        val slide = activity.supportFragmentManager.fragments.filterIsInstance<StoragePermissionFragment>().single()
        slide.binding.button.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(10, asked.requestCode)
        assertEquals(media.toList(), asked.requestedPermissions.toList())
        assertFalse(activity.isFinishing)
        shadowOf(activity.application).grantPermissions(*media)
        // No permission result is delivered: the test grants through the shadow and cycles pause
        // and resume, so result 137 must come from the resume path.
        controller.pause().resume()
        assertEquals(137, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun denyingShowsTheDialogThatOpensTheAppSettings() {
        val activity = Robolectric.buildActivity(PermissionDialerActivity::class.java, intent).setup().get()
        // Delivers a denial for request code 10 straight to the callback, with no system
        // permission dialog involved.
        activity.onRequestPermissionsResult(10, media, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)
    }
}
