/*
 * Collects the PhoneAccount behind each call-capable handle, skipping null handles and handles
 * with no account; InitViewsCoroutine runs it on Dispatchers.IO.
 */
package phoneaccount

import android.telecom.PhoneAccount
import android.telecom.TelecomManager
import logging.AppLogger

class PhoneAccountsCoroutine(val manager: TelecomManager) {

    operator fun invoke(): ArrayList<PhoneAccount> {
        val accounts = ArrayList<PhoneAccount>()
        try {
            val callCapablePhoneAccounts = manager.callCapablePhoneAccounts
            for (phoneAccountHandle in callCapablePhoneAccounts) {
                phoneAccountHandle?.let { handle ->
                    val accountObject: PhoneAccount? = manager.getPhoneAccount(handle)
                    accountObject?.let { accounts.add(it) }
                }
            }
        } catch (e: Exception) {
            // After any exception, the accounts gathered so far are still returned, so the list
            // can be partial or empty.
            AppLogger.logError("Failed to retrieve call-capable phone accounts. Exception: ${e.message}")
        }
        return accounts
    }
}
