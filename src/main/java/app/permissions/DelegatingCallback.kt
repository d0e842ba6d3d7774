package app.permissions

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import callbacks.SuccessCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.telriro.premiumhelper.PremiumHelper
import k2.q_2
import n2.j
import t2.f_2
import t2.p0_2
import u2.b_2
import yads.co0
import yads.do0
import yads.zn0

/**
 * Shared callback that forwards each event to the object passed in [any], chosen by [kind].
 */
class DelegatingCallback(
    private val any: Any,
    private val kind: Int
) : ActivityResultCallback<Any>, do0, OnSuccessListener<Any?>,
    j.a_2  {

    /**
     * eventSource is ignored. state is stored with kind 4, which invoke handles like every kind
     * other than 3.
     */
    constructor(eventSource: b_2.a_2, state: f_2) : this(state, 4)

    override fun a(co: co0) {
        val f: zn0 = any as zn0
        f.b(co)
    }

    /**
     * Kind 3 needs any as p0_2 and p1 as q_2.b_2. Every other kind needs f_2 and b_2. The casts
     * are unchecked.
     */
    override fun invoke(p1: Any?) {
        when(kind) {
            3 -> {
                val c = any as p0_2
                val listener = p1 as q_2.b_2
                listener.onPlaybackSuppressionReasonChanged(c.n)
            }
            else -> {
                val c = any as f_2
                val listener = p1 as b_2
                listener.a(c)
            }
        }
    }

    /**
     * Here any must be a MultiplePermissionsRequester. An empty result takes the all-granted
     * branch. If any permission still allows a rationale, only onPermissionsResult runs; otherwise
     * onDenied runs.
     */
    override fun onActivityResult(p1: Any) {
        val c = any as MultiplePermissionsRequester
        // Always an instance of Map<String, Boolean>
        val result = p1 as Map<String, Boolean>

        if (result.values.isNotEmpty() && !result.values.all { granted -> granted }) {
            // Check whether any permission can be rationalized once again
            val permissions = result.keys.toTypedArray()
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(c.activity, permission)) {
                    c.onPermissionsResult?.invoke(c, result)
                    c.requestInProgress = false
                    return
                }
            }
            // !c.requestInProgress if the rationale was dismissed, it can be shown again
            c.onDenied?.invoke(c, result, !c.requestInProgress)
            // Immediately after the callback, mark the state as 'not in progress'
            c.requestInProgress = false
        } else {
            // All permissions are granted
            c.onAllGranted?.invoke(c)
            // Every requested permission, not just the keys of the result, is saved as "true"
            // under its own name.
            val preferences = PremiumHelper.getInstance().preferences
            for (permission in c.permissions) {
                preferences.saveValue(permission, "true")
            }
            // Immediately after the callback, mark the state as 'not in progress'
            c.requestInProgress = false
        }
    }

    override fun onSuccess(p1: Any?) {
        val f3: SuccessCallback = any as SuccessCallback
        f3.invoke(p1)
    }
}
