/*
 * Starts a call to the number in the activity's "contactNumber" extra. It first asks
 * OutgoingAccountHandleCoroutine, on Dispatchers.IO, for a default outgoing account. If there is
 * one, it places the call at once through TelecomManager and finishes the activity. Without a
 * default, it loads the call-capable accounts with PhoneAccountsCoroutine, also on IO, and hands
 * them with the number to a PhoneAccountChooseDialog. Each failure path shows the
 * no-SIM-or-network toast and finishes the activity.
 */
package phoneaccount

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.telecom.TelecomManager
import android.widget.Toast
import com.dradadex.callscreen.R
import com.dradadex.callscreen.phone_account_choose.PhoneAccountChooseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitViewsCoroutine(val activity: PhoneAccountChooseActivity) {

    suspend operator fun invoke() {

        val mCallsManager = activity.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

        // withContext returns to the caller's context when the lookup ends, so the Toast,
        // placeCall and dialog code below run wherever invoke was called from.
        val outgoingAccountHandle = withContext(Dispatchers.IO) {
            OutgoingAccountHandleCoroutine(activity, mCallsManager)()
        }
        if (outgoingAccountHandle != null) {
            // A handle whose id equals "E" is handled like a failed lookup: the toast is shown and
            // the activity closes.
            if (outgoingAccountHandle.id != "E") {
                try {
                    // Uri.fromParts throws NullPointerException for a null number, so a missing
                    // "contactNumber" extra ends in the catch below.
                    val uri = Uri.fromParts("tel", activity.intent.getStringExtra("contactNumber"), null)
                    val extras = Bundle()
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, outgoingAccountHandle)
                    mCallsManager!!.placeCall(uri, extras)
                    activity.finish()
                } catch (e: NullPointerException) {
                    Toast.makeText(
                            activity.applicationContext,
                            activity.getString(R.string.no_sim_card_or_network),
                            Toast.LENGTH_SHORT
                    ).show()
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
                PhoneAccountsCoroutine(mCallsManager!!)()
            }
            if (phoneAccounts.isNotEmpty()) {
                // The activity may have started finishing while the accounts were loading; the
                // dialog is then skipped, and finish is not called again.
                if (!activity.isFinishing) {
                    val contactNumber = activity.intent.getStringExtra("contactNumber")
                    val phoneAccountChooseDialog = PhoneAccountChooseDialog()
                    phoneAccountChooseDialog.apply {
                        this.contactNumber = contactNumber
                        this.phoneAccounts = phoneAccounts
                    }.show(activity.supportFragmentManager, "javaClass")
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
}
