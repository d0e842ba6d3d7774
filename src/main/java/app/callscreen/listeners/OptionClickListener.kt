/*
 * Handles clicks by action code: sharing the app from the success screen, switching the dialer to
 * its contacts tab, requesting audio or storage access during onboarding, and opening flashlight
 * settings. Each branch casts the target to its own type, so the target and action must be paired.
 */
package app.callscreen.listeners

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import app.settings2.SettingsFragment
import com.dradadex.callscreen.R
import com.dradadex.callscreen.add_call_dialer.AddCallDialerDialerActivity
import com.dradadex.callscreen.flashlight_setting.FlashLightSettingActivity
import com.dradadex.callscreen.success_screen.SuccessActivity
import contacts.ContactsFragment
import app.onboarding.StoragePermissionFragment
import androidx.core.app.ActivityCompat

class OptionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val activity = target as SuccessActivity
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                // The description template is filled with the app name and then the package name.
                val shareBody = String.format(
                    activity.getString(R.string.share_app_description),
                    activity.getString(R.string.app_name),
                    activity.packageName
                )
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        String.format(activity.getString(R.string.share_app), activity.getString(R.string.app_name))
                    )
                )
            }
            2 -> {
                val activity = target as AddCallDialerDialerActivity
                // currentScreen 2 marks the contacts tab. The guard skips restyling and replacing
                // the fragment when that tab is already shown, and the assignment at the end makes
                // repeat clicks do nothing.
                if (activity.currentScreen != 2) {
                    activity.binding.contactImage.setImageResource(R.drawable.ic_contact_selected)
                    activity.binding.recentImage.setImageResource(R.drawable.ic_recent_unselected)
                    activity.binding.favouriteImage.setImageResource(R.drawable.ic_favourite_unselected)
                    activity.binding.keypadImage.setImageResource(R.drawable.ic_keypad_unselected)

                    activity.binding.contactText.setTextColor(activity.getColor(R.color.bottom_view_selected_color))
                    activity.binding.recentText.setTextColor(activity.getColor(R.color.bottom_view_unselected_color))
                    activity.binding.favouriteText.setTextColor(activity.getColor(R.color.bottom_view_unselected_color))
                    activity.binding.keypadText.setTextColor(activity.getColor(R.color.bottom_view_unselected_color))
                    activity.binding.mainFooter.setBackgroundColor(activity.getColor(R.color.dialer_unselected_navigation_color))

                    activity.supportFragmentManager.beginTransaction().apply {
                        replace(
                            activity.binding.containerLayout.id,
                            ContactsFragment().apply { arguments = Bundle().apply { putBoolean("isForPick", false) } })
                        // commitAllowingStateLoss lets the replacement run even after the activity
                        // has saved its state, but the change can then be lost when the activity
                        // is restored.
                        commitAllowingStateLoss()
                    }
                    activity.currentScreen = 2
                }
            }
            3 -> {
                val fragment = target as StoragePermissionFragment
                // A detached fragment has a null activity, so the click does nothing. The request
                // goes through the activity, so its result, with request code 10, arrives in the
                // activity's permission callback.
                fragment.activity?.let {
                    ActivityCompat.requestPermissions(
                        it, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
                        } else {
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }, 10
                    )
                }
            }
            else -> {
                // Any action other than 0, 2 and 3 lands here, showing an interstitial ad first.
                val fragment = target as SettingsFragment
                fragment.showInterstitialAd()
                fragment.startActivity(Intent(fragment.activity, FlashLightSettingActivity::class.java))
            }
        }
    }
}
