/*
 * Exercises the about screen's three buttons in one run under Robolectric. Share must start a
 * chooser wrapping a send intent whose text contains the app's package name. Rate must add a
 * fragment tagged "ph_rate_dialog" once the main looper has run, and back must leave the activity
 * finishing.
 */
package com.dradadex.callscreen.about

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun sharesRatesAndGoesBack() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        activity.binding.shareText.performClick()
        // nextStartedActivity pops the earliest recorded start, so the chooser has to be the first
        // activity launched since setup.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.packageName))

        activity.binding.rateText.performClick()
        // The rate dialog is added through a posted fragment transaction, so the looper is idled
        // before looking it up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ph_rate_dialog"))

        activity.binding.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
