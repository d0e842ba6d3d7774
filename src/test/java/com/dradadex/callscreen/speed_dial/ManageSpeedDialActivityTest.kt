/*
 * Exercises ManageSpeedDialActivity from tap to stored number. Tapping a key opens a dialog, and
 * its positive button starts ContactPickActivity for a result. The returned lookup key is resolved
 * to a phone number, stored in the "PREFS" preferences under a per-key name, and SuccessActivity
 * is started. Later taps on an assigned key show the stored number and offer a new pick; keys 0, #
 * and * are refused with a toast, and a pick survives recreation of the activity.
 */
package com.dradadex.callscreen.speed_dial

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.dradadex.callscreen.contect_picker.ContactPickActivity
import com.dradadex.callscreen.success_screen.SuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class ManageSpeedDialActivityTest {
    @Before
    fun setUp() = TestPhone.registerProviders()

    private fun open() = Robolectric.buildActivity(ManageSpeedDialActivity::class.java).setup().get()

    /**
     * Idles the main looper after fetching the dialog, so work posted while it was shown has run
     * before any button is pressed.
     */
    private fun latestDialog() = (ShadowDialog.getLatestDialog() as AlertDialog).also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Each press idles the looper so the click's result, such as a started activity, is visible to
     * the next assertion.
     */
    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun assigningAContactToKeyFourStoresItsNumberAndOffersItNextTime() {
        val lookup = TestPhone.addContact("Anna", "555-0104")
        val activity = open()
        activity.binding.keyFour.performClick()
        latestDialog().press(DialogInterface.BUTTON_POSITIVE)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ContactPickActivity::class.java.name, pick.intent.component!!.className)
        // The result carries the contact's lookup key under "lookupkey"; the activity turns it
        // into the number "555-0104" stored under "sppeddial4".
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("lookupkey", lookup))
        assertEquals("555-0104", activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("sppeddial4", null))
        val success = shadowOf(activity).nextStartedActivity
        assertEquals(SuccessActivity::class.java.name, success.component!!.className)
        assertEquals(6, success.getIntExtra("success_type", 0))

        activity.binding.keyFour.performClick()
        val used = latestDialog()
        // An assigned key shows its stored number in the dialog message.
        assertTrue(used.findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains("555-0104"))
        // The negative button starts the picker again so the key can be reassigned.
        used.press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(ContactPickActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun zeroHashAndStarCannotBeAssigned() {
        val activity = open()
        for ((key, label) in listOf(activity.binding.keyZero to "0", activity.binding.keyHash to "#", activity.binding.keyStar to "*")) {
            key.performClick()
            // Each refused key names itself in the toast text.
            assertTrue(ShadowToast.getTextOfLatestToast().contains(label))
        }
        // No dialog was shown for any of the three keys.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun aContactPickedAfterARecreationGoesToTheChosenKey() {
        val lookup = TestPhone.addContact("Anna", "555-0104")
        val controller = Robolectric.buildActivity(ManageSpeedDialActivity::class.java).setup()
        controller.get().binding.keyFour.performClick()
        latestDialog().press(DialogInterface.BUTTON_POSITIVE)
        // Recreation destroys the activity and builds a new one, and the result is delivered
        // straight to the new instance. The key chosen beforehand must be carried across, or the
        // number would not land under "sppeddial4".
        controller.recreate()
        val activity = controller.get()
        activity.onActivityResult(12345, Activity.RESULT_OK, Intent().putExtra("lookupkey", lookup))
        assertEquals("555-0104", activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("sppeddial4", null))
    }
}
