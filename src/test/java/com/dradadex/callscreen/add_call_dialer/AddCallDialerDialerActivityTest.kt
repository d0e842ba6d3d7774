/*
 * Opens the add-call dialer with the action the call screen sends and checks which fragment fills
 * the container after each tab tap. Fake providers and the contact and call-log permissions are
 * set up before the activity is built, so they are already in place when it is created and each
 * list fragment can query its data.
 */
package com.dradadex.callscreen.add_call_dialer

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dialer.sheets.KeypadFragment
import app.recent.RecentFragment
import contacts.ContactsFragment
import favourite.FavouriteFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class AddCallDialerDialerActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theCallScreensAddCallOpensOnContactsAndEachTabShowsItsList() {
        TestPhone.registerProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG)
        val intent = Intent(app, AddCallDialerDialerActivity::class.java).setAction("com.android.phone.action.CONTACT")
        val dialer = Robolectric.buildActivity(AddCallDialerDialerActivity::class.java, intent).setup().get()
        // shown idles the main looper before reading, so the fragment transaction posted by the
        // last tab click has committed. It is called twice per assertion, once for the failure
        // message and once for the check, and the second idle is harmless.
        fun shown(): Any? { shadowOf(Looper.getMainLooper()).idle(); return dialer.supportFragmentManager.findFragmentById(dialer.binding.containerLayout.id) }
        // The CONTACT action has to make contacts the first tab shown, rather than any of the
        // other tabs.
        assertTrue("${shown()}", shown() is ContactsFragment)

        dialer.binding.keypadTab.performClick()
        assertTrue("${shown()}", shown() is KeypadFragment)
        dialer.binding.recentTab.performClick()
        assertTrue("${shown()}", shown() is RecentFragment)
        dialer.binding.favouriteTab.performClick()
        assertTrue("${shown()}", shown() is FavouriteFragment)
        // Ending on contacts checks that the first tab can be shown again after the user has left
        // it.
        dialer.binding.contactsTab.performClick()
        assertTrue("${shown()}", shown() is ContactsFragment)
    }
}
