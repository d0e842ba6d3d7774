/*
 * Robolectric test of the contact picker. It seeds contacts through TestPhone's providers, opens
 * the picker, waits for the list to fill, checks the toolbar, then clicks a row and checks the
 * returned result. setUp must run first so the providers exist and both contacts permissions are
 * granted before the activity queries contacts.
 */
package com.dradadex.callscreen.contect_picker

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradadex.callscreen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone
import testing.Ui.waitFor

@RunWith(RobolectricTestRunner::class)
class ContactPickActivityTest {
    private val app get() = TestPhone.context as Application

    @Before
    fun setUp() {
        TestPhone.registerProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    @Test
    fun pickingTheSecondContactReturnsItsLookupKey() {
        TestPhone.addContact("Bob Stone", "6505550101")
        TestPhone.addContact("Alice Smith", "6505550100")
        val ben = TestPhone.addContact("Ben Hart", "6505550102")
        val picker = Robolectric.buildActivity(ContactPickActivity::class.java).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerview_contacts)
        // Rows are bound asynchronously, so the test waits until all three seeded contacts appear
        // before touching any row.
        waitFor { list.childCount == 3 }
        assertEquals(app.getString(R.string.select_contacts), picker.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        // The add button is expected to be hidden in this picking screen.
        assertEquals(View.GONE, picker.findViewById<View>(R.id.image_add).visibility)

        // Contacts were inserted as Bob, Alice, Ben, yet child 1 must return Ben's key. The list
        // is therefore expected in name order (Alice, Ben, Bob), not insertion order.
        list.getChildAt(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(ben, shadowOf(picker).resultIntent.getStringExtra("lookupkey"))
        assertTrue(picker.isFinishing)
    }
}
