/*
 * Robolectric tests for editing quick replies. open() reaches the activity the way a user would,
 * from the dialer's settings tab, and waits until the list adapter is set. Replies are entered
 * through type() into the add dialog. They are then compared both with the adapter's list and with
 * the rows of tbl_quick_response read straight from DatabaseClient's database. The tests cover
 * adding two replies, editing one in place and refusing a blank one.
 */
package com.dradadex.callscreen.quick_response

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.quickresponse.QuickResponseAdapter
import app.settings2.SettingsFragment
import com.dradadex.callscreen.R
import com.dradadex.callscreen.database.DatabaseClient
import com.dradadex.callscreen.dialer.DialerActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.FeedServer.Companion.waitFor
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class QuickResponseActivityTest {
    @Before
    fun setUp() = TestPhone.registerProviders()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): QuickResponseActivity {
        val dialer = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        idle()
        dialer.binding.settingsTab.performClick()
        idle()
        dialer.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().binding.layoutQuickResponse.performClick()
        idle()
        // The activity is built from the intent the settings row started, so it receives whatever
        // extras the dialer passes.
        val activity = Robolectric.buildActivity(QuickResponseActivity::class.java, shadowOf(dialer).nextStartedActivity).setup().get()
        waitFor { activity.binding.recyclerView.adapter != null }
        return activity
    }

    /**
     * Reads the message texts directly from the table, bypassing the adapter, so assertions see
     * what was stored rather than what is shown.
     */
    private fun stored(): List<String> = DatabaseClient.getInstance(TestPhone.context)!!.appDatabase!!.openHelper.readableDatabase
        .query("SELECT message_text FROM tbl_quick_response").use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }

    private fun QuickResponseActivity.listed(): List<String> =
        (binding.recyclerView.adapter as QuickResponseAdapter).quickResponses.map { it.messageText!! }

    private fun QuickResponseActivity.row(text: String): View = (binding.recyclerView as RecyclerView).let { rv ->
        val position = listed().indexOf(text)
        // Scrolling to the position and laying out on a tall 10000-pixel area makes sure that row
        // has a bound view holder; without this the !! fails for rows not yet laid out.
        rv.scrollToPosition(position); rv.measure(0, 0); rv.layout(0, 0, 1000, 10000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Fills the latest dialog's message field, presses its add button and idles. The dialog is
     * returned so callers can check whether it closed or shows an error.
     */
    private fun type(text: String): AlertDialog = (ShadowDialog.getLatestDialog() as AlertDialog).also {
        it.findViewById<TextView>(R.id.edtMessage)!!.text = text
        it.findViewById<View>(R.id.btnAddResponse)!!.performClick()
        idle()
    }

    @Test
    fun newRepliesAreListedAndStoredAndAnEditReplacesTheOldText() {
        val activity = open()
        for (text in listOf("Running late", "In a meeting")) {
            activity.binding.addText.performClick()
            assertTrue(!type(text).isShowing)
        }
        waitFor { activity.listed().containsAll(listOf("Running late", "In a meeting")) }
        assertTrue(stored().containsAll(listOf("Running late", "In a meeting")))
        // The row count taken here lets the edit below show that it replaced a row rather than
        // adding one.
        val count = stored().size

        activity.row("Running late").performClick()
        assertEquals("Running late", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.edtMessage)!!.text.toString())
        type("Be there soon")
        waitFor { "Be there soon" in activity.listed() && "Running late" !in activity.listed() }
        assertEquals(count, stored().size)
        assertTrue("Be there soon" in stored() && "Running late" !in stored())
    }

    @Test
    fun aBlankReplyIsRefused() {
        val activity = open()
        val before = stored()
        activity.binding.addText.performClick()
        // Whitespace-only text counts as blank: the dialog stays open with the enter_message error
        // and the table is unchanged.
        val dialog = type("   ")
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.enter_message), dialog.findViewById<TextInputLayout>(R.id.textInputMessage)!!.error)
        assertEquals(before, stored())
    }
}
