/*
 * Robolectric test for the outgoing-call receiver. Two contacts are added and both demoted, then
 * an outgoing call to one of the numbers is passed straight to onReceive. With only READ_CONTACTS
 * the called contact stays demoted. Once WRITE_CONTACTS is also granted, it becomes unpinned while
 * the other contact stays demoted.
 */
package com.dradadex.callscreen.receiver

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.PinnedPositions
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class UndemoteOutgoingCallReceiverTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun uri(lookup: String) = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookup)

    /**
     * Reads the PINNED column of the contact found through its lookup key.
     */
    private fun pinned(lookup: String) =
        app.contentResolver.query(uri(lookup), arrayOf(ContactsContract.Contacts.PINNED), null, null, null)!!.use { it.moveToFirst(); it.getInt(0) }

    private fun callOut(number: String) {
        UndemoteOutgoingCallReceiver().onReceive(app, Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number))
        // The receiver works on a thread whose class is named UndemoteOutgoingCallThread; joining
        // every such live thread for up to 2 seconds lets the contact update finish before the
        // assertions read it.
        Thread.getAllStackTraces().keys.filter { it.javaClass.simpleName == "UndemoteOutgoingCallThread" }.forEach { it.join(2000) }
    }

    @Test
    fun anOutgoingCallUndemotesTheCalledContactOnlyWithContactsPermissions() {
        TestPhone.registerProviders()
        val ada = TestPhone.addContact("Ada Lovelace", "5551234")
        val bob = TestPhone.addContact("Bob Other", "5550000")
        listOf(ada, bob).forEach { app.contentResolver.update(uri(it), ContentValues().apply { put(ContactsContract.Contacts.PINNED, PinnedPositions.DEMOTED) }, null, null) }

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        callOut("5551234")
        assertEquals(PinnedPositions.DEMOTED, pinned(ada))

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        callOut("5551234")
        assertEquals(PinnedPositions.UNPINNED, pinned(ada))
        assertEquals(PinnedPositions.DEMOTED, pinned(bob))
    }
}
