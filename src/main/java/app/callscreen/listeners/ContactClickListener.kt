package app.callscreen.listeners

import android.content.Intent
import android.view.View
import com.google.android.material.textfield.f_2
import com.dradadex.callscreen.R
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import com.dradadex.callscreen.help.HelpActivity
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import app.settings2.SettingsFragment
import callscreen.premium.PermissionRationaleListener
import clickhandlers.StatefulFragment
import kotlinx.coroutines.flow.update

/**
 * Each action casts the target to its own type, so the pair must match. Any action above 3 expects
 * a SettingsFragment.
 */
class ContactClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        @Suppress("IMPLICIT_CAST_TO_ANY")
        when (action) {
            0 -> {
                val activity = target as SuccessActivity
                PhUtils.contactSupport(activity)
            }
            1 -> {
                val delegate = target as f_2
                // When i is null nothing happens, and p() runs only after the text is cleared.
                delegate.i?.let {
                    it.text?.clear()
                    delegate.p()
                }
            }
            2 -> {
                val dialog = target as StatefulFragment
                // update reapplies the copy to the latest state if another writer changed it
                // meanwhile. The seven positional booleans must stay in the order of copy's
                // parameters.
                dialog.viewModel.uiState.update { it.copy(false, false, false, false, true, false, false) }
            }
            3 -> {
                val activity = target as AllRecentHistoryActivity
                if (activity.hasContactPermission()) {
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
                val fragment = target as SettingsFragment
                fragment.showInterstitialAd()
                // The ad call comes first, and helpType 0 goes to HelpActivity as an extra.
                Intent(fragment.activity, HelpActivity::class.java).also { fragment.startActivity(it.putExtra("helpType", 0)) }
            }
        }
    }
}
