/*
 * Handles taps for four screens, picked by screenType. It switches the dialer to its favourites
 * tab, dismisses a snackbar, answers the ringing call from the call screen, or opens the privacy
 * policy from settings. Each branch casts objects unchecked with as, so the caller must pair each
 * screenType with the matching object type, or the tap throws ClassCastException. The favourites
 * branch mirrors the keypad branch of ScreenActionClickListener, and both share the activity's
 * currentScreen value.
 */
package clickhandlers

import android.telecom.VideoProfile
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.dradadex.callscreen.R
import com.dradadex.callscreen.add_call_dialer.AddCallDialerDialerActivity
import app.settings2.SettingsFragment
import com.dradadex.callscreen.call_screen.CallScreenActivity
import favourite.FavouriteFragment
import com.dradadex.callscreen.utils.CallManager
import com.dradadex.callscreen.utils.PhUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// screenType selects the action: 1 favourite tab, 2 snackbar dismiss,
// 3 ringing call, otherwise privacy policy.
internal class ScreenNavClickListener(
    private val objects: Any,
    private val screenType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (screenType) {
            1 -> {
                (objects as AddCallDialerDialerActivity).apply {
                    // currentScreen 4 marks favourites as current, so a repeat tap skips the icon
                    // updates and the fragment replace.
                    if (currentScreen != 4) {
                        // Favourites gets the selected icon and text, and recent, contact and
                        // keypad are set to unselected.
                        binding.recentImage.setImageResource(R.drawable.ic_recent_unselected)
                        binding.favouriteImage.setImageResource(R.drawable.ic_favourite_selected)
                        binding.contactImage.setImageResource(R.drawable.ic_contact_unselected)
                        binding.keypadImage.setImageResource(R.drawable.ic_keypad_unselected)

                        binding.favouriteText.setTextColor(getColor(R.color.bottom_view_selected_color))
                        binding.recentText.setTextColor(getColor(R.color.bottom_view_unselected_color))
                        binding.contactText.setTextColor(getColor(R.color.bottom_view_unselected_color))
                        binding.keypadText.setTextColor(getColor(R.color.bottom_view_unselected_color))

                        // Unlike the keypad tab, favourites uses the unselected footer color and
                        // shows the settings tab.
                        binding.mainFooter.setBackgroundColor(getColor(R.color.dialer_unselected_navigation_color))
                        binding.settingTab.visibility = View.VISIBLE

                        // The replace is allowed even after state is saved. If the activity is
                        // then restored, the switch may not persist.
                        supportFragmentManager.beginTransaction()
                            .replace(binding.containerLayout.id, FavouriteFragment())
                            .commitAllowingStateLoss()

                        // 4 is the value the check above treats as "favourites already shown".
                        currentScreen = 4
                    }
                }
            }
            2 -> {
                (objects as Snackbar).dismiss()
            }
            3 -> {
                val activity = objects as CallScreenActivity
                // TTS is released before the call is answered, so any announcement in progress is
                // stopped first.
                CallManager.releaseTTS()
                // The ringing call is looked up on the tap's thread from the call screen's list.
                // If no call is ringing, the value is null and nothing is answered.
                val ringingCall = CallManager.getRingingCall(CallScreenActivity.getCallList())
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // answer runs on the IO dispatcher inside the activity's lifecycle scope, so
                    // it is dropped if the activity is destroyed before it starts.
                    // STATE_AUDIO_ONLY answers without video.
                    ringingCall?.answer(VideoProfile.STATE_AUDIO_ONLY)
                }
            }
            else -> {
                (objects as SettingsFragment).activity?.let {
                    // If the fragment is detached, activity is null and the policy is not shown.
                    PhUtils.showPrivacyPolicy(it)
                }
            }
        }
    }
}
