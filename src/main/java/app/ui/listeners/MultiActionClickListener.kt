/*
 * Routes clicks by an integer type code to a target passed in untyped. Type 2 closes a fake-call
 * settings screen through finishWithAd, type 3 switches a dialer activity to its recent tab, and
 * any other code opens the consent dialog from a settings fragment's activity. The target must
 * match the type code, or the cast throws ClassCastException when the view is clicked.
 */
package app.ui.listeners

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dradadex.callscreen.R
import com.dradadex.callscreen.add_call_dialer.AddCallDialerDialerActivity
import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity
import com.dradadex.callscreen.utils.PhUtils
import app.recent.RecentFragment
import app.settings2.SettingsFragment

class MultiActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            2 -> {
                (target as FakeCallSettingActivity).finishWithAd()
            }

            3-> {
            (target as AddCallDialerDialerActivity).apply {
                // Screen 3 is the recent tab, so a click while it is already shown returns early
                // and skips a redundant fragment replace.
                if (currentScreen == 3)
                    return@onClick
                // Recent is shown as selected in icon and text color, and the favourite, contact
                // and keypad tabs as unselected.
                binding.recentImage .setImageResource(R.drawable.ic_recent_selected)
                binding.favouriteImage.setImageResource(R.drawable.ic_favourite_unselected)
                binding.contactImage.setImageResource(R.drawable.ic_contact_unselected)
                binding.keypadImage.setImageResource(R.drawable.ic_keypad_unselected)
                binding.favouriteText.setTextColor(getColor(R.color.bottom_view_unselected_color))
                binding.recentText.setTextColor(getColor(R.color.bottom_view_selected_color))
                binding.contactText.setTextColor(getColor(R.color.bottom_view_unselected_color))
                binding.keypadText.setTextColor(getColor(R.color.bottom_view_unselected_color))
                binding.mainFooter.setBackgroundColor(getColor(R.color.dialer_unselected_navigation_color))
                binding.settingTab.visibility=View.VISIBLE
                val transaction = supportFragmentManager.beginTransaction()
                val id = binding.containerLayout.id
                transaction.replace(id, RecentFragment())
                // commitAllowingStateLoss lets the replace go through even after the activity
                // state has been saved, but the change can be lost if that state is restored.
                transaction.commitAllowingStateLoss()
                // Set after the commit so the next click on this tab hits the early return.
                currentScreen=3
            } }
            else ->
                (target as SettingsFragment).activity?.let {
                    PhUtils.showConsentDialog(it as AppCompatActivity)
                }

        }
    }
}
