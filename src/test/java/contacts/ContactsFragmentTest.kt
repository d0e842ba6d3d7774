/*
 * Robolectric tests of the dialer's contacts tab. Each test first fills the contact providers
 * through TestPhone, then calls contacts(). contacts() grants the chosen permissions, makes the
 * app the default dialer and opens DialerActivity on the contacts tab. Ui.waitFor then idles the
 * main looper until the fragment's list shows the expected rows. The checks cover row names, the
 * adapter's section flags, where the side bar scrolls, the search box and its clear button, the
 * permission panel and its dialogs, and the intents the fragment starts. setUp registers the
 * providers before any addContact call, because contacts are written through them.
 */
package contacts

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.utils.MainTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import testing.TestPhone
import testing.Ui
import testing.Ui.fragment
import testing.Ui.rows
import testing.Ui.waitFor

@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {
    /**
     * A getter, so each read fetches the current application context from TestPhone.
     */
    private val app get() = TestPhone.context as Application
    private lateinit var activity: DialerActivity

    @Before
    fun setUp() {
        TestPhone.registerProviders()
    }

    /**
     * Both contact permissions are granted by default; passing an empty array leaves them denied.
     * Permissions and the dialer role are set before openDialer, so they already hold when the
     * activity is set up.
     */
    private fun contacts(vararg grant: String = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)): ContactsFragment {
        shadowOf(app).grantPermissions(*grant)
        TestPhone.holdDialerRole()
        activity = Ui.openDialer(MainTabs.CONTACTS)
        // fragment() uses single(), so it fails unless exactly one ContactsFragment is attached.
        return activity.fragment()
    }

    private fun ContactsFragment.rows() = getBinding().recyclerviewContacts.rows()

    /**
     * Only rows the RecyclerView has laid out are read, so these are the names on screen, not the
     * whole adapter.
     */
    private fun ContactsFragment.names() = rows().map { it.findViewById<TextView>(R.id.txt_contact_name).text.toString() }

    @Test
    fun listsContactsWithNumbersByNameInSectionsAndTapOpensThatContact() {
        TestPhone.addContact("Bob Stone", "6505550101")
        val anna = TestPhone.addContact("Anna Lee", "6505550102")
        TestPhone.addContact("Alice Smith", "6505550100")
        // This contact has no number. The count of 3 below shows that contacts without numbers are
        // left out of the list.
        TestPhone.addContact("No Number")
        val f = contacts()
        waitFor { f.names().size == 3 }
        assertEquals(listOf("Alice Smith", "Anna Lee", "Bob Stone"), f.names())
        val adapter = f.adapter!!
        // A row starts a section when its first letter differs from the row above: Alice opens A,
        // Anna shares A, and Bob opens B.
        assertEquals(listOf(true, false, true), (0..2).map { adapter.isSection(it) })
        assertEquals("B", adapter.getSectionHeader(2))

        // Row 1 is Anna Lee, so the details screen must receive the lookup key that addContact
        // returned for her.
        f.rows()[1].performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(ContactDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(anna, details.getStringExtra("lookupkey"))
    }

    @Test
    fun sideBarLetterScrollsToItsFirstContact() {
        // This adds 30 names from "Al 10" to "Al 39", then 30 "Cy" names, so the first Cy contact
        // sits at position 30 of 60.
        for (i in 10..39) TestPhone.addContact("Al $i", "55501$i")
        for (i in 10..39) TestPhone.addContact("Cy $i", "55502$i")
        val f = contacts()
        waitFor { f.adapter!!.itemCount == 60 && f.rows().isNotEmpty() }
        val bar = f.getBinding().sideBar
        // The touch lands in the middle of the fourth of 27 equal slots down the bar. The
        // assertion below expects it to scroll to position 30, the first Cy contact.
        val y = bar.height * 3.5f / 27
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5f, y, 0))
        // Runs three seconds of posted main-looper work so the scroll has finished before the
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val lm = f.getBinding().recyclerviewContacts.layoutManager as LinearLayoutManager
        assertEquals(30, lm.findFirstCompletelyVisibleItemPosition())
    }

    @Test
    fun searchFiltersByNameAndClearingShowsAllAgain() {
        TestPhone.addContact("Alice Smith", "6505550100")
        TestPhone.addContact("Bob Stone", "6505550101")
        val f = contacts()
        waitFor { f.names().size == 2 }
        // Lower-case "bob" still matches "Bob Stone", so the filter ignores case.
        f.getBinding().txtbxSearch.setText("bob")
        waitFor { f.names() == listOf("Bob Stone") }
        assertEquals(View.VISIBLE, f.getBinding().btnClearSearch.visibility)

        f.getBinding().txtbxSearch.setText("zzz")
        // No name contains "zzz", so the adapter empties completely.
        waitFor { f.adapter!!.itemCount == 0 }

        // Clearing must empty the box, bring back both contacts and hide the button again.
        f.getBinding().btnClearSearch.performClick()
        waitFor { f.names().size == 2 }
        assertEquals("", f.getBinding().txtbxSearch.text.toString())
        assertEquals(View.GONE, f.getBinding().btnClearSearch.visibility)
    }

    @Test
    fun withoutPermissionThePanelAsksAndADenialExplainsOrOffersSettings() {
        TestPhone.addContact("Alice Smith", "6505550100")
        // Nothing is granted, so the fragment shows its permission panel instead of the list.
        val f = contacts(grant = arrayOf())
        assertEquals(View.VISIBLE, f.getBinding().layoutPermission.visibility)
        f.getBinding().buttonGrantPermission.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_CONTACTS))

        // Both results are -1, PERMISSION_DENIED. With no rationale to show, the fragment offers
        // the settings dialog.
        f.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { -1 })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.contact_permission_needed_settings),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Once the system reports that a rationale should be shown, the same denial brings up the
        // explanation dialog instead.
        listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
            .forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        f.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { -1 })
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.contact_permission_needed),
            rationale.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button asks again, which records a new request distinct from asked.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(activity).lastRequestedPermission !== asked)

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // IntArray(2) is all zeros, PERMISSION_GRANTED, which matches the grant just made. The
        // panel hides and the contact loads.
        f.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2))
        assertEquals(View.GONE, f.getBinding().layoutPermission.visibility)
        waitFor { f.names() == listOf("Alice Smith") }
    }

    @Test
    fun addButtonOpensTheNewContactEditor() {
        val f = contacts()
        f.getBinding().imageAdd.performClick()
        val insert = shadowOf(activity).nextStartedActivity
        // The add button hands off to the system's new-contact editor: ACTION_INSERT on the
        // contacts URI.
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(ContactsContract.Contacts.CONTENT_URI, insert.data)
    }
}
