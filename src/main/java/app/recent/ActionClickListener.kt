/*
 * Handles a dialog button click in one of two ways, picked by kind. With kind 0, target must be a
 * RecentFragment: it asks the system to make this app the default dialer, using RoleManager's role
 * request on Android Q and later or the TelecomManager change-dialer intent on older releases. If
 * no activity can handle that request, it shows an alert whose button is wired to
 * DialogActionListener with kind 2. With any other kind, target must be a ManageSpeedDialActivity,
 * which opens ContactPickActivity for a result. For kind 0, the reply comes back to
 * RecentFragment.onActivityResult, matched by the fragment's requestCode.
 */
package app.recent

import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.dradadex.callscreen.R
import com.dradadex.callscreen.contect_picker.ContactPickActivity
import com.dradadex.callscreen.speed_dial.ManageSpeedDialActivity

import app.listeners2.DialogActionListener

/**
 * target is cast to the type that kind selects, so a mismatched pair only fails with a
 * ClassCastException when the button is clicked.
 */
class ActionClickListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val that = target as RecentFragment
                // When the fragment has no activity, the comparison with false fails, so a
                // detached fragment does nothing.
                if (that.activity?.isFinishing == false) {
                    val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val roleManager =
                            that.activity?.getSystemService(Context.ROLE_SERVICE) as RoleManager
                        roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                    } else {
                        Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(
                                TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                that.activity?.packageName
                            )
                    }
                    try {
                        // The fragment's own requestCode (123) is used so that its
                        // onActivityResult can tell this reply apart from others.
                        that.startActivityForResult(intent, that.requestCode)
                    } catch (e: ActivityNotFoundException) {
                        // builder is null when the activity has gone, and every later step then
                        // does nothing through its null check.
                        val builder =
                            that.activity?.let { MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme) }
                        // Title and message of the fallback dialog
                        if (builder != null) {
                            builder.setTitle(that.getString(R.string.alert))
                        }
                        if (builder != null) {
                            builder.setMessage(that.getString(R.string.no_default_dialer_activity_message))
                        }
                        builder?.setPositiveButton(
                            that.getString(R.string.go_to_setting),
                            DialogActionListener(that, kind = 2)
                        )
                        // Finishing is checked again before showing, so the alert is never shown
                        // over an activity that is closing.
                        if (that.activity?.isFinishing == false) {
                            builder?.show()
                        }
                    }
                }
            }

            else -> {
                // Every kind other than 0 takes this branch, not only one particular value.
                val that: ManageSpeedDialActivity = target as ManageSpeedDialActivity
                val intent2 = Intent(
                    that.applicationContext,
                    ContactPickActivity::class.java,
                )
                // 12345 is the request code that the activity receives back in its result
                // callback.
                that.startActivityForResult(
                    intent2,
                    12345
                )
                // Called right after starting the picker so that these animations apply to that
                // transition.
                that.overridePendingTransition(
                    R.anim.slide_from_up,
                    R.anim.slide_to_down
                )
            }
        }
    }

}
