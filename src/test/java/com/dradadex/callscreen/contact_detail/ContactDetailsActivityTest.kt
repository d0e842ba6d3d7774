/*
 * Robolectric tests cover the contact details screen, opened either by a contact lookup key or by
 * a bare mobile number. setUp registers TestPhone's providers, grants the needed permissions,
 * takes the dialer role and adds two contacts, keeping Alice's lookup key for most tests. Tests
 * check what the lists and buttons show. They then click and inspect the started intents, the
 * blocked-number provider, the starred column, pinned shortcuts and the contacts table. Lists fill
 * after the screen is built, so waitFor polls their counts.
 */
package com.dradadex.callscreen.contact_detail

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog
import contactui.listeners.ActionClickListener
import kotlin.jvm.internal.Ref
import testing.TestPhone
import testing.Ui.rows
import testing.Ui.waitFor

@RunWith(RobolectricTestRunner::class)
class ContactDetailsActivityTest {
    /**
     * Read from TestPhone's context on each access and cast to Application for the shadow calls.
     */
    private val app get() = TestPhone.context as Application
    /**
     * Lookup key returned for Alice; it opens her details and locates her rows in the provider.
     */
    private lateinit var alice: String

    @Before
    fun setUp() {
        TestPhone.registerProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS)
        // Only the default dialer or SMS app may write the blocked-number provider, which the
        // block tests rely on.
        TestPhone.holdDialerRole()
        TestPhone.addContact("Bob Stone", "6505550111")
        alice = TestPhone.addContact("Alice Smith", "6505550100", "6505550199", email = "alice@example.com")
    }

    /**
     * Extras are added as strings. With none, or an empty lookup key, the screen is expected to
     * finish at once.
     */
    private fun open(vararg extras: Pair<String, String>): ContactDetailsActivity {
        val intent = Intent(app, ContactDetailsActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(ContactDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * Counts 0 while no adapter is attached, so waitFor can poll before a list is set up.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0
    private fun RecyclerView.texts(id: Int) = rows().map { it.findViewById<TextView>(id).text.toString() }
    private fun Application.next() = shadowOf(this).nextStartedActivity

    @Test
    fun showsTheContactsNameNumbersEmailsAccountsAndRecentCalls() {
        // Finds Alice's raw contact id by lookup key and adds a data row of that mime type to it.
        val raw = app.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf(ContactsContract.Data.RAW_CONTACT_ID),
            "lookup = ?", arrayOf(alice), null)!!.use { it.moveToFirst(); it.getLong(0) }
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw); put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/vnd.com.whatsapp.profile")
        })
        // One missed call to Alice's second number and one incoming call from Bob. Only the one
        // matching Alice's numbers may show in her recent calls.
        TestPhone.addCall("6505550199", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis() - 60_000)
        TestPhone.addCall("6505550111", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 60_000)

        val a = open("lookupkey" to alice)
        val b = a.binding
        assertEquals("Alice Smith", b.nameText.text.toString())
        waitFor { b.phoneNumberList.count() == 2 && b.emailList.count() == 1 && b.accountList.count() == 1 && b.recentCallsList.count() == 1 }
        assertTrue(b.phoneNumberList.texts(R.id.txt_contact_details_contact_number).containsAll(listOf("6505550100", "6505550199")))
        assertEquals(listOf("phone"), b.accountList.texts(R.id.contact_source_label))
        // The call button stays hidden when a contact is shown by lookup key; it is used in number
        // mode.
        assertEquals(View.GONE, b.callButton.visibility)

        // The first number row's text starts a call screen with that number. Its block icon puts
        // the number into the blocked-number provider.
        val row = b.phoneNumberList.getChildAt(0)
        row.findViewById<View>(R.id.txt_contact_details_contact_number).performClick()
        assertEquals("6505550100", app.next().getStringExtra("contactNumber"))
        row.findViewById<View>(R.id.text_block).performClick()
        assertTrue(BlockedNumberContract.isBlocked(app, "6505550100"))
    }

    @Test
    fun numberModeCallsAndTextsTheShownNumberAndBlocksIt() {
        val b = open("mobile_number" to "6505550100").binding
        assertEquals("6505550100", b.nameText.text.toString())
        b.callButton.performClick()
        val call = app.next()
        assertEquals("6505550100", call.getStringExtra("contactNumber"))
        b.smsCard.performClick()
        assertEquals(Uri.parse("sms:6505550100"), app.next().data)

        // The block text toggles the number's blocked state and switches its label between block
        // and unblock.
        assertEquals(app.getString(R.string.block), b.blockText.text.toString())
        b.blockText.performClick()
        assertTrue(BlockedNumberContract.isBlocked(app, "6505550100"))
        assertEquals(app.getString(R.string.unblock), b.blockText.text.toString())
        b.blockText.performClick()
        assertTrue(!BlockedNumberContract.isBlocked(app, "6505550100"))
    }

    @Test
    fun contactActionsReachTheirApps() {
        // A resolvable mail activity is registered so the email card's intent has a target.
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        shadowOf(app.packageManager).addResolveInfoForIntent(email, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" }
        })
        // Pinning is marked as supported so the add-shortcut request can succeed.
        shadowOf(app.getSystemService(ShortcutManager::class.java)).setIsRequestPinShortcutSupported(true)
        val a = open("lookupkey" to alice)
        val b = a.binding
        val activity = shadowOf(a)

        b.whatsappButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val chat = activity.nextStartedActivity
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals(Uri.parse("smsto:6505550199"), chat.data)

        b.facebookCard.performClick()
        // The Facebook card's intent data is checked, then the email card's recipient extra.
        assertEquals(Uri.parse("https://facebook.com/"), app.next().data)
        b.emailCard.performClick()
        assertEquals(listOf("alice@example.com"), activity.nextStartedActivity.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        b.editContactButton.performClick()
        val edit = activity.nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, edit.action)
        // The edit button opens the contact by its lookup URI.
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, alice), edit.data)
        b.shareText.performClick()
        // Sharing starts a chooser whose wrapped intent carries the text "Name: Alice Smith".
        val share = activity.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Name: Alice Smith", share.getStringExtra(Intent.EXTRA_TEXT))
        b.addShortcutText.performClick()
        // The pinned shortcut's id is the contact's lookup key.
        assertEquals(listOf(alice), app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.map { it.id })
    }

    @Test
    fun favouriteTogglesTheStar() {
        val b = open("lookupkey" to alice).binding
        // Each favourite click toggles the contact's STARRED column between 1 and 0, and the first
        // click switches the label to favourited.
        assertEquals(app.getString(R.string.add_to_favourite), b.favouriteText.text.toString())
        b.favouriteText.performClick()
        assertEquals(app.getString(R.string.favourited), b.favouriteText.text.toString())
        assertEquals(1, starred(alice))
        b.favouriteText.performClick()
        assertEquals(0, starred(alice))
    }

    @Test
    fun deleteAsksThenRemovesTheContactAndCloses() {
        val a = open("lookupkey" to alice)
        // The listener is constructed directly with the contact name in a Ref. Its click shows a
        // confirmation dialog: the negative button keeps the contact, and the positive one deletes
        // it and finishes the screen.
        val ask = ActionClickListener(a, Ref.ObjectRef<String>().apply { element = "Alice Smith" }, 0)
        ask.onClick(null)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, contacts(alice))
        ask.onClick(null)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, contacts(alice))
        assertTrue(a.isFinishing)
    }

    @Test
    fun aNumberAddedInTheEditScreenBringsItsRecentCalls() {
        // Carl starts with no number, and the call-log entry is for a number he does not have yet.
        val carl = TestPhone.addContact("Carl")
        TestPhone.addCall("6505550177", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 60_000)
        val intent = Intent(app, ContactDetailsActivity::class.java).putExtra("lookupkey", carl)
        val controller = Robolectric.buildActivity(ContactDetailsActivity::class.java, intent).setup()
        // The screen is paused and stopped while a phone row is added to Carl, then started and
        // resumed. On return, the new number's call must appear in recent calls.
        controller.pause().stop()
        val raw = app.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf(ContactsContract.Data.RAW_CONTACT_ID),
            "lookup = ?", arrayOf(carl), null)!!.use { it.moveToFirst(); it.getLong(0) }
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw); put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            put(ContactsContract.CommonDataKinds.Phone.NUMBER, "6505550177"); put(ContactsContract.CommonDataKinds.Phone.TYPE, 2)
        })
        controller.start().resume()
        waitFor { controller.get().binding.recentCallsList.count() == 1 }
    }

    @Test
    fun withNeitherKeyNorNumberTheScreenCloses() {
        assertTrue(open().isFinishing)
        assertTrue(open("lookupkey" to "").isFinishing)
    }

    /**
     * Counts contacts rows matching the lookup key; `starred` reads the STARRED value of the first
     * match.
     */
    private fun contacts(key: String) = app.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, "lookup = ?", arrayOf(key), null)!!.use { it.count }

    private fun starred(key: String) = app.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.STARRED),
        "lookup = ?", arrayOf(key), null)!!.use { it.moveToFirst(); it.getInt(0) }
}
