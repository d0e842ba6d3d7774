/*
 * Handles taps for three unrelated screens, picked by screenType: it switches the dialer activity
 * to its keypad tab, closes the contact search sheet, or opens the premium offering from settings.
 * The same listener class is built with a different objects value for each case. objects is cast
 * unchecked with as, so a value whose type does not match screenType throws ClassCastException on
 * the first tap.
 */
package clickhandlers

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dradadex.callscreen.R
import com.dradadex.callscreen.add_call_dialer.AddCallDialerDialerActivity
import app.dialer.sheets.ContactSearchSheet
import app.dialer.sheets.KeypadFragment
import app.settings2.SettingsFragment
import com.dradadex.callscreen.utils.PhUtils

// screenType selects the action: 1 keypad tab, 2 contact sheet, otherwise premium offering.
internal class ScreenActionClickListener(
    private val objects: Any,
    private val screenType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (screenType) {
            1 -> {
                (objects as AddCallDialerDialerActivity).apply {
                    // currentScreen 1 marks the keypad tab as current, so a repeat tap does nothing and
                    // the fragment is not replaced again.
                    if (currentScreen != 1) {
                        // The keypad icon and text get the selected look, and the other three tabs
                        // get the unselected look, so exactly one tab appears active.
                        binding.keypadImage.setImageResource(R.drawable.ic_keypad_selected)
                        binding.contactImage.setImageResource(R.drawable.ic_contact_unselected)
                        binding.recentImage.setImageResource(R.drawable.ic_recent_unselected)
                        binding.favouriteImage.setImageResource(R.drawable.ic_favourite_unselected)

                        binding.favouriteText.setTextColor(getColor(R.color.bottom_view_unselected_color))
                        binding.recentText.setTextColor(getColor(R.color.bottom_view_unselected_color))
                        binding.contactText.setTextColor(getColor(R.color.bottom_view_unselected_color))
                        binding.keypadText.setTextColor(getColor(R.color.bottom_view_selected_color))

                        // On the keypad tab the footer uses the selected navigation color and the
                        // settings tab is hidden. The favourites branch in ScreenNavClickListener
                        // does the reverse.
                        binding.mainFooter.setBackgroundColor(getColor(R.color.dialer_selected_navigation_color))
                        binding.settingTab.visibility = View.GONE

                        // commitAllowingStateLoss lets the replace go through even after the
                        // activity has saved its state. In that case the change can be lost if the
                        // activity is later restored.
                        supportFragmentManager.beginTransaction()
                            .replace(binding.containerLayout.id, KeypadFragment())
                            .commitAllowingStateLoss()

                        // This is set only after the replace is queued. It is the value the check
                        // above compares against on the next tap.
                        currentScreen = 1
                    }
                }
            }
            2 -> {
                val sheet = objects as ContactSearchSheet
                // The sheet is collapsed first and then its dialog is dismissed.
                sheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                sheet.dialog.dismiss()
            }
            else -> {
                (objects as SettingsFragment).activity?.let {
                    // If the fragment is detached, activity is null and the tap does nothing.
                    // "settings" is passed as the source of the offering.
                    PhUtils.showPremiumOffering(it, "settings")
                }
            }
        }
    }
}
