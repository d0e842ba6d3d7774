/*
 * Robolectric tests for the ringtone screen, fed by a local FeedServer whose URLs are placed in
 * the call_screen_json_v2 configuration as three ringtones: Chime and Drums free, Bells premium.
 * The first test downloads Drums, then goes through the write-settings round trip that copies the
 * file into MediaStore and sets it as the default ringtone. The second covers a failed download,
 * the premium offer and the hidden banner. The third covers the play preview icon.
 */
package com.dradadex.callscreen.ringtone

import android.app.Activity
import android.app.AppOpsManager
import android.net.Uri
import android.os.Process
import android.view.View
import android.media.RingtoneManager
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.offer.PremiumOfferingActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testing.FeedServer
import testing.FeedServer.Companion.waitFor
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RingtoneActivityTest {
    private val feed = FeedServer()

    @Before
    fun setUp() {
        // Each path is an absolute URL on the local server, so a download only gets content for
        // paths the test puts in feed.files.
        fun item(name: String, premium: Int) = """{"ringtone_name": "$name", "ringtone_path": "${feed.url("/r/$name.mp3")}", "is_premium": $premium}"""
        PremiumHelper.getInstance().configuration.put("call_screen_json_v2", """{"ringtone": [[${item("Chime", 0)}, ${item("Bells", 1)}, ${item("Drums", 0)}]]}""")
    }

    @After
    fun tearDown() = feed.shutdown()

    private fun open() = Robolectric.buildActivity(RingtoneActivity::class.java).setup().get()

    private fun row(activity: RingtoneActivity, position: Int) =
        activity.findViewById<RecyclerView>(R.id.recyclerView).also { shadowOf(Looper.getMainLooper()).idle() }
            .findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun downloadedRingtoneBecomesThePhonesRingtoneAfterWriteSettings() {
        // Only Drums gets content; a 32-byte body of 3s makes the downloaded copy easy to compare
        // byte for byte.
        feed.files["/r/Drums.mp3"] = ByteArray(32) { 3 }
        val activity = open()
        val file = File(FunctionHelper.getRingtoneFolder(activity), "Drums")
        row(activity, 2).findViewById<View>(R.id.btnRingtoneAction).performClick()
        waitFor { !activity.isPending }
        assertArrayEquals(ByteArray(32) { 3 }, file.readBytes())

        val appOps = shadowOf(activity.getSystemService(AppOpsManager::class.java))
        // Denying WRITE_SETTINGS through AppOps makes the second tap on the already downloaded row
        // ask for the settings permission instead of setting the ringtone.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
        row(activity, 2).findViewById<View>(R.id.btnRingtoneAction).performClick()
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.action)
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ALLOWED)
        // The test expects the inserted audio entry to get id 1; registering an output stream on
        // that URI captures the bytes the activity copies into it.
        val media = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "1")
        val stored = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(media, stored)
        // The result is RESULT_CANCELED, yet the activity goes on to copy and set the ringtone,
        // because the permission is now allowed through AppOps.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null)

        assertArrayEquals(ByteArray(32) { 3 }, stored.toByteArray())
        assertEquals(media, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE))
        val success = shadowOf(activity).nextStartedActivity
        assertEquals(SuccessActivity::class.java.name, success.component!!.className)
        assertEquals(2, success.getIntExtra("success_type", 0))
    }

    @Test
    fun failedDownloadStoresNothingPremiumLeadsToTheOfferAndNoBannerShows() {
        val activity = open()
        assertEquals(View.GONE, activity.binding.adView.visibility)
        row(activity, 0).findViewById<View>(R.id.btnRingtoneAction).performClick()
        waitFor { !activity.isPending }
        // The server has no file for Chime, so the failed download must leave no file behind.
        assertFalse(File(FunctionHelper.getRingtoneFolder(activity), "Chime").exists())

        row(activity, 1).findViewById<View>(R.id.btnRingtoneAction).performClick()
        assertEquals(PremiumOfferingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Tapping the premium Bells row opens the offer and leaves the default ringtone unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE))
    }

    @Test
    fun playButtonPlaysThePreview() {
        val url = feed.url("/r/Chime.mp3")
        // ShadowMediaPlayer rejects data sources it has no media info for, so the preview URL is
        // registered with a duration of 1000 ms before playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
        val activity = open()
        row(activity, 0).findViewById<ImageView>(R.id.imageRingtonePlay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val play = row(activity, 0).findViewById<ImageView>(R.id.imageRingtonePlay)
        // Once the preview starts, the row's play icon must switch to the stop drawable.
        assertEquals(R.drawable.ic_ringtone_stop, shadowOf(play.drawable).createdFromResId)
    }
}
