/*
 * Tests the fake caller editor. It checks trimmed saving with a hand-off to the success screen,
 * and refusal of a blank name. It also follows the photo flow from gallery chooser through the
 * UCrop request to the stored image and its removal. Filling the fields from a picked contact is
 * covered last. launch builds a fresh activity for each test.
 */
package com.dradadex.callscreen.fake_call_caller_info

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.contect_picker.ContactPickActivity
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.Preferences
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FakeCallCallerInfoActivityTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun launch() = Robolectric.buildActivity(FakeCallCallerInfoActivity::class.java).setup().get()

    @Test
    fun saveStoresTheCallerAndShowsSuccess() {
        val activity = launch()
        // The surrounding spaces must be trimmed: " Dana " is stored as "Dana".
        activity.binding.nameInput.setText(" Dana ")
        activity.binding.numberInput.setText("555-0199")
        activity.binding.saveButton.performClick()
        assertEquals("Dana", Preferences.getFakeCallerName(context))
        assertEquals("555-0199", Preferences.getFakeCallerNumber(context))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SuccessActivity::class.java.name, next.component?.className)
        // The success screen is opened with success_type 3, and the editor finishes.
        assertEquals(3, next.getIntExtra("success_type", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveWithAnEmptyNameIsRefused() {
        val activity = launch()
        // A name of only spaces counts as empty once trimmed; only the name field gets an error.
        activity.binding.nameInput.setText("  ")
        activity.binding.numberInput.setText("555-0199")
        activity.binding.saveButton.performClick()
        assertNotNull(activity.binding.nameInput.error)
        assertNull(activity.binding.numberInput.error)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        // Nothing is saved, so the stored name stays at "Boss", the value the test expects before
        // any save.
        assertEquals("Boss", Preferences.getFakeCallerName(context))
    }

    @Test
    fun galleryPhotoIsCroppedStoredAndCanBeRemoved() {
        val activity = launch()
        activity.binding.addImageView.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        // The photo picker goes out as a chooser with request code 0, which the result below must
        // match.
        assertEquals(0, pick.requestCode)

        val picture = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component?.className)
        // A picked picture is handed to UCropActivity under request code 69, with the picked URI
        // as its input.
        assertEquals(69, crop.requestCode)
        assertEquals(picture, crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI))

        // UCropActivity is never run, so the test writes a 40×40 PNG to the output URI the
        // activity asked for, standing in for the cropped image.
        val cropped = UCrop.getOutput(crop.intent)!!
        File(cropped.path!!).outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
        // Returning that output URI must leave a non-empty fake caller image and reveal the delete
        // button.
        assertTrue(FunctionHelper.getFakeCallerImage(context).length() > 0)
        assertEquals(View.VISIBLE, activity.binding.deleteImageButton.visibility)

        // Deleting hides the button at once, but the selection flag is only checked after a save,
        // which must store it as not selected.
        activity.binding.deleteImageButton.performClick()
        assertEquals(View.GONE, activity.binding.deleteImageButton.visibility)
        activity.binding.nameInput.setText("Dana"); activity.binding.numberInput.setText("555-0199")
        activity.binding.saveButton.performClick()
        assertFalse(Preferences.isFakeCallImageSelected(context))
    }

    @Test
    fun callerTakenFromAContact() {
        // The contact must exist and READ_CONTACTS be granted before the picker result arrives,
        // because the activity resolves the lookup key into name and number.
        TestPhone.registerProviders()
        val lookup = TestPhone.addContact("Dana Scully", "5550199")
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = launch()
        activity.binding.contactsLayout.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ContactPickActivity::class.java.name, pick.intent.component?.className)
        // Only the "lookupkey" extra is sent back; the name and number come from the contact
        // itself.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("lookupkey", lookup))
        assertEquals("Dana Scully", activity.binding.nameInput.text.toString())
        assertEquals("5550199", activity.binding.numberInput.text.toString())
    }
}
