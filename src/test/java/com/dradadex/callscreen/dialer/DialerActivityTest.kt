/*
 * Checks the dialer's bottom tabs. A fresh start must show the keypad, and re-clicking the active
 * tab must keep the same fragment instance. Each tab must then show its fragment class, set
 * currentTab and store the tab in Preferences, so a freshly built activity reopens on it. The loop
 * relaunches the activity after every tab, so each step also checks the restore.
 */
package com.dradadex.callscreen.dialer

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.dialer.sheets.KeypadFragment
import app.recent.RecentFragment
import app.settings2.SettingsFragment
import com.dradadex.callscreen.utils.MainTabs
import com.dradadex.callscreen.utils.Preferences
import contacts.ContactsFragment
import favourite.FavouriteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class DialerActivityTest {
    @Before
    fun setUp() {
        TestPhone.registerProviders()
    }

    /**
     * Idling the main looper after setup lets posted fragment transactions commit before the
     * container is read.
     */
    private fun open(): DialerActivity {
        val activity = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Returns whatever fragment sits in the container layout; the `!!` fails the test if none was
     * attached.
     */
    private fun DialerActivity.shown(): Fragment = supportFragmentManager.findFragmentById(binding.containerLayout.id)!!

    @Test
    fun opensOnKeypadFirstThenEachTabShowsItsFragmentAndIsRestoredOnNextStart() {
        val first = open()
        val keypad = first.shown()
        assertTrue(keypad is KeypadFragment)
        first.binding.keypadTab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame, not a class check: clicking the tab already shown must not replace the
        // fragment.
        assertSame(keypad, first.shown())
        // Each entry pairs a tab view getter with its expected MainTabs value and fragment class;
        // ending with KEYPAD leaves keypad as the stored last tab.
        val tabs = listOf<Triple<(DialerActivity) -> View, MainTabs, Class<out Fragment>>>(
            Triple({ it.binding.contactsTab }, MainTabs.CONTACTS, ContactsFragment::class.java),
            Triple({ it.binding.recentTab }, MainTabs.RECENT, RecentFragment::class.java),
            Triple({ it.binding.favouriteTab }, MainTabs.FAVOURITE, FavouriteFragment::class.java),
            Triple({ it.binding.settingsTab }, MainTabs.SETTINGS, SettingsFragment::class.java),
            Triple({ it.binding.keypadTab }, MainTabs.KEYPAD, KeypadFragment::class.java),
        )
        var activity = open()
        for ((tab, value, fragment) in tabs) {
            tab(activity).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(fragment, activity.shown().javaClass)
            assertEquals(value.value, activity.currentTab)
            assertEquals(value.value, Preferences.getLastTab(activity))
            // A brand-new activity reads the stored tab, so the same fragment and currentTab must
            // come back.
            activity = open()
            assertEquals(fragment, activity.shown().javaClass)
            assertEquals(value.value, activity.currentTab)
        }
    }
}
