/*
 * Dials activity.phoneNumber through the default outgoing tel account, or offers a choice of
 * call-capable accounts when there is no default. The account lookups run on Dispatchers.IO. The
 * toast, placeCall, dialog and finish run back in the caller's context, so the caller must be on
 * the main thread. The flow matches checkSetDefaultDialerResult, except that only CALL_PHONE is
 * checked and the activity stays open when no accounts are found.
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

internal suspend fun initOutgoingCall(activity: CallIntentActivity) {
    val telecomManager =
        activity.getSystemService(AppCompatActivity.TELECOM_SERVICE) as TelecomManager
    val phoneAccountHandle = withContext(Dispatchers.IO) {
        TelecomUtil.getDefaultOutgoingPhoneAccount(
            activity, telecomManager, "tel"
        )
    }

    if (phoneAccountHandle != null) {
        // An id of "E" gets the no-SIM-or-network toast and closes the activity instead of
        // dialing.
        if (phoneAccountHandle.id != "E") {
            val uri: Uri = Uri.fromParts("tel", activity.phoneNumber, null)
            val extras = Bundle().apply {
                putParcelable(
                    TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
                    phoneAccountHandle
                )
            }
            // Without CALL_PHONE the function returns early, so neither placeCall nor finish runs.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            telecomManager.placeCall(uri, extras)
            activity.finish()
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
                // Null entries are skipped; an exception is logged and ends the loop, leaving
                // whatever was added before it in the list.
                telecomManager.callCapablePhoneAccounts.forEach { phoneAccountHandle ->
                    phoneAccountHandle?.let {
                        list.add(telecomManager.getPhoneAccount(it))
                    }
                }
            } catch (e: Exception) {
                AppLogger.instance.log("Failed to retrieve call-capable phone accounts: ${e.message}")
            }
            list
        }

        if (phoneAccounts.isNotEmpty()) {
            if (!activity.isFinishing) {
                PhoneAccountChooseDialog().also { dialog ->
                    dialog.contactNumber = activity.phoneNumber
                    dialog.phoneAccounts = phoneAccounts
                }.show(
                    activity.supportFragmentManager, "javaClass"
                )
            }
        } else {
            // The message is shown, but unlike the "E" branch the activity is not finished here.
            Toast.makeText(
                activity.applicationContext,
                activity.getString(R.string.no_sim_card_or_network),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
