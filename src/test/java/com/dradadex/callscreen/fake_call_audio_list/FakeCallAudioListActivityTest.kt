/*
 * Covers choosing fake-call audio. The settings row opens the audio list, and tapping the only MP3
 * must copy it into the fake audio folder. It must also store its file name and return RESULT_OK,
 * and the settings screen must then show that name. A second test checks that with no MP3 the
 * empty state replaces the list.
 */
package com.dradadex.callscreen.fake_call_audio_list

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FakeCallAudioListActivityTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun pickedMp3IsCopiedIntoTheFakeAudioFolderAndShownInSettings() {
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mp3 = TestMedia.addMp3("Boss voice")
        val settings = Robolectric.buildActivity(FakeCallSettingActivity::class.java).setup()
        settings.get().binding.layoutCallAudio.performClick()
        // The captured intent is reused to build the list activity, so it starts exactly as the
        // settings screen launched it.
        val open = shadowOf(settings.get()).nextStartedActivity

        val activity = Robolectric.buildActivity(FakeCallAudioListActivity::class.java, open).setup().get()
        val rows = activity.binding.audioRecyclerView as RecyclerView
        // Without a measure and a 1000×2000 layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The copy finishes off the click path, so this polls up to 100 times at 10 ms, about 1 s,
        // idling the main looper until the activity finishes.
        repeat(100) { if (!activity.isFinishing) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The stored name is the media title plus ".mp3", e.g. "Boss voice" becomes "Boss
        // voice.mp3".
        assertEquals("Boss voice.mp3", Preferences.getFakeCallAudioFileName(context))
        assertEquals(mp3.readText(), File(FunctionHelper.getFakeAudioFolder(context), "Boss voice.mp3").readText())

        // Pausing and resuming makes the settings screen show the new audio name in its label.
        settings.pause().resume()
        assertTrue(settings.get().binding.textCallAudio.text.contains("Boss voice.mp3"))
    }

    @Test
    fun noMp3ShowsTheEmptyState() {
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // No MP3 was added to TestMedia, so the list has nothing to show.
        val activity = Robolectric.buildActivity(FakeCallAudioListActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.emptyGroup.visibility)
        assertEquals(View.GONE, activity.binding.audioRecyclerView.visibility)
    }
}
