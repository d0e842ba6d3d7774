/*
 * Starts the system request to make this app the default dialer when a dialog button is clicked,
 * and returns the result to the activity under its dialer request code. If no activity can handle
 * that request, it shows an alert whose positive button hands control to SettingsClickListener.
 * Nothing is started or shown while the activity is finishing.
 */
package app.callblock.dialogs

import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_blocker.QuasaVelActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DefaultDialerListener(val activity: QuasaVelActivity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // The button index is ignored, so any button of the dialog this listener is attached
            // to starts the same request.
            if (!activity.isFinishing) {
                // From Q onward the intent is the RoleManager's request for the dialer role. Older versions
                // ask Telecom to make this package the default dialer.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val roleManager =
                        activity.getSystemService(Context.ROLE_SERVICE) as RoleManager
                    roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                } else {
                    Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                        .putExtra(
                            TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                            activity.packageName
                        )
                }
                try {
                    // The outcome comes back through the activity's onActivityResult, tagged with
                    // DIALER_ACTIVITY_REQUEST_CODE.
                    activity.startActivityForResult(intent, activity.DIALER_ACTIVITY_REQUEST_CODE)
                } catch (e: ActivityNotFoundException) {
                    val builder =
                        MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                    val title = activity.getString(R.string.alert)
                    builder.setTitle(title)
                    builder.setMessage(activity.getString(R.string.no_default_dialer_activity_message))
                    builder.setPositiveButton(
                        activity.getString(R.string.go_to_setting),
                        SettingsClickListener(activity)
                    )
                    // The activity may have started finishing since the first check, and showing a
                    // dialog on a finishing activity can fail.
                    if (!activity.isFinishing) builder.show()
                }
            }
        }
    }
