/*
 * Tests the full recent-calls screen against fake call-log and contacts providers. setUp seeds
 * four calls: two missed calls from a saved contact and two calls from unknown numbers, one
 * incoming and one missed. open grants permissions, optionally takes the dialer role, then builds
 * the activity and idles the looper. The list fills asynchronously, so every check goes through
 * waitFor, which polls and reports the adapter count and the visible names on timeout. The tests
 * cover the all/missed filter, edit mode, swipe-to-delete, clearing of missed-call notifications
 * and the permission panel.
 */
package com.dradadex.callscreen.all_recent_history

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.provider.CallLog
import android.view.View
import android.widget.TextView
import com.dradadex.callscreen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem
import testing.Gestures
import testing.TestPhone
import testing.Ui
import testing.Ui.rows

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AllRecentHistoryActivityTest {
    private val app get() = TestPhone.context as Application
    /**
     * The time comes from Robolectric's shadow clock, so every call time below is an offset from
     * the test's own "now".
     */
    private val now = ShadowSystem.currentTimeMillis()

    @Before
    fun setUp() {
        TestPhone.registerProviders()
        TestPhone.addContact("Alice Smith", "6505550100")
        // Alice's calls are one and two minutes old, so newest-first they become rows 0 and 1,
        // each shown under the contact's name.
        for (i in 1..2) TestPhone.addCall("6505550100", CallLog.Calls.MISSED_TYPE, now - i * 60_000L)
        // These calls are three and four minutes old, so they follow Alice's rows and are shown by
        // number because no contact matches them.
        TestPhone.addCall("5551234", CallLog.Calls.INCOMING_TYPE, now - 180_000L)
        TestPhone.addCall("5559999", CallLog.Calls.MISSED_TYPE, now - 240_000L)
    }

    /**
     * grant defaults to ALL, and passing any list replaces it. Shadow grants only add, so a test
     * that needs fewer permissions must also deny the ones an earlier open granted.
     */
    private fun open(dialer: Boolean = true, vararg grant: String = ALL): AllRecentHistoryActivity {
        shadowOf(app).grantPermissions(*grant)
        if (dialer) TestPhone.holdDialerRole()
        val activity = Robolectric.buildActivity(AllRecentHistoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun AllRecentHistoryActivity.waitFor(what: () -> Boolean) = Ui.waitFor({ "timed out: ${callLogAdapter?.itemCount} ${names()}" }, what)

    private fun AllRecentHistoryActivity.rows() = binding.recyclerView.rows()

    private fun AllRecentHistoryActivity.names() = rows().map { it.findViewById<TextView>(R.id.text_name).text.toString() }

    /**
     * Reads the provider directly in its default sort order, newest first, so a deletion can be
     * checked without relying on the list UI. The sequence ends at the first null, which comes
     * once moveToNext fails.
     */
    private fun numbers(): List<String> =
        app.contentResolver.query(CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.NUMBER), null, null, CallLog.Calls.DEFAULT_SORT_ORDER)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun listsEveryCallFiltersMissedAndEditShowsDone() {
        val a = open()
        a.waitFor { a.names() == listOf("Alice Smith", "Alice Smith", "5551234", "5559999") }
        // Child 1 is the missed filter. It drops the incoming call from 5551234, leaving three
        // rows.
        a.binding.segmentedControl.getChildAt(1).performClick()
        a.waitFor { a.names() == listOf("Alice Smith", "Alice Smith", "5559999") }

        a.binding.textEdit.performClick()
        assertEquals("Done", a.binding.textEdit.text.toString())
        // In edit mode each row's call button is hidden.
        a.waitFor { a.rows()[0].findViewById<View>(R.id.image_call).visibility == View.GONE }
        a.binding.textEdit.performClick()
        assertEquals("Edit", a.binding.textEdit.text.toString())
    }

    @Test
    fun switchingTheFilterLeavesEditMode() {
        val a = open()
        a.waitFor { a.rows().size == 4 }
        a.binding.textEdit.performClick()
        // Switching the filter while editing must reset the button to "Edit" and show the call
        // buttons again; the next tap re-enters edit mode.
        a.binding.segmentedControl.getChildAt(1).performClick()
        a.waitFor { a.rows().size == 3 }
        assertEquals("Edit", a.binding.textEdit.text.toString())
        assertEquals(View.VISIBLE, a.rows()[0].findViewById<View>(R.id.image_call).visibility)
        a.binding.textEdit.performClick()
        assertEquals("Done", a.binding.textEdit.text.toString())
    }

    @Test
    fun swipingARowDeletesJustThatCall() {
        val a = open()
        a.waitFor { a.rows().size == 4 }
        // Deletes the newest row, one of Alice's two calls. The provider keeps her other call, so
        // 6505550100 still appears once.
        Gestures.swipeLeftAndTap(a.rows()[0], R.id.rowBG)
        assertEquals(listOf("6505550100", "5551234", "5559999"), numbers())
        a.waitFor { a.rows().size == 3 }
    }

    @Test
    fun openingClearsTheMissedCallNotificationAndMarksThemRead() {
        val nm = app.getSystemService(NotificationManager::class.java)
        // A notification using the missed-call icon on an arbitrary channel "c"; opening the
        // screen has to cancel it.
        nm.notify(1, Notification.Builder(app, "c").setSmallIcon(android.R.drawable.stat_notify_missed_call).build())
        open()
        assertTrue(shadowOf(nm).allNotifications.isEmpty())
        // Type 3 is CallLog.Calls.MISSED_TYPE, so a count of zero means no missed call is still
        // flagged new.
        assertEquals(0, app.contentResolver.query(CallLog.Calls.CONTENT_URI, null, "new = 1 AND type = 3", null, null)!!.use { it.count })
    }

    @Test
    fun withoutRoleOrPermissionsThePanelAsks() {
        // Without the dialer role, the panel's button asks the user to make the app the default
        // dialer.
        var a = open(dialer = false)
        assertEquals(View.VISIBLE, a.binding.permissionLayout.visibility)
        assertEquals(app.getString(R.string.make_default_dialer), a.binding.grantButton.text.toString())

        // The permissions granted by the first open persist on the shadow app, so they are denied
        // explicitly. That leaves only READ_CALL_LOG with the role held, and the adapter is never
        // created.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        a = open(true, Manifest.permission.READ_CALL_LOG)
        assertEquals(View.VISIBLE, a.binding.permissionLayout.visibility)
        assertNull(a.callLogAdapter)
    }

    companion object {
        /**
         * The full permission set open grants when a test passes none.
         */
        val ALL = arrayOf(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }
}
