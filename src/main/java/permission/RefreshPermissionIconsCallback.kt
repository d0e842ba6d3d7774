/*
 * Refreshes the permission slide's icons on the intro activity when the requester calls back.
 */
package permission

import app.permissions.MultiplePermissionsRequester
import com.dradadex.callscreen.permission.activity.AppIntroActivity

class RefreshPermissionIconsCallback(private val activity: AppIntroActivity) : Function1<MultiplePermissionsRequester, Unit> {
    override operator fun invoke(requester: MultiplePermissionsRequester) {
        with(activity) {
            val fragment = permissionSlide
            // Only a fragment that is added gets updated; otherwise the call does nothing.
            if (fragment.isAdded) {
                fragment.updateIcons()
            }
        }
    }
}
