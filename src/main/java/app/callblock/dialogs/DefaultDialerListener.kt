package app.callblock.dialogs

import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertController
import androidx.appcompat.widget.c0_2
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_blocker.QuasaVelActivity
import dialog.DialogBuilder

class DefaultDialerListener(val activity: QuasaVelActivity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Nothing is launched for an activity that is already finishing.
            if (!activity.isFinishing) {
                // From Q onward the intent comes from c0_2.a using the RoleManager. Older versions
                // ask Telecom to make this package the default dialer.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val roleManager =
                        activity.getSystemService(Context.ROLE_SERVICE) as RoleManager
                    c0_2.a(roleManager)
                } else {
                    Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                        .putExtra(
                            TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                            activity.packageName
                        )
                }
                try {
                    // The outcome returns to the activity under DIALER_ACTIVITY_REQUEST_CODE.
                    activity.startActivityForResult(intent, activity.DIALER_ACTIVITY_REQUEST_CODE)
                } catch (e: ActivityNotFoundException) {
                    val builder =
                        DialogBuilder(activity, R.style.AlertDialogTheme)
                    val title = activity.getString(R.string.alert)
                    val altDialogBuilder: AlertController.AlertParams = builder.params
                    altDialogBuilder.mTitle = title
                    altDialogBuilder.mMessage = activity.getString(R.string.no_default_dialer_activity_message)
                    builder.setPositiveButton(
                        activity.getString(R.string.go_to_setting),
                        SettingsClickListener(activity)
                    )
                    // Showing a dialog on a finishing activity would fail, so this is checked
                    // again.
                    if (!activity.isFinishing) builder.show()
                }
            }
        }
    }
