/*
 * Handles several buttons through one listener, choosing the work by kind and casting target to
 * the activity that kind expects. The four actions are closing the caller-info screen, toggling
 * the call flash, saving the chosen theme, and opening the recent-calls tab in the dialer. A
 * target of the wrong type throws ClassCastException. Kinds 1, 2 and any unlisted value all land
 * on the dialer branch.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dradadex.callscreen.R
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.fake_call_caller_info.FakeCallCallerInfoActivity
import com.dradadex.callscreen.flashlight_setting.FlashLightSettingActivity
import com.dradadex.callscreen.mode.DarkModeActivity
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import app.recent.RecentFragment

class ButtonClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity: Activity = target as FakeCallCallerInfoActivity
                activity.finish()
            }
            3 -> {
                val activity = target as FlashLightSettingActivity
                // The flash can only be toggled while the switch is on. setFlashEnabled receives
                // the opposite of flashEnabled, so true becomes false and false becomes true.
                if (activity.binding.flashSwitch.isChecked) {
                    if (activity.flashEnabled) {
                        activity.setFlashEnabled(false)
                    } else {
                        activity.setFlashEnabled(true)
                    }
                } else {
                    Toast.makeText(
                        activity.applicationContext,
                        activity.getString(R.string.need_to_enable_flash_on_call), Toast.LENGTH_LONG
                    ).show()
                }
            }
            4 -> {
                val activity = target as DarkModeActivity
                // The choice is stored before it is applied, and then the screen closes through
                // its back-press handling.
                Preferences.setThemeType(activity.applicationContext, activity.selectedTheme)
                PhUtils.applyThemeType(activity.selectedTheme)
                activity.handleBackPress()
            }
            else -> {
                val activity = target as DialerActivity
                // Same guard as the keypad tab. Tab 3 is rebuilt only when another tab is
                // selected, and currentTab is updated after the transaction.
                if (activity.currentTab != 3) {
                    activity.selectTab(3, true)
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    val id = activity.binding.containerLayout.id
                    transaction.replace(id, RecentFragment())
                    // commitAllowingStateLoss does not throw if the activity state is already
                    // saved, but the swap may then be lost on restore.
                    transaction.commitAllowingStateLoss()
                    activity.currentTab = 3
                }
            }
        }
    }
}
