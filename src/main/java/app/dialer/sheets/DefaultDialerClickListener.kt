/*
 * Handles the confirm button of a dialog that asks to make this app the default phone app. On
 * Android 10 and later it requests the dialer role from RoleManager. On older versions it sends
 * the change-default-dialer intent with this package's name. The result returns to the fragment
 * with request code 1. If no activity can handle the intent, an alert with a button to settings is
 * shown instead.
 */
package app.dialer.sheets

import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import app.permissions.DialogClickListener
import com.dradadex.callscreen.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class DefaultDialerClickListener(private val fragment: KeypadFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Returns when the activity is absent or finishing; != false covers both null and true.
        if (fragment.activity?.isFinishing != false) {
            return
        }

        val dialerIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = fragment.activity?.getSystemService(Context.ROLE_SERVICE) as RoleManager
            roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
        } else {
            Intent("android.telecom.action.CHANGE_DEFAULT_DIALER").putExtra(
                "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                fragment.activity?.packageName
            )
        }

        try {
            fragment.startActivityForResult(dialerIntent, 1)
        } catch (e: ActivityNotFoundException) {
            val builder = fragment.activity?.let { MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme) }
            if (builder != null) {
                builder.setTitle(fragment.getString(R.string.alert))
            }
            if (builder != null) {
                builder.setMessage(fragment.getString(R.string.no_default_dialer_activity_message))
            }

            builder?.setPositiveButton(
                fragment.getString(R.string.go_to_setting),
                DialogClickListener(fragment, 2)
            )

            // Checked again so that no alert is shown on an activity that has begun finishing.
            if (fragment.activity?.isFinishing == false) {
                builder?.show()
            }
        }
    }
}
