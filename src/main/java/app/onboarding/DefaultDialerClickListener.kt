package app.onboarding

import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager

import app.listeners2.DialogActionListener

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.FunctionHelper

/**
 * Dialog button handler on the permission slide that asks for this app to become the default
 * dialer. The result comes back through dialerLauncher, which refreshes the slide's icons.
 */
class DefaultDialerClickListener(val fragment: PermissionSlideFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.run {
            // Nothing to do if the activity is gone or finishing, or the app already is the default dialer
            if (activity == null || activity?.isFinishing == true || FunctionHelper.isDefaultDialer(activity?.applicationContext))
                return

            // Android 10+ asks for the dialer role, older versions use the telecom intent
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager = activity?.getSystemService(Context.ROLE_SERVICE) as RoleManager
                roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
            } else {
                Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity?.packageName)
            }
            // No activity handles the request: offer to open the settings instead
            try {
                fragment.dialerLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                val builder = activity?.let { MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme) }
                builder?.setTitle(getString(R.string.alert))
                builder?.setMessage(getString(R.string.no_default_dialer_activity_message))
                builder?.setPositiveButton(
                    getString(R.string.go_to_setting),
                    DialogActionListener(fragment, 2)
                )
                // Checked again because the activity may have started finishing while the launch
                // failed, and a dialog cannot be shown over a finishing activity.
                if (activity != null && activity?.isFinishing == false)
                    builder?.show()
            }
        }
    }
}
