/*
 * Checks that AsyncContactNameLoader resolves numbers to contact names on its own thread and
 * reports them through NameCallback on the main looper. A number with no matching contact comes
 * back as itself, and a later call returns a cached name synchronously.
 */
package com.dradadex.callscreen.utils

import android.Manifest
import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class AsyncContactNameLoaderTest {
    @Test
    fun numbersResolveToContactNamesInTheBackgroundAndAreCached() {
        shadowOf(TestPhone.context as Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        TestPhone.registerProviders()
        TestPhone.addContact("Alice Smith", "+1 650-555-0100")
        val loader = AsyncContactNameLoader(TestPhone.context, "Unknown")
        val names = mutableMapOf<String?, String>()
        val callback = object : AsyncContactNameLoader.NameCallback {
            override fun nameLoaded(contactName: String, phoneNumber: String?) { names[phoneNumber] = contactName }
        }
        // Asked again until answered, as a list asks while it rebinds: the lookup thread takes its
        // handler only once it runs.
        for (i in 0 until 500) {
            // Stops once both numbers have answered; 500 rounds of 20 ms give up to ten seconds.
            if (names.size == 2) break
            loader.loadNameForContact("6505550100", callback)
            loader.loadNameForContact("5551234", callback)
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("Alice Smith", names["6505550100"])
        // With no matching contact the callback receives the number itself, not the default text
        // given to the constructor.
        assertEquals("5551234", names["5551234"])
        // Once cached, the name is returned directly from the call.
        assertEquals("Alice Smith", loader.loadNameForContact("6505550100", callback))
    }
}
