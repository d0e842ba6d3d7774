package app.fullscreen

import android.view.View

import com.dradadex.callscreen.utils.NotificationUtils

import app.settings2.SettingsFragment

/**
 * The settings tab's full-screen permission card (kind 2): opens the system page where the
 * full-screen notification permission is granted.
 */
class FullScreenClickHandler(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        NotificationUtils.openFullScreenNotificationSettings(activity)
    }
}
