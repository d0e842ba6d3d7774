package accountchooser

import app.permissions.MultiplePermissionsRequester
import com.dradadex.callscreen.phone_account_choose.PhoneAccountChooseActivity

/**
 * PhoneAccountChooseActivity's permission callbacks: kind 0 (all granted) places the call or
 * offers the account chooser; kind 1 (a result that still allows a rationale) closes the screen.
 */
class ActivityAction(val activity: PhoneAccountChooseActivity, val kind: Int) :
    (MultiplePermissionsRequester) -> Unit,
    (MultiplePermissionsRequester, Map<String, Boolean>) -> Unit {

    override fun invoke(requester: MultiplePermissionsRequester) = run()

    override fun invoke(requester: MultiplePermissionsRequester, result: Map<String, Boolean>) = run()

    private fun run() {
        when (kind) {
            0 -> activity.placeCallOrChooseAccount()
            else -> activity.finish()
        }
    }
}
