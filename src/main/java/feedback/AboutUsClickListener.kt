package feedback

import android.content.Intent
import android.view.View

import com.dradadex.callscreen.about.AboutActivity

import app.settings2.SettingsFragment

/**
 * The settings tab's "about us" row (kind 3): opens the about screen.
 */
class AboutUsClickListener(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, AboutActivity::class.java))
    }
}
