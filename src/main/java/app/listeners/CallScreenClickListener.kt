/*
 * Handles clicks for several screens, choosing the action by the purpose code given at
 * construction and casting the stored context to the screen that code expects. Codes 0 to 3 reset
 * the fake call ringtone, dismiss a fake call, open the phone account settings, or block and
 * unblock a number. Every other code runs the unhold logic on CallScreenActivity. If the context
 * has the wrong type for its code, the cast throws ClassCastException at click time.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.provider.BlockedNumberContract
import android.view.View
import android.widget.Toast
import app.calldetail.CallBackDetailDialog
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.fake_call_ringtone.FakeCallRingtoneActivity
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity
import com.dradadex.callscreen.general_setting.GeneralSettingActivity
import com.dradadex.callscreen.utils.CallManager
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.NotificationUtils
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.TelecomAdapter
import java.util.UUID

class CallScreenClickListener(_context: Any, _purpose: Int) : View.OnClickListener {
    /**
     * This is typed Any so that one listener class can serve both activities and a dialog. The
     * branch taken in onClick decides which type it must actually be.
     */
    val context: Any? = _context
    val purpose: Int = _purpose
    override fun onClick(v: View?) {
        when (purpose) {
            X_TV_SETTING -> {
                (context as GeneralSettingActivity).also {
                    try {
                        PhUtils.ignoreNextAppStart()
                        // If no activity on the device handles the phone accounts action, the
                        // exception is caught and the click has no visible effect.
                        it.startActivity(
                            Intent("android.telecom.action.CHANGE_PHONE_ACCOUNTS")
                        )
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }

            CUSTOM_RINGTONE -> {
                (context as FakeCallRingtoneActivity).also {
                    // The manager lookup may return null, and then the old channel is left in
                    // place. Otherwise the channel named by the stored id is removed before a new
                    // id is saved.
                    NotificationUtils.getNotificationManager(it.applicationContext)
                        ?.deleteNotificationChannel(
                            Preferences.getCurrentNotificationChannelIDName(it.applicationContext)
                        )
                    Preferences.setFakeCallDefaultRingtoneSelect(it.applicationContext, true)
                    // A random UUID makes each saved id distinct, for example FAKE_CALL_ followed
                    // by 36 characters. A channel created later under this id therefore never
                    // shares the deleted channel's id.
                    Preferences.setCurrentNotificationChannelIDName(
                        it.applicationContext,
                        "FAKE_CALL_${UUID.randomUUID()}"
                    )
                    // Switches the screen's icons so the default ringtone shows as selected.
                    it.binding.selectedIcon.visibility = View.VISIBLE
                    it.binding.unselectedIcon.visibility = View.GONE
                    Toast.makeText(
                        it.applicationContext,
                        it.getString(R.string.ringtone_set_successfully),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            BACK_BUTTON_HIDE_ON_OUTSIDE_TOUCH -> {
                (context as FakeCallScreenActivity).dismissCall()
            }

            BLOCK_NUMBER -> {
                (context as CallBackDetailDialog).also { dialog ->
                    if (dialog.isAdded) {
                        try {
                            // The action runs only while the dialog is added, and only when the
                            // app is the default dialer, since the platform gives blocked-number
                            // access to the default dialer. Otherwise the can_not_block toast
                            // appears and the dialog stays open.
                            if (FunctionHelper.isDefaultDialer(dialog.activity)) {
                                if (BlockedNumberContract.isBlocked(dialog.activity, dialog.phoneNumber)) {
                                    val values = ContentValues()
                                    values.put(
                                        BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, dialog.phoneNumber
                                    )
                                    // To unblock, the number is inserted to obtain a row URI, and
                                    // that URI is then deleted. When insert returns null, no
                                    // delete call is made.
                                    val uri = dialog.activity?.contentResolver?.insert(
                                        BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                                        values
                                    )
                                    if (uri != null) {
                                        dialog.activity?.contentResolver?.delete(uri, null, null)
                                    }
                                    Toast.makeText(
                                        dialog.activity,
                                        dialog.getString(R.string.number_unblock_successfully),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    dialog.binding.textBlockCaller.text = dialog.getString(R.string.block)
                                } else {
                                    val values = ContentValues()
                                    values.put(
                                        BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, dialog.phoneNumber
                                    )
                                    dialog.activity?.contentResolver?.insert(
                                        BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                                        values
                                    )
                                    Toast.makeText(
                                        dialog.activity,
                                        dialog.getString(R.string.number_block_successfully),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // The label is flipped to the opposite action just before the
                                    // dialog is dismissed.
                                    dialog.binding.textBlockCaller.text = dialog.getString(R.string.unblock)
                                }
                                dialog.dismiss()
                            } else {
                                Toast.makeText(dialog.activity, dialog.getString(R.string.can_not_block), Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: IllegalArgumentException) {
                            // Each of the four caught exception types shows the same can_not_block
                            // toast and leaves the dialog open.
                            Toast.makeText(dialog.activity, dialog.getString(R.string.can_not_block), Toast.LENGTH_SHORT).show()
                        } catch (e: SQLiteException) {
                            Toast.makeText(dialog.activity, dialog.getString(R.string.can_not_block), Toast.LENGTH_SHORT).show()
                        } catch (e: IllegalStateException) {
                            Toast.makeText(dialog.activity, dialog.getString(R.string.can_not_block), Toast.LENGTH_SHORT).show()
                        } catch (e: SecurityException) {
                            Toast.makeText(dialog.activity, dialog.getString(R.string.can_not_block), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            else -> {
                (context as CallScreenActivity).also {
                    // Nothing happens unless hold is enabled on the screen.
                    if (it.isHoldEnabled) {
                        it.currentCall =
                            CallScreenActivity.getPrimaryCall()
                        val highlightCall =
                            CallManager.getHoldCall(CallScreenActivity.getCallList())
                        if (it.currentCall != null) {
                            // When the primary call's state is 3, that call itself is passed to
                            // unholdCall. Otherwise, or when there is no primary call, the call
                            // that CallManager.getHoldCall picked from the call list is used.
                            if (it.currentCall!!.state == 3) {
                                TelecomAdapter.instance?.unholdCall(it.currentCall)
                            } else {
                                TelecomAdapter.instance?.unholdCall(highlightCall)
                            }
                        } else {
                            TelecomAdapter.instance?.unholdCall(highlightCall)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These codes are private, so callers outside this class pass the matching raw integers.
         * Only the values matter, not the order of declaration.
         */
        private const val X_TV_SETTING = 2
        private const val CUSTOM_RINGTONE = 0
        private const val BACK_BUTTON_HIDE_ON_OUTSIDE_TOUCH = 1
        private const val BLOCK_NUMBER = 3
    }
}
