/*
 * Handles the rationale step of a MultiplePermissionsRequester. On every call it asks the
 * requester for a one-button dialog with the short permission description and the platform OK
 * label.
 */
package phoneaccount

import com.dradadex.callscreen.R
import com.dradadex.callscreen.phone_account_choose.PhoneAccountChooseActivity
import app.permissions.MultiplePermissionsRequester

class PermissionRationaleHandler(val activity: PhoneAccountChooseActivity) :
    Function2<MultiplePermissionsRequester, List<String>, Unit> {
    override fun invoke(requester: MultiplePermissionsRequester, result: List<String>) {
        requester.showOneButtonDialog(
            activity.getString(R.string.permission_needed_title),
            activity.getString(R.string.permission_needed_description_small),
            activity.getString(android.R.string.ok)
        )
    }

}
