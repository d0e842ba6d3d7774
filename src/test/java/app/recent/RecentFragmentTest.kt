/*
 * Tests the call history tab of the dialer under Robolectric, with the tall h1200dp qualifier so
 * that every row of the seeded log is laid out at once. callLog() seeds a contact, six calls and a
 * SIM account. recents() grants permissions, optionally takes the dialer role and opens the RECENT
 * tab. The checks read the fragment's callLogs, the row views and the call log provider itself,
 * and most of them wait because the list fills after the tab opens.
 */
package app.recent

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.ContentValues
import android.content.DialogInterface
import android.os.Looper
import android.provider.CallLog
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dradadex.callscreen.R
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.utils.AsyncContactNameLoader
import com.dradadex.callscreen.utils.MainTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem
import testing.Gestures
import testing.TestPhone
import testing.Ui
import testing.Ui.fragment
import testing.Ui.rows
import testing.Ui.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class RecentFragmentTest {
    private val app get() = TestPhone.context as Application
    /**
     * Read once per test instance; every seeded call time is an offset back from it.
     */
    private val now = ShadowSystem.currentTimeMillis()

    @Before
    fun setUp() {
        TestPhone.registerProviders()
    }

    /**
     * Newest first, the log reads: Alice missed at 1, 2 and 3 minutes, 5551234 incoming at 4
     * minutes on SIM 1, Alice missed at 5, and 5559999 missed at 6. The tests expect this to group
     * into Alice Smith (3), 5551234, Alice Smith and 5559999.
     */
    private fun callLog() {
        TestPhone.addContact("Alice Smith", "6505550100")
        for (i in 1..3) TestPhone.addCall("6505550100", CallLog.Calls.MISSED_TYPE, now - i * 60_000L)
        // A registered account labelled SIM 1, which the row of 5551234 shows as its label.
        val sim = PhoneAccountHandle(ComponentName(app, "Sim"), "sim1")
        app.getSystemService(TelecomManager::class.java).registerPhoneAccount(PhoneAccount.builder(sim, "SIM 1").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
        // Inserted directly rather than through TestPhone.addCall, so that the entry carries the
        // account's component and id.
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, "5551234"); put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE); put(CallLog.Calls.DATE, now - 240_000L)
            put(CallLog.Calls.PHONE_ACCOUNT_COMPONENT_NAME, sim.componentName.flattenToString()); put(CallLog.Calls.PHONE_ACCOUNT_ID, sim.id)
        })
        TestPhone.addCall("6505550100", CallLog.Calls.MISSED_TYPE, now - 300_000L)
        TestPhone.addCall("5559999", CallLog.Calls.MISSED_TYPE, now - 360_000L)
    }

    /**
     * READ_PHONE_STATE is always granted on top of the listed permissions, which default to the
     * four in ALL.
     */
    private fun recents(dialer: Boolean = true, vararg grant: String = ALL): RecentFragment {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, *grant)
        if (dialer) TestPhone.holdDialerRole()
        return Ui.openDialer(MainTabs.RECENT).fragment()
    }

    private fun RecentFragment.rows() = binding.recyclerviewCallLog.rows()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Rows without a name view are skipped; in these tests callLogs holds one more entry than
     * names() returns.
     */
    private fun RecentFragment.names() = rows().mapNotNull { it.findViewById<TextView>(R.id.text_name)?.text?.toString() }

    @Test
    fun groupsConsecutiveCallsNamesThemAndFiltersMissed() {
        callLog()
        val f = recents()
        // callLogs holds five entries for the four named rows. The wait also covers the contact
        // name, which can arrive after the rows.
        waitFor { f.callLogs.size == 5 && f.names().first().startsWith("Alice") }
        assertEquals(listOf("Alice Smith (3)", "5551234", "Alice Smith", "5559999"), f.names())
        val first = f.rows().first()
        assertTrue(first.text(R.id.text_date).contains("min"))
        assertEquals(app.getColor(R.color.red), first.findViewById<TextView>(R.id.text_name).currentTextColor)
        assertEquals(View.VISIBLE, f.rows().last().findViewById<View>(R.id.button_show_all_history).visibility)
        waitFor { f.rows()[1].text(R.id.text_label) == "SIM 1" }

        // Segment 1 keeps only missed calls. With the incoming call gone, Alice's calls at 1, 2, 3
        // and 5 minutes sit together and merge into one group of four.
        f.binding.segmentedControlRecent.getChildAt(1).performClick()
        waitFor { f.callLogs.size == 3 }
        assertEquals(listOf("Alice Smith (4)", "5559999"), f.names())
    }

    @Test
    fun rowOpensDetailsOrCallsAndShowAllOpensHistory() {
        callLog()
        val f = recents()
        waitFor { f.callLogs.size == 5 }
        // On row 1 the call icon opens contact details for the number instead of calling. The
        // started activity is read from the application's shadow.
        f.rows()[1].findViewById<View>(R.id.image_call).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val details = shadowOf(app).nextStartedActivity
        assertEquals(ContactDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("5551234", details.getStringExtra("mobile_number"))

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // With CALL_PHONE granted, a tap on the row's foreground places a call to the group's
        // number.
        f.rows()[0].findViewById<View>(R.id.rowFG).performClick()
        assertEquals("tel:6505550100", shadowOf(app.getSystemService(TelecomManager::class.java)).lastOutgoingCall.address.toString())

        f.rows().last().findViewById<View>(R.id.button_show_all_history).performClick()
        assertEquals(AllRecentHistoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun swipingARowDeletesJustItsCalls() {
        callLog()
        val f = recents()
        waitFor { f.callLogs.size == 5 }
        // Swiping row 0 and tapping its background deletes only the three calls of that group;
        // Alice's older call stays.
        Gestures.swipeLeftAndTap(f.rows()[0], R.id.rowBG)
        assertEquals(listOf("5551234", "6505550100", "5559999"), numbers())
    }

    @Test
    fun aNumberNotYetLookedUpShowsNoOtherCallersName() {
        callLog()
        val f = recents()
        waitFor { f.names().firstOrNull() == "Alice Smith (3)" && f.names().last() == "5559999" }
        val noAnswerYet = object : AsyncContactNameLoader.NameCallback { override fun nameLoaded(contactName: String, phoneNumber: String?) {} }
        // A number with no lookup result yet returns an empty string at once, not a name cached
        // for another number.
        assertEquals("", f.contactNameLoader!!.loadNameForContact("5550719", noAnswerYet))
    }

    @Test
    fun editModeDeletesARowAndClearAsksFirst() {
        callLog()
        val f = recents()
        waitFor { f.callLogs.size == 5 }
        f.binding.txtCallLogEdit.performClick()
        assertEquals("Done", f.binding.txtCallLogEdit.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        val row = f.rows()[1]
        assertEquals(View.GONE, row.findViewById<View>(R.id.image_call).visibility)
        // In edit mode, the contact image deletes the row, and five of the six calls remain. Once
        // the 5551234 row is gone, the two Alice groups merge, so callLogs drops from five to
        // three.
        row.findViewById<View>(R.id.image_contact).performClick()
        assertEquals(5, numbers().size)
        waitFor { f.callLogs.size == 3 }

        f.binding.txtCallLogClear.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Cancelling the clear prompt deletes nothing; confirming it empties the call log and
        // brings up the empty state.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, numbers().size)
        f.binding.txtCallLogClear.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, numbers().size)
        waitFor { f.binding.textNoRecentHistory.visibility == View.VISIBLE }
    }

    @Test
    fun withoutRoleOrPermissionsThePanelAsks() {
        callLog()
        // Without the dialer role, the panel asks to become the default dialer. With the role but
        // with the write permissions denied, the panel stays and no calls are loaded.
        var f = recents(dialer = false)
        assertEquals(View.VISIBLE, f.binding.layoutPermission.visibility)
        assertEquals(app.getString(R.string.make_default_dialer), f.binding.buttonGrantPermission.text.toString())

        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CALL_LOG, Manifest.permission.WRITE_CONTACTS)
        f = recents(true, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        assertEquals(View.VISIBLE, f.binding.layoutPermission.visibility)
        assertTrue(f.callLogs.isEmpty())
    }

    @Test
    fun emptyMissedShowsEmptyStateAndAllShowsTheListAgain() {
        TestPhone.addCall("5551234", CallLog.Calls.INCOMING_TYPE, now - 60_000L)
        // One incoming call gives two entries. The missed filter empties the list and shows the
        // empty-state text, and the all filter switches back.
        val f = recents()
        waitFor { f.callLogs.size == 2 }
        assertEquals(View.VISIBLE, f.binding.recyclerviewCallLog.visibility)
        f.binding.segmentedControlRecent.getChildAt(1).performClick()
        waitFor { f.binding.textNoRecentHistory.visibility == View.VISIBLE }
        assertEquals(View.GONE, f.binding.recyclerviewCallLog.visibility)
        f.binding.segmentedControlRecent.getChildAt(0).performClick()
        waitFor { f.binding.recyclerviewCallLog.visibility == View.VISIBLE }
        assertEquals(View.GONE, f.binding.textNoRecentHistory.visibility)
    }

    /**
     * Reads the numbers straight from the provider, newest first, so deletions are checked apart
     * from what the list shows.
     */
    private fun numbers(): List<String> =
        app.contentResolver.query(CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.NUMBER), null, null, CallLog.Calls.DEFAULT_SORT_ORDER)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    companion object {
        /**
         * The four call log and contacts permissions that recents() grants by default.
         */
        val ALL = arrayOf(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }
}
