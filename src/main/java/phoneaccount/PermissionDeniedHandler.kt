/*
 * Handles denied permissions for a MultiplePermissionsRequester. It acts only when canShowDialog
 * is true, and then asks the requester for a two-button dialog built from the permission-needed
 * title, description and button strings.
 */
package phoneaccount

import com.dradadex.callscreen.R
import com.dradadex.callscreen.phone_account_choose.PhoneAccountChooseActivity
import app.permissions.MultiplePermissionsRequester

class PermissionDeniedHandler(val activity: PhoneAccountChooseActivity) : Function3<MultiplePermissionsRequester, Map<String, Boolean>, Boolean, Unit> {
    override fun invoke(requester: MultiplePermissionsRequester, result: Map<String, Boolean>, canShowDialog: Boolean) {
        if (canShowDialog) requester.showTwoButtonDialog(
            activity.getString(R.string.permission_needed_title),
            activity.getString(R.string.permission_needed_description),
            activity.getString(R.string.permission_needed_position_button),
            activity.getString(R.string.permission_needed_negative_button)
        )
    }
}
