/*
 * Places an outgoing call to activity.phoneNumber once a default-dialer request has returned, or
 * asks which account to use. The default outgoing tel account and the call-capable account list
 * are read on Dispatchers.IO. The toasts, placeCall, the dialog and finish run back in the
 * caller's context, so the caller must be on the main thread. A usable default handle reaches
 * placeCall through EXTRA_PHONE_ACCOUNT_HANDLE; without one, PhoneAccountChooseDialog gets the
 * number and the accounts.
 */
package callintent

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.TelecomManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import androidx.core.content.ContextCompat

import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_Intent.CallIntentActivity
import com.dradadex.callscreen.utils.TelecomUtil

import logging.AppLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import phoneaccount.PhoneAccountChooseDialog

internal suspend fun checkSetDefaultDialerResult(activity: CallIntentActivity) {
    val telecomManager =
        activity.getSystemService(AppCompatActivity.TELECOM_SERVICE) as TelecomManager
    val phoneAccountHandle = withContext(Dispatchers.IO) {
        TelecomUtil.getDefaultOutgoingPhoneAccount(
            activity, telecomManager, "tel"
        )
    }

    if (phoneAccountHandle != null) {
        // A handle whose id is "E" is not dialed: the no-SIM-or-network message is shown and the
        // activity closes.
        if (phoneAccountHandle.id != "E") {
            val uri: Uri = Uri.fromParts("tel", activity.phoneNumber, null)
            val extras = Bundle().apply {
                putParcelable(
                    TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
                    phoneAccountHandle
                )
            }
            // CALL_PHONE and READ_PHONE_STATE must both be granted; if either is missing, no call
            // is placed and the activity stays open with no message.
            if ((ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CALL_PHONE
                )
                        == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_PHONE_STATE
                )
                        == PackageManager.PERMISSION_GRANTED)
            ) {
                telecomManager.placeCall(uri, extras)
                activity.finish()
            }
        } else {

            Toast.makeText(
                activity.applicationContext,
                activity.getString(R.string.no_sim_card_or_network),
                Toast.LENGTH_LONG
            ).show()
            activity.finish()
        }
    } else {
        val phoneAccounts = withContext(Dispatchers.IO) {
            val list = ArrayList<PhoneAccount>()
            try {
                // Null handles are skipped. An exception while listing is logged and ends the
                // loop, but the accounts added before it stay, so the result can be a partial,
                // non-empty list.
                telecomManager.callCapablePhoneAccounts.forEach { phoneAccountHandle ->
                    phoneAccountHandle?.let {
                        list.add(telecomManager.getPhoneAccount(it))
                    }
                }
            } catch (e: Exception) {
                AppLogger.instance.log("Failed to retrieve accounts in result: ${e.message}")
            }
            list
        }

        if (phoneAccounts.isNotEmpty()) {
            // No dialog is attached if the activity is already finishing, and this branch then
            // does nothing else.
            if (!activity.isFinishing) {
                PhoneAccountChooseDialog().also { dialog ->
                    dialog.contactNumber = activity.phoneNumber
                    dialog.phoneAccounts = phoneAccounts
                }.show(
                    activity.supportFragmentManager, "javaClass"
                )
            }
        } else {
            Toast.makeText(
                activity.applicationContext,
                activity.getString(R.string.no_sim_card_or_network),
                Toast.LENGTH_LONG
            ).show()
            activity.finish()
        }
    }
}
