/*
 * Feeds data messages to MyFirebaseMessagingService and checks the notification it posts and where
 * tapping it leads. push uses a fresh service for each message and returns the intent behind the
 * posted notification. tap opens DialerActivity with that intent and returns the first wallpaper
 * or ringtone screen it starts, if any. One test runs with the media-audio permission granted and
 * one without it, and the second also checks that an unknown type posts nothing.
 */
package com.dradadex.callscreen.service

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.ringtone.RingtoneActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    /**
     * Getters, so the context and the notification shadow are fetched at each use rather than once
     * at construction.
     */
    private val app get() = TestPhone.context as Application
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() = TestPhone.registerProviders()

    private fun push(type: String): android.content.Intent? {
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("type" to type, "title" to "New looks", "message" to "Fresh $type"), null))
        // Null when nothing has been posted. Otherwise the last notification must carry the pushed
        // title, and the intent saved in its content PendingIntent is returned.
        val posted = notifications.allNotifications.lastOrNull() ?: return null
        assertEquals("New looks", shadowOf(posted).contentTitle)
        return shadowOf(posted.contentIntent).savedIntents.last()
    }

    private fun tap(intent: android.content.Intent): android.content.Intent? {
        // Stands for tapping the notification: setup takes the dialer through create, start and
        // resume with the pushed intent.
        val dialer = Robolectric.buildActivity(DialerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Pulls started activities until the queue is empty and keeps the first that is one of the
        // two target screens; null when neither was started.
        return generateSequence { shadowOf(dialer).nextStartedActivity }.firstOrNull {
            it.component?.className in listOf(ChangeWallpaperActivity::class.java.name, RingtoneActivity::class.java.name)
        }
    }

    @Test
    fun wallpaperAndRingtoneMessagesOpenTheirScreensThroughTheDialer() {
        // Granted so the dialer goes on to the wallpaper and ringtone screens; the next test shows
        // that without it no such screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val wallpaper = push("wallpaper")!!
        assertEquals(DialerActivity::class.java.name, wallpaper.component!!.className)
        assertEquals("wallpaper", wallpaper.getStringExtra("type"))
        assertEquals(ChangeWallpaperActivity::class.java.name, tap(wallpaper)!!.component!!.className)

        val ringtone = push("ringtone")!!
        assertEquals("ringtone", ringtone.getStringExtra("type"))
        assertEquals(RingtoneActivity::class.java.name, tap(ringtone)!!.component!!.className)
    }

    @Test
    fun withoutStorageAccessTheDialerOnlyOpensAndOtherTypesPostNothing() {
        val general = push("general")!!
        assertEquals("general", general.getStringExtra("type"))
        assertNull(tap(push("wallpaper")!!))
        // Counted after two pushes in this test; an unknown type must leave the count unchanged,
        // while the list stays non-empty.
        val before = notifications.allNotifications.size
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("type" to "promo", "title" to "x"), null))
        assertEquals(before, notifications.allNotifications.size)
        assertTrue(notifications.allNotifications.isNotEmpty())
    }
}
