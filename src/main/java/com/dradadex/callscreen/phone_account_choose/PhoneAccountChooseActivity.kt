/*
 * Places an outgoing call to the number in the "contactNumber" extra, or lets the user pick an
 * account for it. onCreate first checks the call permissions and, if any is missing, asks for them
 * through permissionRequester, whose handlers are bound to this activity. Otherwise
 * placeCallOrChooseAccount looks up a default outgoing account for the tel scheme. With a default
 * account it places the call through TelecomManager and finishes. Without one it collects the
 * call-capable accounts into PhoneAccountChooseDialog, which reports back through onDialogClosed,
 * and that closes the screen.
 */
package com.dradadex.callscreen.phone_account_choose

import accountchooser.ActivityAction
import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.TelecomManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.TelecomUtil
import app.permissions.MultiplePermissionsRequester
import phoneaccount.OnCloseListener
import phoneaccount.PermissionDeniedHandler
import phoneaccount.PermissionRationaleHandler
import phoneaccount.PhoneAccountChooseDialog

class PhoneAccountChooseActivity : AppCompatActivity(), OnCloseListener {

    companion object {
        const val NO_RESULT = 0;
    }

    /**
     * From Android 12 (S) on, READ_PHONE_NUMBERS is added to the request, so this array has to
     * stay in step with the checks in hasCallPermissions. The handlers are assigned inside apply,
     * so they are set on the requester before any request can be made.
     */
    val permissionRequester = MultiplePermissionsRequester(this,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS
        ) else arrayOf(
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
        ) //permissions to request
    ).apply {
        onShowRationale = PermissionRationaleHandler(this@PhoneAccountChooseActivity)
        onAllGranted = ActivityAction(this@PhoneAccountChooseActivity,0)
        onPermissionsResult = ActivityAction(this@PhoneAccountChooseActivity,1)
        onDenied = PermissionDeniedHandler(this@PhoneAccountChooseActivity)
    }

    /**
     * Returns true only when CALL_PHONE, READ_PHONE_STATE and, on S and later, READ_PHONE_NUMBERS
     * are all held. Below S the phone-numbers check counts as passed, which matches the shorter
     * permission array requested there.
     */
    fun hasCallPermissions(): Boolean {
        val hasPhoneNumbersPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PhUtils.hasPermission(
            this, Manifest.permission.READ_PHONE_NUMBERS) else true
        return PhUtils.hasPermission(
            this, Manifest.permission.CALL_PHONE) && PhUtils.hasPermission(
            this, Manifest.permission.READ_PHONE_STATE) && hasPhoneNumbersPermission
    }

    fun placeCallOrChooseAccount() {
        // On this path the screen closes right after the request starts, so this method never goes
        // on to place the call itself.
        if (hasCallPermissions().not()) {
            permissionRequester.requestPermissions()
            finish()
            return
        }

        (getSystemService(TELECOM_SERVICE) as TelecomManager).run {
            // A null handle means no default outgoing account was found for "tel", so the user has
            // to choose one from the dialog.
            val defaultPhoneAccountHandle = TelecomUtil.getDefaultOutgoingPhoneAccount(this@PhoneAccountChooseActivity,this,"tel")
            if (defaultPhoneAccountHandle == null)
            {
                // Null entries in the handle list are skipped, so accounts holds only the accounts
                // that were resolved.
                val phoneAccountHandleList = callCapablePhoneAccounts
                val accounts : ArrayList<PhoneAccount> = arrayListOf()

                phoneAccountHandleList.forEach { phoneAccountHandle ->
                    phoneAccountHandle?.let {
                        val account : PhoneAccount =  this@run.getPhoneAccount(it)
                        accounts.add(account)
                    }
                }

                if (accounts.isNotEmpty()) {
                    // Showing the dialog fragment on an activity that is already closing is
                    // avoided here.
                    if (isFinishing.not()) {

                        // The number may be null; it is handed to the dialog as it is.
                        val number = intent.getStringExtra("contactNumber")
                        PhoneAccountChooseDialog().also {
                            it.contactNumber = number
                            it.accounts = accounts
                        }.show(supportFragmentManager, "javaClass")
                    }
                } else {
                    // With no call-capable accounts nothing is placed, and only this toast is
                    // shown.
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.phone_call_failed_msg),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else
            {
                // A default handle whose id is "E" is handled as a failure: the screen closes and
                // the failure toast is shown. Any other id places the call.
                when(defaultPhoneAccountHandle.id){
                    "E"->{
                        finish()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.phone_call_failed_msg),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else->{
                        try {
                            // Uri.fromParts throws NullPointerException when the number extra is
                            // null, so a missing "contactNumber" ends in the catch below.
                            val uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, intent.getStringExtra("contactNumber"), null)
                            val extras = Bundle()
                            // The handle is passed in the extras so that the call goes out on the
                            // default account.
                            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, defaultPhoneAccountHandle)
                            placeCall(uri, extras)
                            finish()
                        }
                        catch (nullPointerException : NullPointerException)
                        {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.phone_call_failed_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unlike placeCallOrChooseAccount, this stays open while permissions are requested.
        // The permission callbacks then place the call or close it.
        if (hasCallPermissions().not()) {
            permissionRequester.requestPermissions()
            return
        }

        placeCallOrChooseAccount()
    }

    /**
     * The account chooser was closed: the screen closes whether or not a call was placed.
     */
    override fun onDialogClosed(callPlaced: Boolean) {
        // The guard avoids calling finish a second time when the screen is already closing.
        if (isFinishing.not())
        {
            finish()
        }
    }
}
