package app.rating

import android.view.View

import com.dradadex.callscreen.utils.PhUtils

import app.settings2.SettingsFragment

/**
 * The settings tab's "rate us" row (kind 4): shows the rate dialog.
 */
class RateClickHandler(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        PhUtils.showRateDialog(activity.supportFragmentManager)
    }
}
