/*
 * Handles a dialog button press in one of two ways, fixed by mode when the listener is built. Mode
 * 0 casts the host to FakeCallScreenActivity and starts its incoming-call sound. Any other mode
 * casts the host to AllRecentHistoryActivity and asks the system to make this app the default
 * dialer. On Android Q and later that request goes through RoleManager, and on older versions
 * through the TelecomManager change-default-dialer intent; both report back under the activity's
 * defaultDialerRequestCode. If no activity can handle the request, an alert with a settings button
 * is offered instead.
 */
package app.fakecall

import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context.ROLE_SERVICE
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.CallDialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dradadex.callscreen.R
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity

class ActivityDialogClickListener(private val activity: AppCompatActivity, private val mode: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The cast in each branch throws ClassCastException if the host activity does not match
        // the mode, so mode must agree with the activity passed in.
        when (mode) {
            0 -> {
                val mActivity = activity as FakeCallScreenActivity
                mActivity.startIncomingCallSound()
            }

            else -> {
                val mActivity = activity as AllRecentHistoryActivity
                try {
                    // A finishing activity is skipped, so no request is started from it.
                    if (!mActivity.isFinishing) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val roleManager =
                                mActivity.getSystemService(ROLE_SERVICE) as RoleManager
                            val roleRequestIntent = roleManager.createRequestRoleIntent(
                                RoleManager.ROLE_DIALER
                            )
                            mActivity.startActivityForResult(roleRequestIntent, mActivity.defaultDialerRequestCode)
                        } else {
                            val changeDefaultDialerIntent =
                                Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            changeDefaultDialerIntent.putExtra(
                                TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                mActivity.packageName
                            )
                            mActivity.startActivityForResult(
                                changeDefaultDialerIntent,
                                mActivity.defaultDialerRequestCode
                            )
                        }
                    }
                } catch (e: ActivityNotFoundException) {
                    // Reached only when no system screen can handle the dialer request; the dialog
                    // is built here but shown only if the activity is still not finishing.
                    val dialogNoDefaultDialerActivity =
                        MaterialAlertDialogBuilder(mActivity, R.style.AlertDialogTheme)
                    dialogNoDefaultDialerActivity.setTitle(mActivity.getString(R.string.alert))
                    dialogNoDefaultDialerActivity.setMessage(mActivity.getString(R.string.no_default_dialer_activity_message))
                    dialogNoDefaultDialerActivity.setPositiveButton(
                        mActivity.getString(R.string.go_to_setting),
                        CallDialogClickListener(mActivity)
                    )
                    if (!mActivity.isFinishing) {
                        dialogNoDefaultDialerActivity.show()
                    }
                }
            }
        }
    }
}
