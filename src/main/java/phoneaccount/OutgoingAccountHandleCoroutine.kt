/*
 * Looks up the default outgoing account for the tel scheme through TelecomUtil, passing on the
 * manager even when it is null; a null result sends InitViewsCoroutine to the account list.
 */
package phoneaccount

import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.dradadex.callscreen.phone_account_choose.PhoneAccountChooseActivity
import com.dradadex.callscreen.utils.TelecomUtil

class OutgoingAccountHandleCoroutine(val activity: PhoneAccountChooseActivity, val manager: TelecomManager?) {

    operator fun invoke(): PhoneAccountHandle? {
        return TelecomUtil.getDefaultOutgoingPhoneAccount(activity, manager, PhoneAccount.SCHEME_TEL)
    }
}
