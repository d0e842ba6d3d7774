/*
 * Checks where the splash screen routes the user. On a first run it opens the intro; after the
 * permissions and the dialer role are granted, stepping through the intro ends at the dialer; a
 * later launch goes straight to the dialer. launch builds the splash, expects its loader to be
 * invisible, advances the main looper by the splash delay, expects the splash to finish, and
 * returns the intent it started.
 */
package com.dradadex.callscreen.base

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dradadex.callscreen.R
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.permission.activity.AppIntroActivity
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() {
        TestPhone.registerProviders()
    }

    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(View.INVISIBLE, splash.findViewById<View>(R.id.view_loaderX).visibility)
        // The paused main looper only runs delayed tasks once its clock is moved forward, here by
        // exactly the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PHSplashActivity.SPLASH_DELAY_MS))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunOpensIntroWhoseDoneOpensDialerAndNextRunGoesStraightThere() {
        val intro = launch()
        assertEquals(AppIntroActivity::class.java.name, intro.component!!.className)

        val app = TestPhone.context
        // Permissions and the role are granted before the intro is built; the test then expects
        // Done to lead directly to the dialer.
        shadowOf(app as android.app.Application).grantPermissions(
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.POST_NOTIFICATIONS
        )
        TestPhone.holdDialerRole()
        // The intro is built from the same intent the splash started, so it sees any extras the
        // splash put on it.
        val activity = Robolectric.buildActivity(AppIntroActivity::class.java, intro).setup().get()
        // Three Next taps reach the last page, where the Done button is clicked.
        repeat(3) { activity.findViewById<View>(R.id.appintro_next).performClick() }
        activity.findViewById<View>(R.id.appintro_done).performClick()
        assertEquals(DialerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // The second launch shows that finishing the intro was remembered.
        assertEquals(DialerActivity::class.java.name, launch().component!!.className)
    }
}
