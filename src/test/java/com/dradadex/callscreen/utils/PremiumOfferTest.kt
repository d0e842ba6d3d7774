/*
 * Runs DialerActivity and its settings tab, with the premium helper's configuration set per test.
 * Back on the main screen finishes by default, but with rate-on-back enabled a RateDialog comes
 * first and the activity finishes only once it is dismissed. From the settings tab, the premium
 * card opens PremiumOfferingActivity without making any purchase active. The privacy policy entry
 * opens the configured address in a VIEW intent, and three look entries open their own screens.
 */
package com.dradadex.callscreen.utils

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.settings2.SettingsFragment
import com.dradadex.callscreen.call_button.ChangeCallButtonActivity
import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.ringtone.RingtoneActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.rate.RateDialog
import com.telriro.premiumhelper.ui.offer.PremiumOfferingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class PremiumOfferTest {
    private val app get() = TestPhone.context as Application

    @Before
    fun setUp() = TestPhone.registerProviders()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens the settings tab and discards activities started on the way, so callers see only what
     * their own clicks start. single fails unless exactly one SettingsFragment is attached.
     */
    private fun settings(): Pair<DialerActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        idle()
        activity.binding.settingsTab.performClick()
        idle()
        // nextStartedActivity removes what it returns, so the loop empties the queue.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    @Test
    fun backOnTheMainScreenFinishesItThroughTheStandInsExitPath() {
        val activity = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rateOnBackAsksFirstThenFinishes() {
        // Both values are set before the activity is built, so the back press sees them.
        PremiumHelper.getInstance().configuration.put("rateus_on_back_press", "true")
        PremiumHelper.getInstance().configuration.put("rate_us_mode", "all")
        val activity = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The dialog keeps the activity open until it is dismissed.
        assertFalse(activity.isFinishing)
        activity.supportFragmentManager.fragments.filterIsInstance<RateDialog>().single().dismiss()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun premiumCardOpensTheOfferWhichUnlocksNothing() {
        // The privacy entry must open exactly this configured value.
        PremiumHelper.getInstance().configuration.put("privacy_policy_url", "https://example.test/privacy")
        val (activity, settings) = settings()
        settings.binding.cardBecomePremium.performClick()
        assertEquals(PremiumOfferingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Opening the offer alone makes no purchase active.
        assertFalse(PhUtils.hasActivePurchases())
        settings.binding.layoutPrivacyPolicy.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://example.test/privacy", page.dataString)
    }

    @Test
    fun lookEntriesOfTheSettingsTabOpenTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val (activity, settings) = settings()
        // Collects one class name, or null, per click in order, so a wrong or missing screen shows
        // in the list comparison.
        val opened = listOf(settings.binding.layoutChangeBackground, settings.binding.layoutCallButton, settings.binding.layoutChangeRingtone).map {
            it.performClick()
            idle()
            shadowOf(activity).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(ChangeWallpaperActivity::class.java.name, ChangeCallButtonActivity::class.java.name, RingtoneActivity::class.java.name), opened)
    }
}
