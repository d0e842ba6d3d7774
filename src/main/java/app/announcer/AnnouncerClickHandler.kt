package app.announcer

import android.content.Intent
import android.view.View

import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity

import app.settings2.SettingsFragment

/**
 * The settings tab's "caller name announcer" row (kind 2): opens the announcer settings after an
 * interstitial.
 */
class AnnouncerClickHandler(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showInterstitialAd()
        fragment.startActivity(Intent(fragment.activity, TorneTroActivity::class.java))
    }
}
