/*
 * Handles a click in one of two ways. kind 0 flips the silent switch on the announcer screen and
 * saves its new value. Any other kind closes the general settings screen with its exit animation.
 */
package ui.listeners

import android.view.View
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import com.dradadex.callscreen.general_setting.GeneralSettingActivity
import com.dradadex.callscreen.utils.Preferences

class SilentToggleListener(val activity: BaseOnBackPressActivity, val kind: Int) :
        View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val act = activity as TorneTroActivity
                // The switch is read before it changes, and each branch saves the same value it
                // sets, so the preference and the switch stay in step after every click.
                if (act.binding.silentSwitch.isChecked) {
                    act.binding.silentSwitch.isChecked = false
                    Preferences.setSpeakEnableSilent(act.applicationContext, false)
                } else {
                    act.binding.silentSwitch.isChecked = true
                    Preferences.setSpeakEnableSilent(act.applicationContext, true)
                }

            }
             else -> {
                // Any kind other than 0 lands here, so the activity must be a
                // GeneralSettingActivity.
                val act = activity as GeneralSettingActivity
                act.finishWithAnimation()
            }
        }
    }
}
