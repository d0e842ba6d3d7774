/*
 * Button handler for the default-dialer dialogs. It either closes a dialog, finishes
 * CallIntentActivity, or starts the system request to make this app the default dialer, falling
 * back to a settings prompt when no screen can handle that request.
 */
package contactui.listeners

import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertDialog
import callintent.GoToSettingsListener
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_Intent.CallIntentActivity

/**
 * With type 0 the target is an AlertDialog to close. With 2 the target is a CallIntentActivity
 * that closes; any other value makes it a CallIntentActivity that asks to become the default
 * dialer.
 */
class DefaultDialerClickListener(
    val target: Any,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (type) {
            0 -> {
                val alertDialog = target as AlertDialog
                // cancel() reports the cancellation to any cancel listener, and dismiss() then
                // makes sure the window is closed.
                alertDialog.cancel()
                alertDialog.dismiss()
            }
            2 -> {
                // The negative button of CallIntentActivity's default-dialer question: no call.
                (target as CallIntentActivity).finish()
            }
            else -> {
                val activity = target as CallIntentActivity

                if (!activity.isFinishing) {
                    val intent: Intent
                    // Android Q and newer ask for the dialer role through RoleManager. Older
                    // versions use the TelecomManager change-dialer action, naming this package.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val roleManager = activity.getSystemService(Context.ROLE_SERVICE) as RoleManager
                        intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                    } else {
                        intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.packageName)
                    }

                    try {
                        if (!activity.isFinishing) {
                            // The user's answer comes back to the activity's onActivityResult
                            // under dialerRequestCode.
                            activity.startActivityForResult(intent, activity.dialerRequestCode)
                        }
                    } catch (e: ActivityNotFoundException) {
                        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        dialog.setTitle(activity.getString(R.string.alert))
                        dialog.setMessage(activity.getString(R.string.no_default_dialer_activity_message))
                        dialog.setPositiveButton(
                            activity.getString(R.string.go_to_setting),
                            GoToSettingsListener(activity)
                        )
                        // A dialog shown on a finishing activity can fail for lack of a valid
                        // window.
                        if (!activity.isFinishing) {
                            dialog.show()
                        }
                    }
                }
            }
        }
    }
}
