/*
 * Requests a fixed set of permissions for an activity and reports the outcome through optional
 * callbacks. requestPermissions either reports that all are granted, hands the permissions that
 * need a rationale to onShowRationale, or launches the system request for the missing ones. The
 * result comes back through DelegatingCallback, which routes it to onAllGranted,
 * onPermissionsResult or onDenied. An application lifecycle callback marks the requester destroyed
 * and unregisters the launcher when the host activity is destroyed, and requests are ignored after
 * that.
 */
package app.permissions

import activitycallbacks.ActivityCallback
import activitycallbacks.ActivityDestroyedListener
import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import timber.log.Timber

class MultiplePermissionsRequester(
    activity: AppCompatActivity,
    val permissions: Array<String>
) : ActivityDialogObserver(activity) {

    var onAllGranted: ((MultiplePermissionsRequester) -> Unit)? = null
    var onPermissionsResult: ((MultiplePermissionsRequester, Map<String, Boolean>) -> Unit)? = null
    var onShowRationale: ((MultiplePermissionsRequester, List<String>) -> Unit)? = null
    var onDenied: ((MultiplePermissionsRequester, Map<String, Boolean>, Boolean) -> Unit)? = null
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity is started.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            DelegatingCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>
        )
    private var activityCallbacks: ActivityCallback? = null
    var destroyed = false

    init {
        // The callback is built for the host's class, and its listener acts only once the callback
        // has been stored in activityCallbacks.
        ActivityCallback(activity.javaClass, object : ActivityDestroyedListener {
            override fun onActivityDestroyed(activity: Activity) {
                val callback = this@MultiplePermissionsRequester.activityCallbacks

                if (callback != null) {
                    this@MultiplePermissionsRequester.destroyed = true
                    activity.application?.unregisterActivityLifecycleCallbacks(callback)
                    permissionLauncher.unregister()
                }
            }
        }).also {
            activityCallbacks = it
            // When the activity has no application yet, nothing is registered and only an error is
            // logged, so destruction is not tracked by this requester.
            activity.application?.registerActivityLifecycleCallbacks(it)
                ?: Timber.e("Initialization of MultiplePermissionsRequester should be done when host activity had already created")
        }
    }

    override fun requestPermissions() {
        // Do not allow requesting permissions after the activity was destroyed
        if (destroyed || activity.isFinishing) return

        for (permission in permissions) {
            if (!hasPermission(activity, permission)) {
                // Show a rationale first if any permission needs one and none is shown yet
                if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } &&
                    !requestInProgress &&
                    onShowRationale?.also {
                        requestInProgress = true
                        val rationalizablePermissions = permissions
                            .asList()
                            .filter { permissionToRequest ->
                                ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionToRequest)
                            }
                        it(this, rationalizablePermissions)
                    } != null
                ) return
                permissionLauncher.launch(
                    permissions.filter { permissionToRequest ->
                        !hasPermission(activity, permissionToRequest)
                    }.toTypedArray()
                )
                return // All missing permissions are requested at once
            }
        }
        onAllGranted?.invoke(this)
    }
}
