package app.settings2

import android.content.Intent
import android.view.View

import com.dradadex.callscreen.call_blocker.QuasaVelActivity

/**
 * The settings tab's "call blocker" row (kind 3): opens the blocked numbers after an interstitial.
 */
class CallBlockerClickHandler(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showInterstitialAd()
        fragment.startActivity(Intent(fragment.activity, QuasaVelActivity::class.java))
    }
}
