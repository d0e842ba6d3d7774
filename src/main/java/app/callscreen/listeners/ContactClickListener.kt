/*
 * Routes a click by action code to contacting support from the success screen, to the
 * contact-permission prompt on the recent history screen, or to opening the help screen from
 * settings. The target is cast per branch, so a mismatched target and action fails at click time.
 */
package app.callscreen.listeners

import android.content.Intent
import android.view.View
import com.dradadex.callscreen.R
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import com.dradadex.callscreen.help.HelpActivity
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import app.settings2.SettingsFragment
import callscreen.premium.PermissionRationaleListener

class ContactClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val activity = target as SuccessActivity
                PhUtils.contactSupport(activity)
            }
            3 -> {
                val activity = target as AllRecentHistoryActivity
                // This makes the same rationale-or-settings choice as ButtonClickListener's action
                // 2, including the listener code 2.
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
                // Every action other than 0 and 3, including 1 and 2, lands here and expects a
                // SettingsFragment.
                val fragment = target as SettingsFragment
                fragment.showInterstitialAd()
                Intent(fragment.activity, HelpActivity::class.java).also { fragment.startActivity(it.putExtra("helpType", 0)) }
            }
        }
    }
}
