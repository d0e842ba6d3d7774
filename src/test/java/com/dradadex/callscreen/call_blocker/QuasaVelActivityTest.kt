/*
 * Tests QuasaVelActivity, reached the way the app reaches it: from DialerActivity's settings tab,
 * via the layoutQuasaVel row, building the activity from the intent that row started for a result.
 * Blocked numbers live in the BlockedNumberContract provider that TestPhone registers for each
 * test. The block and blocked helpers go straight to that provider, while shown and waitForList
 * read the rows of the BlockedNumbersFragment list. chooseAdd taps the add action and picks menu
 * entry 0 to type a number or entry 1 to pick a contact.
 */
package com.dradadex.callscreen.call_blocker

import android.app.Activity
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.BlockedNumberContract
import android.telecom.TelecomManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.settings2.SettingsFragment
import blocknumber.BlockedNumbersFragment
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contect_picker.ContactPickActivity
import com.dradadex.callscreen.dialer.DialerActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class QuasaVelActivityTest {
    private val app get() = TestPhone.context

    @Before
    fun setUp() = TestPhone.registerProviders()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(defaultDialer: Boolean = true): QuasaVelActivity {
        // The default-dialer package is set before any activity is built, so both screens see the
        // role from creation.
        if (defaultDialer) shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        val dialer = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        idle()
        dialer.binding.settingsTab.performClick()
        idle()
        dialer.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().binding.layoutQuasaVel.performClick()
        idle()
        // The trailing idle lets fragment transactions and the first load run before the test
        // starts clicking.
        return Robolectric.buildActivity(QuasaVelActivity::class.java, shadowOf(dialer).nextStartedActivityForResult.intent).setup().get().also { idle() }
    }

    /**
     * single fails unless exactly one BlockedNumbersFragment is attached, and that fragment's root
     * view must be the RecyclerView.
     */
    private fun QuasaVelActivity.list() = supportFragmentManager.fragments.filterIsInstance<BlockedNumbersFragment>().single().view as RecyclerView

    /**
     * Only attached child views are read, so rows that have not been laid out are not counted.
     */
    private fun QuasaVelActivity.shown(): List<String> = list().let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.txt_contact_name).text.toString() }
    }

    /**
     * Each poll forces a measure and a 1000x2000 layout so that newly bound rows become children.
     * Both lists are sorted, so the list order does not matter.
     */
    private fun QuasaVelActivity.waitForList(vararg numbers: String) = waitFor {
        list().measure(0, 0); list().layout(0, 0, 1000, 2000); shown().sorted() == numbers.sorted()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun QuasaVelActivity.chooseAdd(item: Int) {
        binding.actionLayout.performClick()
        // Selects the menu entry at position item in the add dialog; a null view is accepted by
        // performItemClick.
        latestDialog().listView.performItemClick(null, item, item.toLong())
        idle()
    }

    private fun blocked(number: String) = BlockedNumberContract.isBlocked(app, number)

    private fun block(number: String) =
        app.contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, ContentValues().apply { put("original_number", number) })

    @Test
    fun numbersAddedByHandAreBlockedAndListed() {
        val activity = open()
        // Each number goes through a fresh add dialog, which must close after a successful block.
        for (number in listOf("555-0101", "555-0102")) {
            activity.chooseAdd(0)
            val dialog = latestDialog()
            dialog.findViewById<TextView>(R.id.edit_text_mobile_number)!!.text = number
            dialog.findViewById<View>(R.id.block)!!.performClick()
            idle()
            assertFalse(dialog.isShowing)
        }
        assertTrue(blocked("555-0101") && blocked("555-0102"))
        activity.waitForList("555-0101", "555-0102")
    }

    @Test
    fun blankAndInvalidNumbersAreRefused() {
        val activity = open()
        activity.chooseAdd(0)
        val dialog = latestDialog()
        val layout = dialog.findViewById<TextInputLayout>(R.id.text_input_mobile_number)!!
        // A lone space must give the "enter number" error and letters the "valid number" error. In
        // both cases the dialog stays open, and afterwards the provider must still be empty.
        for ((typed, error) in listOf(" " to R.string.enter_mobile_number, "call me" to R.string.enter_valid_mobile_number)) {
            dialog.findViewById<TextView>(R.id.edit_text_mobile_number)!!.text = typed
            dialog.findViewById<View>(R.id.block)!!.performClick()
            assertEquals(app.getString(error), layout.error)
            assertTrue(dialog.isShowing)
        }
        app.contentResolver.query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, null, null, null, null)!!.use { assertEquals(0, it.count) }
    }

    @Test
    fun aPickedContactsNumberIsBlocked() {
        val anna = TestPhone.addContact("Anna", "555-0103")
        val activity = open()
        activity.chooseAdd(1)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ContactPickActivity::class.java.name, pick.intent.component!!.className)
        // The contact pick is started with request code 12345. The result carries "lookupkey" set
        // to the value addContact returned for Anna.
        assertEquals(12345, pick.requestCode)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("lookupkey", anna))
        assertTrue(blocked("555-0103"))
        activity.waitForList("555-0103")
    }

    @Test
    fun unblockingAsksFirstThenRemovesOnlyThatNumber() {
        block("555-0104"); block("555-0105")
        val activity = open()
        activity.waitForList("555-0104", "555-0105")
        // Rows are found by their text because the list order is not fixed.
        val row = activity.list().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .single { it.findViewById<TextView>(R.id.txt_contact_name).text == "555-0104" }
        row.findViewById<View>(R.id.delete_blocked_contact).performClick()
        // Cancelling the confirmation leaves the number blocked.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(blocked("555-0104"))
        row.findViewById<View>(R.id.delete_blocked_contact).performClick()
        // The second confirmation's title must name the number about to be unblocked.
        assertTrue(latestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.contains("555-0104"))
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(blocked("555-0104"))
        assertTrue(blocked("555-0105"))
        activity.waitForList("555-0105")
    }

    @Test
    fun withoutTheDialerRoleThePromptAsksForItAndTheListFollowsTheGrant() {
        val activity = open(defaultDialer = false)
        assertEquals(View.VISIBLE, activity.binding.promptLayout.visibility)
        assertTrue(activity.supportFragmentManager.fragments.none { it is BlockedNumbersFragment })
        activity.binding.actionLayout.performClick()
        // Tapping add without the role shows a dialog; declining it must start no role request.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // The prompt's own button leads to a dialog whose positive button requests the dialer
        // role.
        activity.binding.button.performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.action)
        assertEquals(RoleManager.ROLE_DIALER, request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME))
        // A cancelled result keeps the prompt. RESULT_OK hides the prompt and adds exactly one
        // list fragment.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(View.VISIBLE, activity.binding.promptLayout.visibility)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(View.GONE, activity.binding.promptLayout.visibility)
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is BlockedNumbersFragment })
    }
}
