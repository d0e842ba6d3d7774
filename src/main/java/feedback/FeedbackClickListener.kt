package feedback

import android.view.View

import com.dradadex.callscreen.utils.PhUtils

import app.settings2.SettingsFragment

/**
 * The settings tab's "about us" row (kind 3): opens the contact-support (feedback) mail.
 */
class FeedbackClickListener(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        PhUtils.contactSupport(activity)
    }
}
