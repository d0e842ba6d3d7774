package app.permissions

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import com.telriro.premiumhelper.PremiumHelper

/**
 * Shared callback that forwards each event to the object passed in [target], chosen by [kind].
 */
class DelegatingCallback(
    private val target: Any,
    private val kind: Int
) : ActivityResultCallback<Any> {

    /**
     * Here target must be a MultiplePermissionsRequester. An empty result is treated as not granted.
     * If any permission still allows a rationale, only onPermissionsResult runs; otherwise
     * onDenied runs.
     */
    override fun onActivityResult(p1: Any) {
        val requester = target as MultiplePermissionsRequester
        // Always an instance of Map<String, Boolean>
        val result = p1 as Map<String, Boolean>

        if (result.values.isEmpty() || !result.values.all { granted -> granted }) {
            // Check whether any permission can be rationalized once again
            val permissions = result.keys.toTypedArray()
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(requester.activity, permission)) {
                    requester.onPermissionsResult?.invoke(requester, result)
                    requester.requestInProgress = false
                    return
                }
            }
            // !requester.requestInProgress if the rationale was dismissed, it can be shown again
            requester.onDenied?.invoke(requester, result, !requester.requestInProgress)
            // Immediately after the callback, mark the state as 'not in progress'
            requester.requestInProgress = false
        } else {
            // All permissions are granted
            requester.onAllGranted?.invoke(requester)
            // Every requested permission, not just the keys of the result, is saved as "true"
            // under its own name.
            val preferences = PremiumHelper.getInstance().preferences
            for (permission in requester.permissions) {
                preferences.saveValue(permission, "true")
            }
            // Immediately after the callback, mark the state as 'not in progress'
            requester.requestInProgress = false
        }
    }
}
