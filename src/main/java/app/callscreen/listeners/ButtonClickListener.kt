/*
 * Sends a click to one of several unrelated handlers chosen by the action code: a rate dialog on
 * the success screen, a contact-permission prompt on the recent history screen, or dismissing a
 * snackbar. The target is cast to the type each branch expects, so a wrong action and target pair
 * throws ClassCastException on click.
 */
package app.callscreen.listeners

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.dradadex.callscreen.R
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import callscreen.premium.PermissionRationaleListener

class ButtonClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val activity = target as SuccessActivity
                PhUtils.showRateDialog(activity.supportFragmentManager)
            }
            2 -> {
                val activity = target as AllRecentHistoryActivity
                // A true rationale check shows the explanation dialog, whose listener carries code
                // 2. Otherwise a dialog pointing to settings is shown instead.
                if (activity.shouldShowRequestPermissionRationale()) {
                    FunctionHelper.showPermissionRationaleDialog(
                        activity,
                        activity.getString(R.string.contact_permission_needed),
                        PermissionRationaleListener(activity, 2)
                    )
                } else {
                    FunctionHelper.showSettingsDialog(
                        activity,
                        activity.getString(R.string.contact_permission_needed_settings)
                    )
                }
            }
            else -> {
                (target as Snackbar).dismiss()
            }
        }
    }
}
