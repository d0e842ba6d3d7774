/*
 * Chooses the phone account for a call: the default outgoing account is looked up on the IO
 * dispatcher and, when usable, assigned to the call directly. Without a default, every
 * call-capable account is gathered off the main thread and offered in a chooser dialog. If no
 * account is usable, a toast is shown and the activity finishes. Execution resumes on the caller's
 * dispatcher after each withContext, so the toast, dialog and finish steps expect a main-thread
 * caller.
 */
package app.callscreen.ui2

import android.content.Context
import android.os.Bundle
import android.telecom.Call
import android.telecom.PhoneAccount
import android.telecom.TelecomManager
import android.widget.Toast
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.utils.TelecomUtil
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import phoneaccount.PhoneAccountChooseDialog

suspend fun CallScreenActivity.openSimChooser(call: Call?) {
    val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    val phoneAccountHandle = withContext(Dispatchers.IO) {
        TelecomUtil.getDefaultOutgoingPhoneAccount(this@openSimChooser, telecomManager, PhoneAccount.SCHEME_TEL)
    }

    if (phoneAccountHandle != null) {
        // A handle whose id is "E" takes the same path as having no accounts: a toast, then the
        // activity finishes.
        if (phoneAccountHandle.id != "E") {
            val extras = Bundle()
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
            // False means the account is not saved as the default for later calls; a null call
            // makes this a no-op.
            call?.phoneAccountSelected(phoneAccountHandle, false)
        } else {
            Toast.makeText(applicationContext, getString(com.dradadex.callscreen.R.string.no_sim_card_or_network), Toast.LENGTH_LONG).show()
            finish()
        }
    } else {
        val phoneAccountList = withContext(Dispatchers.IO) {
            val accounts = ArrayList<PhoneAccount>()
            // An exception is logged and the accounts collected so far are returned, possibly
            // none, which then leads to the toast-and-finish branch.
            try {
                val phoneAccountHandleList = telecomManager.callCapablePhoneAccounts
                for (handle in phoneAccountHandleList) {
                    val phoneAccount = telecomManager.getPhoneAccount(handle)
                    accounts.add(phoneAccount)
                }
            } catch (e: Exception) {
                AppLogger.instance.error("Failed to retrieve call-capable phone accounts. Exception: ${e.message}")
            }
            accounts
        }

        if (phoneAccountList.isNotEmpty()) {
            // While the activity is finishing no dialog is shown and the gathered accounts are
            // dropped.
            if (!isFinishing) {
                // The part after the tel scheme, or null when the call, its details or its handle
                // is missing.
                val contactNumber = call?.details?.handle?.schemeSpecificPart

                val fragmentManager = supportFragmentManager
                val dialog = PhoneAccountChooseDialog()
                dialog.contactNumber = contactNumber
                dialog.phoneAccounts = phoneAccountList
                dialog.show(fragmentManager, "javaClass")
            }
        } else {
            Toast.makeText(applicationContext, getString(com.dradadex.callscreen.R.string.no_sim_card_or_network), Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
