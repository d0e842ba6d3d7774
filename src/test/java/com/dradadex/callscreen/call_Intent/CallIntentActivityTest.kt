/*
 * Tests the activity that handles ACTION_CALL tel: intents, using a shadow TelecomManager. setUp
 * registers one enabled call-provider account, "sim1", and makes it the default for the tel
 * scheme. assertCalled checks both the address and the account of the recorded outgoing call. The
 * four cases are: default dialer with permissions places the call at once; missing permissions are
 * requested and the call continues after the grant; a non-dialer shows a dialog whose positive
 * button asks for the dialer role; and a non-call intent finishes without calling.
 */
package com.dradadex.callscreen.call_Intent

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CallIntentActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val telecom get() = shadowOf(app.getSystemService(TelecomManager::class.java))
    private lateinit var sim: PhoneAccountHandle

    @Before
    fun setUp() {
        // The handle points at the activity under test with id "sim1"; the shadow only needs a
        // registered, enabled account to route to.
        sim = PhoneAccountHandle(ComponentName(app, CallIntentActivity::class.java), "sim1")
        app.getSystemService(TelecomManager::class.java).registerPhoneAccount(PhoneAccount.builder(sim, "SIM 1").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
        telecom.setDefaultOutgoingPhoneAccount("tel", sim)
    }

    private fun call(number: String = "5550100") =
        Robolectric.buildActivity(CallIntentActivity::class.java, Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))).setup().get()

    private fun assertCalled(number: String) {
        // Reads the recorded outgoing call and compares it against the number given in the tel:
        // URI.
        assertEquals("tel:$number", telecom.onlyOutgoingCall.address.toString())
        assertEquals(sim, telecom.onlyOutgoingCall.phoneAccount)
    }

    @Test
    fun defaultDialerWithPermissionsCallsOnTheDefaultAccount() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        telecom.setDefaultDialerPackage(app.packageName)
        assertTrue(call().isFinishing)
        assertCalled("5550100")
    }

    @Test
    fun grantingThePermissionsItAsksForContinuesTheCall() {
        telecom.setDefaultDialerPackage(app.packageName)
        val activity = call()
        // The activity's own request is captured with request code 1 and replayed as granted. The
        // shadow grant makes later permission checks pass, and the callback lets the activity
        // resume the call.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(1, asked.requestCode)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertCalled("5550100")
    }

    @Test
    fun notDefaultDialerAsksForTheDialerRoleThenCalls() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        val activity = call()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive dialog button leads to the role request, which only starts once the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(RoleManager.ROLE_DIALER, request.getStringExtra(Intent.EXTRA_ROLE_NAME))
        // The role is marked as held before the result arrives, as the system would do after
        // approval.
        telecom.setDefaultDialerPackage(app.packageName)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        assertCalled("5550100")
    }

    @Test
    fun anIntentOtherThanCallClosesAtOnce() {
        // Any action other than ACTION_CALL, here VIEW, must close the activity and place no call.
        val activity = Robolectric.buildActivity(CallIntentActivity::class.java, Intent(Intent.ACTION_VIEW)).setup().get()
        assertTrue(activity.isFinishing)
        assertTrue(telecom.allOutgoingCalls.isEmpty())
    }
}
