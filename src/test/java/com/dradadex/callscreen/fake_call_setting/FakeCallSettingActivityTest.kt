/*
 * Exercises the fake-call settings screen. The caller, ringtone and audio rows must open their
 * screens. Scheduling without full-screen permission must ask for it first; with it allowed,
 * picking "30 sec" must arm an RTC_WAKEUP alarm to AlarmReceiver about 30 s ahead. An already
 * chosen audio file must be shown and confirmed before changing. withFullScreenIntentsAllowed
 * swaps in a notification-service proxy only for the code it wraps.
 */
package com.dradadex.callscreen.fake_call_setting

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.R
import com.dradadex.callscreen.fake_call_audio_list.FakeCallAudioListActivity
import com.dradadex.callscreen.fake_call_caller_info.FakeCallCallerInfoActivity
import com.dradadex.callscreen.fake_call_ringtone.FakeCallRingtoneActivity
import com.dradadex.callscreen.fake_call_schedule.ValteBexActivity
import com.dradadex.callscreen.fake_call_setting.receiver.AlarmReceiver
import com.dradadex.callscreen.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class FakeCallSettingActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun rowsOpenTheCallerRingtoneAndAudioScreens() {
        // Storage permission is granted so the audio row opens its list directly rather than
        // asking first.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(FakeCallSettingActivity::class.java).setup().get()
        activity.binding.layoutCallerInfo.performClick()
        assertEquals(FakeCallCallerInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.binding.layoutRingtone.performClick()
        assertEquals(FakeCallRingtoneActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.binding.layoutCallAudio.performClick()
        assertEquals(FakeCallAudioListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun scheduleWithoutFullScreenPermissionAsksForIt() {
        val activity = Robolectric.buildActivity(FakeCallSettingActivity::class.java).setup().get()
        activity.binding.layoutSchedule.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the dialog must send the user to the system page for allowing full-screen
        // intents.
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, shadowOf(activity).nextStartedActivity.action)
    }

    /** Robolectric's notification service refuses full-screen intents; the user allowing them is played here. */
    private fun <T> withFullScreenIntentsAllowed(block: () -> T): T {
        // The real notification service is kept so it can receive every call the proxy does not
        // answer, and be put back afterwards.
        val service = ReflectionHelpers.callStaticMethod<Any>(NotificationManager::class.java, "getService")
        val type = Class.forName("android.app.INotificationManager")
        // Only canUseFullScreenIntent is answered with true; other calls are forwarded, with an
        // empty array for no-argument methods, whose args arrive as null.
        ReflectionHelpers.setStaticField(NotificationManager::class.java, "sService", Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            if (m.name == "canUseFullScreenIntent") true else m.invoke(service, *(args ?: emptyArray()))
        })
        // The original service is restored in finally, so later code sees the default refusal even
        // if the block throws.
        try { return block() } finally { ReflectionHelpers.setStaticField(NotificationManager::class.java, "sService", service) }
    }

    @Test
    fun pickingThirtySecondsArmsTheAlarmThirtySecondsAhead() {
        val activity = Robolectric.buildActivity(FakeCallSettingActivity::class.java).setup().get()
        // Only the click needs the permission, so only it runs inside the override.
        withFullScreenIntentsAllowed { activity.binding.layoutSchedule.performClick() }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ValteBexActivity::class.java.name, request.intent.component?.className)

        val delay = Robolectric.buildActivity(ValteBexActivity::class.java, request.intent).setup().get()
        val rows = delay.binding.recyclerView as RecyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // Row 1 must read "30 sec"; that row is the one picked.
        assertEquals("30 sec", (rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.text_schedule_call_time)).text.toString())
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(delay.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(delay).resultCode)

        val before = System.currentTimeMillis()
        // The delay screen's result is fed back by hand, as the two activities are not linked
        // here.
        shadowOf(activity).receiveResult(request.intent, shadowOf(delay).resultCode, shadowOf(delay).resultIntent)
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // The alarm must fire 30000 ms after delivery, with up to 1 s of slack for run time.
        assertTrue(alarm.triggerAtTime - before in 30000..31000)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
    }

    @Test
    fun chosenAudioIsShownAndAskedBeforeChanging() {
        // With an audio name already stored, the row shows it and asks in a dialog instead of
        // opening the list.
        Preferences.setFakeCallAudioFileName(context, "hello.mp3")
        val activity = Robolectric.buildActivity(FakeCallSettingActivity::class.java).setup().get()
        assertTrue(activity.binding.textCallAudio.text.contains("hello.mp3"))
        activity.binding.layoutCallAudio.performClick()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
