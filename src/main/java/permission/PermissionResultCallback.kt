/*
 * Handles a permission result for the intro activity: when the third argument is true, it asks the
 * requester to show a two-button dialog built from the activity's string resources.
 */
package permission

import app.permissions.MultiplePermissionsRequester
import com.dradadex.callscreen.R
import com.dradadex.callscreen.permission.activity.AppIntroActivity

class PermissionResultCallback(private val activity: AppIntroActivity) : Function3<MultiplePermissionsRequester, Map<String, Boolean>, Boolean, Unit> {
    override operator fun invoke(
        requester: MultiplePermissionsRequester,
        map: Map<String, Boolean>,
        isUserFinished: Boolean
    ) {
        with(activity) {
            // When this is false nothing is shown, and the result map is never read.
            if (isUserFinished) {
                requester.showTwoButtonDialog(
                    getString(R.string.permission_needed_title),
                    getString(R.string.permission_needed_description),
                    getString(R.string.permission_needed_position_button),
                    getString(R.string.permission_needed_negative_button)
                )
            }
        }
    }
}
