/*
 * Drives the fake call from the alarm through the call screen. It checks the notification posted
 * by AlarmReceiver and that the screen shows the stored caller while ringing the saved ringtone.
 * It also covers answering into the timer and chosen audio, declining, and notification actions
 * reaching the open screen. The last cases are remind-later arming an alarm for the number and
 * sending a quick response. The @Before step stores caller "Dana"/"555-0199" for every case.
 */
package com.dradadex.callscreen.fake_call_screen

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.database.DatabaseClient
import com.dradadex.callscreen.database.QuickResponseEntity
import com.dradadex.callscreen.fake_call_setting.receiver.AlarmReceiver
import com.dradadex.callscreen.receiver.FakeNotificationActionService
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.Preferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FakeCallScreenActivityTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun caller() {
        Preferences.setFakeCallerName(context, "Dana")
        Preferences.setFakeCallerNumber(context, "555-0199")
        // ShadowMediaPlayer needs media info for any data source it prepares; this reports 60000
        // ms, so the placeholder files can be played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
    }

    @Test
    fun alarmPostsTheFakeCallNotification() {
        context.sendBroadcast(Intent(context, AlarmReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one posted notification.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Dana", notification.extras.getString("android.title"))
        assertEquals(FakeCallScreenActivity::class.java.name, shadowOf(notification.fullScreenIntent).savedIntent.component?.className)
        val actions = notification.actions.map { shadowOf(it.actionIntent).savedIntent }
        // Both action intents are checked in order: decline first, then accept, and accept is
        // served by FakeNotificationActionService.
        assertEquals(listOf("FakeDecline", "FakeAccept"), actions.map { it.action })
        assertEquals(FakeNotificationActionService::class.java.name, actions[1].component?.className)
    }

    @Test
    fun screenShowsTheSavedCallerAndRingsTheChosenRingtone() {
        // The file holds placeholder text, not audio; the shadow player only needs a data source.
        val ringtone = FunctionHelper.getFakeRingtoneFile(context).apply { writeText("mp3") }
        // Turning off the default ringtone makes the screen use the custom file.
        Preferences.setFakeCallDefaultRingtoneSelect(context, false)
        val activity = Robolectric.buildActivity(FakeCallScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Dana", activity.binding.contactNameTV.text.toString())
        assertEquals("555-0199", activity.binding.contactNumberTV.text.toString())
        assertEquals(View.VISIBLE, activity.binding.incomingCallGroup.visibility)
        val ring = shadowOf(activity.incomingCallSound!!)
        assertEquals(ShadowMediaPlayer.State.STARTED, ring.state)
        assertEquals(DataSource.toDataSource(context, Uri.fromFile(ringtone)), ring.dataSource)
    }

    @Test
    fun answeringStartsTheTimerAndTheChosenAudio() {
        File(FunctionHelper.getFakeAudioFolder(context), "boss.mp3").writeText("mp3")
        Preferences.setFakeCallAudioFileName(context, "boss.mp3")
        val activity = Robolectric.buildActivity(FakeCallScreenActivity::class.java).setup().get()
        activity.binding.callAcceptIC.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.callTimerChronometer.visibility)
        assertEquals(View.GONE, activity.binding.incomingCallGroup.visibility)
        // Answering releases the ringtone player and starts the chosen audio from the fake audio
        // folder.
        assertNull(activity.incomingCallSound)
        val voice = shadowOf(activity.fakeCallAudio!!)
        assertEquals(ShadowMediaPlayer.State.STARTED, voice.state)
        assertEquals(DataSource.toDataSource(File(FunctionHelper.getFakeAudioFolder(context), "boss.mp3").absolutePath), voice.dataSource)
        activity.binding.callEndIC.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun decliningEndsTheScreen() {
        val activity = Robolectric.buildActivity(FakeCallScreenActivity::class.java).setup().get()
        activity.binding.callRejectIC.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notificationAnswerAndDeclineReachTheScreen() {
        val activity = Robolectric.buildActivity(FakeCallScreenActivity::class.java).setup().get()
        // onHandleIntent is called directly for each action; the main looper is then idled so the
        // open screen reacts.
        val service = Robolectric.buildIntentService(FakeNotificationActionService::class.java).create().get()
        service.onHandleIntent(Intent(context, FakeNotificationActionService::class.java).setAction("FakeAccept"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.activeCallGroup.visibility)
        service.onHandleIntent(Intent(context, FakeNotificationActionService::class.java).setAction("FakeDecline"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun remindLaterSetsAReminderForTheCallerAndEndsTheCall() {
        val activity = Robolectric.buildActivity(FakeCallScreenActivity::class.java).setup().get()
        activity.binding.reminderIC.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The time is taken before the click, so the alarm offset can be checked against a window.
        val before = System.currentTimeMillis()
        // Reminder option 1 must arm an alarm 600000 ms (10 min) ahead; the 600000..601000 range
        // allows up to 1 s of run time.
        dialog.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtTime - before in 600000..601000)
        assertEquals("555-0199", shadowOf(alarm.operation).savedIntent.getStringExtra("NUMBER"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun messagePicksAQuickResponseAndEndsTheCall() {
        val dao = DatabaseClient.getInstance(context)!!.appDatabase!!.quickResponseDao()
        // A custom response is inserted so it appears after the built-in ones.
        runBlocking { dao.insert(QuickResponseEntity().apply { messageText = "Call you later"; setStatic(false) }) }
        val activity = Robolectric.buildActivity(FakeCallScreenActivity::class.java).setup().get()
        activity.binding.messageIC.performClick()
        // The dialog is built after the responses load, so this polls up to 100 × 10 ms until
        // alertDialog is set.
        repeat(100) { if (activity.alertDialog == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        val list = activity.alertDialog!!.listView
        // The inserted response is expected as the last entry in the dialog list.
        assertEquals("Call you later", list.adapter.getItem(list.adapter.count - 1))
        list.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
