package app.settings2

import android.content.Intent
import android.view.View

import com.dradadex.callscreen.general_setting.GeneralSettingActivity

/**
 * The settings tab's "general settings" row (kind 7): opens them after an interstitial.
 */
class GeneralSettingClickHandler(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showInterstitialAd()
        fragment.startActivity(Intent(fragment.activity, GeneralSettingActivity::class.java))
    }
}
