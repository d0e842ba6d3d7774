/*
 * Robolectric tests for the missed-call notification flow. broadcast() sends the telecom
 * show-missed-calls intent to this package, the receiver updates the dialer badge and starts
 * CallLogNotificationsService, and runServices() then runs each started service intent by hand.
 * setUp seeds the call log through TestPhone with two missed calls and one incoming call. The
 * tests check the badge and notification text, the tap and delete intents, that the actions follow
 * the latest number, and that a count of zero clears everything.
 */
package com.dradadex.callscreen.receiver

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.CallLog
import android.telecom.TelecomManager
import android.view.View
import app.recent.RecentFragment
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.service.CallLogNotificationsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class MissedCallNotificationReceiverTest {
    private val app get() = TestPhone.context as Application
    private val nm get() = app.getSystemService(NotificationManager::class.java)

    @Before
    fun setUp() {
        TestPhone.registerProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        val now = System.currentTimeMillis()
        TestPhone.addCall("5551234", CallLog.Calls.MISSED_TYPE, now - 60_000L)
        TestPhone.addCall("5559999", CallLog.Calls.MISSED_TYPE, now - 120_000L)
        TestPhone.addCall("5550000", CallLog.Calls.INCOMING_TYPE, now - 180_000L)
    }

    /**
     * number defaults to null, so the phone-number extra carries no number unless a test names
     * one.
     */
    private fun broadcast(count: Int, number: String? = null) {
        app.sendBroadcast(Intent(TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION).setPackage(app.packageName)
            .putExtra(TelecomManager.EXTRA_NOTIFICATION_COUNT, count).putExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER, number))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the service intents the app started, as the system would. */
    private fun runServices() {
        while (true) {
            // The loop ends only when the shadow has no started service intents left, so a service
            // intent started while handling another is also run.
            val intent = shadowOf(app).nextStartedService ?: return
            Robolectric.buildService(CallLogNotificationsService::class.java, intent).create().get().onHandleIntent(intent)
        }
    }

    @Test
    fun broadcastShowsTheBadgeAndPostsTheNotification() {
        val dialer = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        assertEquals(View.GONE, dialer.binding.unreadMissedCallLayout.visibility)
        broadcast(2)
        assertEquals(View.VISIBLE, dialer.binding.unreadMissedCallLayout.visibility)
        assertEquals("2", dialer.binding.unreadMissedCallCountText.text.toString())

        runServices()
        // All tests here read the missed-call notification by id 1.
        val n = shadowOf(nm).getNotification(1)
        assertEquals("Missed calls", n.extras.getCharSequence("android.title").toString())
        assertEquals("2 missed calls", n.extras.getCharSequence("android.text").toString())
    }

    @Test
    fun tappingTheNotificationOpensRecentsAndDeletingItMarksTheCallsRead() {
        broadcast(2)
        runServices()
        val n = shadowOf(nm).getNotification(1)

        val tap = shadowOf(n.contentIntent).savedIntent
        val dialer = Robolectric.buildActivity(DialerActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialer.supportFragmentManager.findFragmentById(dialer.binding.containerLayout.id) is RecentFragment)

        val delete = shadowOf(n.deleteIntent).savedIntent
        Robolectric.buildService(CallLogNotificationsService::class.java, delete).create().get().onHandleIntent(delete)
        // CallLog.Calls.MISSED_TYPE is 3, so this counts unread missed calls; zero means the
        // delete intent marked both seeded missed calls as read.
        assertEquals(0, app.contentResolver.query(CallLog.Calls.CONTENT_URI, null, "new = 1 AND type = 3", null, null)!!.use { it.count })
        assertTrue(shadowOf(nm).allNotifications.isEmpty())
    }

    @Test
    fun aNewMissedCallsActionsCarryItsOwnNumber() {
        // Two single-call broadcasts with different numbers update the same notification, and its
        // call-back and SMS actions must carry the second number, not the first.
        broadcast(1, "5550901")
        runServices()
        broadcast(1, "5550902")
        runServices()
        val actions = shadowOf(nm).getNotification(1).actions.map { shadowOf(it.actionIntent).savedIntent }
        assertEquals(listOf("CALL_BACK" to "5550902", "SMS" to "5550902"), actions.map { it.action to it.getStringExtra("number") })
    }

    @Test
    fun aCountOfZeroClearsThePostedNotification() {
        broadcast(2)
        runServices()
        assertEquals(1, shadowOf(nm).allNotifications.size)
        broadcast(0)
        runServices()
        // Polls up to 100 times at 10 ms each, about one second, so a cancel that lands after
        // runServices returns is still seen before the final check.
        for (i in 0 until 100) { if (shadowOf(nm).allNotifications.isEmpty()) break; Thread.sleep(10) }
        assertTrue(shadowOf(nm).allNotifications.isEmpty())
        // The default of -1 distinguishes a stored zero from a missing MissedCount entry.
        assertEquals(0, app.getSharedPreferences("PREFS", 0).getInt("MissedCount", -1))
    }
}
