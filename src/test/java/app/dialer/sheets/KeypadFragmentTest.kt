/*
 * Exercises the dialer's keypad fragment under Robolectric, inside a fresh DialerActivity per
 * test, with TestPhone providers and shadowed telecom, telephony and permission state. Each test
 * seeds contacts, SIM accounts, call log entries or permissions first and then calls open(). The
 * helpers press key views, drain the main looper after each action and poll for results the
 * fragment delivers later. The checks read the number field, the shadowed outgoing calls and the
 * intents the activity starts.
 */
package app.dialer.sheets

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.phone_account_choose.PhoneAccountChooseActivity
import com.dradadex.callscreen.speed_dial.ManageSpeedDialActivity
import com.dradadex.callscreen.contect_picker.ContactPickActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCallLogCalls
import org.robolectric.shadows.ShadowDialog
import phoneaccount.PhoneAccountChooseDialog
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class KeypadFragmentTest {
    private val app get() = TestPhone.context as Application
    /**
     * This is a getter, so every use fetches the shadow of the application's TelecomManager again.
     */
    private val telecom get() = shadowOf(app.getSystemService(TelecomManager::class.java))
    private lateinit var activity: DialerActivity
    /**
     * Set by open(); view(), typed and the click helpers throw until a test has called it.
     */
    private lateinit var f: KeypadFragment

    @Before
    fun setUp() = TestPhone.registerProviders()

    private fun open(intent: Intent = Intent(app, DialerActivity::class.java)) {
        activity = Robolectric.buildActivity(DialerActivity::class.java, intent).setup().get()
        idle()
        // single() fails the test if the activity holds no keypad fragment or more than one.
        f = activity.supportFragmentManager.fragments.filterIsInstance<KeypadFragment>().single()
    }

    private fun view(id: Int): View = f.requireView().findViewById(id)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(id: Int) { view(id).performClick(); idle() }
    private fun longClick(id: Int) { view(id).performLongClick(); idle() }
    /**
     * '*' and '#' have their own keys. A digit indexes the list by its distance from '0', so '7' -
     * '0' = 7 picks lout_num7. Any other character gives an index outside 0..9 and throws.
     */
    private fun type(keys: String) = keys.forEach {
        view(when (it) { '*' -> R.id.lout_numstar; '#' -> R.id.lout_numhash
            else -> listOf(R.id.lout_num0, R.id.lout_num1, R.id.lout_num2, R.id.lout_num3, R.id.lout_num4,
                R.id.lout_num5, R.id.lout_num6, R.id.lout_num7, R.id.lout_num8, R.id.lout_num9)[it - '0'] }).performClick().also { idle() }
    }
    private val typed get() = f.binding.editTextPhoneNumber.text.toString()
    /**
     * Polls at most 200 times, draining the looper and sleeping 10 ms between checks, so about two
     * seconds in all. On timeout it returns quietly and the next assertion reports the failure.
     */
    private fun until(check: () -> Boolean) {
        for (i in 0 until 200) { idle(); if (check()) return; Thread.sleep(10) }
    }
    /**
     * Measuring and laying out at 480 by 800 makes the list bind its rows. Without this,
     * findViewHolderForAdapterPosition can return null and the !! throws.
     */
    private fun tapRow(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }
    private fun positive() { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }
    /**
     * Registers an enabled call-provider account under the chooser activity's component and
     * returns its handle, so a test can compare it with the account of the placed call.
     */
    private fun sim(id: String) = PhoneAccountHandle(android.content.ComponentName(app, PhoneAccountChooseActivity::class.java), id).also {
        app.getSystemService(TelecomManager::class.java).registerPhoneAccount(PhoneAccount.builder(it, id).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
    }
    private fun grant(vararg p: String) = shadowOf(app).grantPermissions(*p)

    @Test
    fun keysTypeDeleteAndLongPressClearOrPlus() {
        open()
        // The cancel key drops one character, a long press on it clears the field, and a long
        // press on 0 types a plus sign.
        type("12*#")
        assertEquals("12*#", typed)
        click(R.id.btn_cancel)
        assertEquals("12*", typed)
        longClick(R.id.btn_cancel)
        assertEquals("", typed)
        longClick(R.id.lout_num0)
        assertEquals("+", typed)
    }

    @Test
    fun telIntentPrefillsTheNumber() {
        // A tel: URI on the starting intent puts its number into the field.
        open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:5551234")).setClass(app, DialerActivity::class.java))
        assertEquals("5551234", typed)
    }

    @Test
    fun typingMatchesNamesByT9AndNumbersByDigits() {
        grant(Manifest.permission.READ_CONTACTS)
        TestPhone.addContact("Carol", "555 0101")
        TestPhone.addContact("Carl", "555 0102")
        TestPhone.addContact("Bob", "0227 999")
        open()
        // 227 matches Bob through the digits of 0227 999, and Carol and Carl through their letters
        // C-A-R on keys 2, 2 and 7, so Bob is shown with two more. Typing 6 gives 2276, which only
        // Carol matches (O is on key 6, L on key 5), so the counter hides.
        type("227")
        until { f.binding.txtDialContactName.text.isNotEmpty() }
        assertEquals("Bob", f.binding.txtDialContactName.text.toString())
        assertEquals("+2 more", f.binding.textContactCounter.text.toString())
        type("6")
        until { f.binding.txtDialContactName.text.toString() == "Carol" }
        assertEquals(View.GONE, f.binding.textContactCounter.visibility)
        click(R.id.txtDialContactName)
        // Tapping the shown name copies the contact's number into the field as stored, space
        // included.
        assertEquals("555 0101", typed)
    }

    @Test
    fun moreMatchesOpenTheSheetWhoseRowOpensContactDetails() {
        grant(Manifest.permission.READ_CONTACTS)
        val carol = TestPhone.addContact("Carol", "555 0101")
        TestPhone.addContact("Carl", "555 0102")
        open()
        type("227")
        until { f.binding.textContactCounter.visibility == View.VISIBLE }
        // With two matches, the counter opens the search sheet; the test expects Carol's lookup
        // key on row 1 and a details screen for her.
        click(R.id.textContactCounter)
        val sheet = f.childFragmentManager.fragments.filterIsInstance<ContactSearchSheet>().single()
        val list = sheet.binding.recyclerviewContacts
        until { (list.adapter?.itemCount ?: 0) == 2 }
        tapRow(list, 1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ContactDetailsActivity::class.java.name, started.component?.className)
        assertEquals(carol, started.getStringExtra("lookupkey"))
    }

    @Test
    fun unmatchedNumberOffersToAddItAsAContact() {
        grant(Manifest.permission.READ_CONTACTS)
        open()
        // 987 matches no contact, so the add-number link appears and opens show-or-create with the
        // typed number as a tel: URI.
        type("987")
        until { view(R.id.textAddNumber).visibility == View.VISIBLE }
        click(R.id.textAddNumber)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, started.action)
        assertEquals("tel:987", started.dataString)
    }

    @Test
    fun callAsksCallPhoneThenPlacesTheCallOnTheDefaultAccount() {
        grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        val sim = sim("sim1")
        telecom.setDefaultOutgoingPhoneAccount("tel", sim)
        open()
        type("5550100")
        // Without CALL_PHONE, the first click asks for that permission alone, and the test
        // delivers the result itself. The account chooser then starts and, because a default
        // account is set, places the call on it without offering a choice.
        click(R.id.btn_call)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), asked.requestedPermissions.toList())
        grant(Manifest.permission.CALL_PHONE)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(PhoneAccountChooseActivity::class.java.name, chooser.component?.className)
        Robolectric.buildActivity(PhoneAccountChooseActivity::class.java, chooser).setup()
        val call = telecom.onlyOutgoingCall
        assertEquals("tel:5550100", call.address.toString())
        assertEquals(sim, call.phoneAccount)
    }

    @Test
    fun withoutDefaultAccountTheSimChooserPlacesTheCallOnTheChosenSim() {
        grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE)
        sim("sim1"); val sim2 = sim("sim2")
        open()
        type("5550100")
        click(R.id.btn_call)
        // With two accounts and no default, the chooser shows its dialog; row 1 is the second
        // registered SIM, and the call goes out on it.
        val chooser = Robolectric.buildActivity(PhoneAccountChooseActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        val dialog = chooser.supportFragmentManager.fragments.filterIsInstance<PhoneAccountChooseDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerview_phone_accounts)
        tapRow(list, 1)
        val call = telecom.onlyOutgoingCall
        assertEquals("tel:5550100", call.address.toString())
        assertEquals(sim2, call.phoneAccount)
    }

    @Test
    fun emptyNumberRedialsTheLastOutgoingCallAndNothingWithoutOne() {
        grant(Manifest.permission.READ_CALL_LOG)
        telecom.setDefaultDialerPackage(app.packageName)
        open()
        // With an empty last outgoing number, the call key does nothing; with 5550199, it fills
        // the field with that number rather than calling.
        ShadowCallLogCalls.setLastOutgoingCall("")
        click(R.id.btn_call)
        assertEquals("", typed)
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowCallLogCalls.setLastOutgoingCall("5550199")
        click(R.id.btn_call)
        assertEquals("5550199", typed)
    }

    @Test
    fun longPressOnASpeedDialKeyCallsItsNumber() {
        grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        val carol = TestPhone.addContact("Carol", "5550133")
        val manage = Robolectric.buildActivity(ManageSpeedDialActivity::class.java).setup().get()
        // Key three is assigned to Carol through the speed dial screen: its confirm dialog starts
        // a picker whose result carries her lookup key.
        manage.binding.keyThree.performClick()
        positive()
        val pick = shadowOf(manage).nextStartedActivity
        shadowOf(manage).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("lookupkey", carol))
        open()
        // A long press on 3 then asks for confirmation and starts the chooser with her number as
        // contactNumber.
        longClick(R.id.lout_num3)
        positive()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(PhoneAccountChooseActivity::class.java.name, chooser.component?.className)
        assertEquals("5550133", chooser.getStringExtra("contactNumber"))
    }

    @Test
    fun unassignedSpeedDialKeyOffersToAssignAContact() {
        val carol = TestPhone.addContact("Carol", "5550101")
        open()
        // An unassigned key offers to assign a contact. The picked contact's number is stored in
        // the PREFS preferences under the key spelled as in the assertion.
        longClick(R.id.lout_num4)
        positive()
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(ContactPickActivity::class.java.name, pick.component?.className)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("lookupkey", carol))
        assertEquals("5550101", app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("sppeddial4", null))
    }

    @Test
    fun secretCodeIsSentAsTheDialerCodeOnceDefaultDialer() {
        telecom.setDefaultDialerPackage(app.packageName)
        open()
        // Once the app holds the dialer role, the code between *#*# and #*#* is sent as a dialer
        // special code after confirmation, and the field is cleared.
        type("*#*#4636#*#*")
        positive()
        assertEquals(listOf("4636"), shadowOf(app.getSystemService(TelephonyManager::class.java)).sentDialerSpecialCodes)
        assertEquals("", typed)
    }

    @Test
    fun notDefaultDialerPromptRequestsTheDialerRole() {
        open()
        // Without the dialer role, pressing call shows a prompt whose positive button requests
        // ROLE_DIALER.
        click(R.id.btn_call)
        positive()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.action)
        assertEquals(RoleManager.ROLE_DIALER, request.getStringExtra(Intent.EXTRA_ROLE_NAME))
    }
}
