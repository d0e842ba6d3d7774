/*
 * Covers the fake-call ringtone screen. Clicking the card must select the default ringtone. The
 * change button must open the picker, and a tapped MP3 must be copied over the fake ringtone file
 * and clear the default flag. Without storage permission, the button must trigger a permission
 * request instead.
 */
package com.dradadex.callscreen.fake_call_ringtone

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.fake_call_select_ringtone.FakeCallSelectRingtoneActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestMedia

@RunWith(RobolectricTestRunner::class)
class FakeCallRingtoneActivityTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun defaultRingtoneIsSelected() {
        // The preference is set false first, so the click has a state to flip and the icon starts
        // hidden.
        Preferences.setFakeCallDefaultRingtoneSelect(context, false)
        val activity = Robolectric.buildActivity(FakeCallRingtoneActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.binding.selectedIcon.visibility)
        activity.binding.ringtoneCard.performClick()
        assertEquals(true, Preferences.isFakeCallDefaultRingtoneSelect(context))
        assertEquals(View.VISIBLE, activity.binding.selectedIcon.visibility)
    }

    @Test
    fun customMp3IsCopiedIntoTheFakeRingtoneFile() {
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mp3 = TestMedia.addMp3("Bells")
        val ringtone = Robolectric.buildActivity(FakeCallRingtoneActivity::class.java).setup().get()
        ringtone.binding.changeButton.performClick()
        val pick = shadowOf(ringtone).nextStartedActivity
        assertEquals(FakeCallSelectRingtoneActivity::class.java.name, pick.component?.className)

        val activity = Robolectric.buildActivity(FakeCallSelectRingtoneActivity::class.java, pick).setup().get()
        val rows = activity.binding.musicRecycler as RecyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // Only the single seeded MP3 is listed, so the adapter holds exactly one row.
        assertEquals(1, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The copy completes after the click, so this polls up to 100 × 10 ms, idling the looper,
        // until the picker finishes.
        repeat(100) { if (!activity.isFinishing) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Comparing text proves the source bytes landed in the fake ringtone file.
        assertEquals(mp3.readText(), FunctionHelper.getFakeRingtoneFile(context).readText())
        assertEquals(false, Preferences.isFakeCallDefaultRingtoneSelect(context))
    }

    @Test
    fun withoutStoragePermissionThePickerAsksForIt() {
        val ringtone = Robolectric.buildActivity(FakeCallRingtoneActivity::class.java).setup().get()
        ringtone.binding.changeButton.performClick()
        // No permission was granted here, so the click is expected to start Android's permission
        // request activity instead of the picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(ringtone).nextStartedActivity.action)
    }
}
