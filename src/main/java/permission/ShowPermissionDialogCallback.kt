/*
 * Shows a one-button dialog through the requester, using the intro activity's strings and the
 * system OK label on the button.
 */
package permission

import app.permissions.MultiplePermissionsRequester
import com.dradadex.callscreen.R
import com.dradadex.callscreen.permission.activity.AppIntroActivity

class ShowPermissionDialogCallback(private val activity: AppIntroActivity) : Function2<MultiplePermissionsRequester, List<String>, Unit> {
    override operator fun invoke(requester: MultiplePermissionsRequester, list: List<String>) {
        with(activity) {
            // The permission list passed in is not used, so the same dialog appears whatever it
            // holds.
            requester.showOneButtonDialog(
                getString(R.string.permission_needed_title),
                getString(R.string.permission_needed_description_small),
                getString(android.R.string.ok)
            )
        }
    }
}
