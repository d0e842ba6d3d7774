/*
 * Robolectric tests for the general settings screen. The first option row must launch the system's
 * phone-accounts screen. For a user without premium, the callback-screen row must start the
 * premium offer, while its switch stays disabled and unchecked and the stored preference stays
 * false.
 */
package com.dradadex.callscreen.general_setting

import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.utils.Preferences
import com.telriro.premiumhelper.ui.offer.PremiumOfferingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeneralSettingActivityTest {
    private fun open() = Robolectric.buildActivity(GeneralSettingActivity::class.java).setup().get()

    @Test
    fun callingAccountsOpensTheSystemScreen() {
        val activity = open()
        activity.binding.firstOptionLayout.performClick()
        assertEquals("android.telecom.action.CHANGE_PHONE_ACCOUNTS", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun callBackScreenSwitchLeadsUnpaidUsersToTheOfferAndStaysOff() {
        // Storing false before the activity is built makes the test independent of whatever the
        // preference held before setup reads it.
        Preferences.setCallBackScreenEnable(ApplicationProvider.getApplicationContext(), false)
        val activity = open()
        assertFalse(activity.binding.callBackScreenSwitch.isEnabled)
        activity.binding.secondOptionLayout.performClick()
        val offer = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumOfferingActivity::class.java.name, offer.component!!.className)
        assertFalse(activity.binding.callBackScreenSwitch.isChecked)
        assertEquals(false, Preferences.isCallBackScreenEnable(activity))
    }
}
