/*
 * Shared click handler whose action depends on an integer type given at construction, with context
 * cast to the host that type expects. Type 0 shows a permission dialog from
 * AllRecentHistoryActivity, 1 opens the system screen for adding a contact, and 2 drives the
 * onboarding permission slide. Type 3 finishes ChangeCallButtonActivity with an ad, and any other
 * value shows an ad from SettingsFragment and opens DarkModeActivity. A host that does not match
 * its type fails with a ClassCastException when the view is clicked.
 */
package app.ui.click

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import callscreen.premium.PermissionRationaleListener

import com.dradadex.callscreen.R
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.call_button.ChangeCallButtonActivity
import com.dradadex.callscreen.mode.DarkModeActivity
import com.dradadex.callscreen.permission.activity.AppIntroActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.NotificationUtils

import contacts.ContactsFragment
import app.onboarding.DefaultDialerClickListener
import app.onboarding.PermissionSlideFragment
import app.permissions.DismissDialogListener
import app.settings2.SettingsFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Typed Any so that both activities and fragments can be passed; each branch casts it to the host
 * it needs.
 */
class ActionClickListener(private val context: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = context as AllRecentHistoryActivity
                // When the activity's check returns true, a rationale dialog is shown; otherwise a
                // dialog whose message points to settings is shown.
                if (activity.shouldShowRequestPermissionRationale())
                    FunctionHelper.showPermissionRationaleDialog(
                        activity,
                        activity.getString(R.string.contact_permission_needed),
                        PermissionRationaleListener(activity, 2),
                    )
                else
                    FunctionHelper.showSettingsDialog(
                        activity,
                        activity.getString(R.string.contact_permission_needed_settings)
                    )
            }

            1 -> {
                val fragment = context as ContactsFragment
                try {
                    // ACTION_INSERT on the contacts URI asks another app to create a contact. When
                    // no app handles it, a short toast is shown instead.
                    val intent = Intent(
                        Intent.ACTION_INSERT,
                        ContactsContract.Contacts.CONTENT_URI
                    )
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        fragment.activity, fragment.activity
                            ?.getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                val fragment = context as PermissionSlideFragment
                // Until the app is the default dialer, only this explanation dialog appears, and
                // its positive button hands off to DefaultDialerClickListener.
                if (!FunctionHelper.isDefaultDialer(fragment.activity)) {
                    // Every builder call is null-safe because a detached fragment has no activity;
                    // in that case nothing is shown.
                    val builder =
                        fragment.activity?.let { MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme) }
                    builder?.setTitle(fragment.activity?.getString(R.string.default_dialer_info_title))
                    builder?.setMessage(fragment.activity?.getString(R.string.default_dialer_info_description))
                    builder?.setPositiveButton(
                        fragment.activity?.getString(R.string.default_dialer_positive),
                        DefaultDialerClickListener(fragment)
                    )
                    builder?.setNegativeButton(
                        fragment.activity?.getString(R.string.default_dialer_nagative),
                        DismissDialogListener()
                    )
                    // Not shown while the activity is finishing, because a dialog cannot attach to
                    // a window that is going away.
                    if (fragment.activity?.isFinishing == false && builder != null) builder.show()
                } else {
                    // Once the app is the default dialer, missing permissions are requested only
                    // when the host is AppIntroActivity; any other host does nothing. When all
                    // permissions are granted, the full-screen notification settings open.
                    if (!fragment.hasAllPermissions()) {
                        val parent = fragment.requireActivity() as AppCompatActivity
                        if (parent is AppIntroActivity) {
                            parent.requestPermissions()
                        }
                    } else {
                        NotificationUtils.openFullScreenNotificationSettings(fragment.requireActivity())
                    }
                }
            }

            3 -> {
                // Held as the base type, so finishWithAd comes from BaseOnBackPressActivity.
                val activity: BaseOnBackPressActivity = context as ChangeCallButtonActivity
                activity.finishWithAd()
            }

            else -> {
                // Every type other than 0 to 3 lands here, so any unexpected value needs a
                // SettingsFragment host. The ad is shown before the dark mode screen starts.
                val fragment = context as SettingsFragment
                fragment.showInterstitialAd()
                fragment.startActivity(Intent(fragment.activity, DarkModeActivity::class.java))
            }
        }
    }
}
