/*
 * Routes clicks by kind to one of four screens, casting activity to the type that kind expects.
 * The actions are closing the duration picker with no selection, closing the dark-mode screen
 * through finishWithAd, switching the dialer to its keypad tab, or sending '#' to the active call.
 * Kind 1 and any unlisted kind take the call-screen branch.
 */
package app.scroll

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.caller_name_announcer_duration.TorneTroDurationActivity
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.mode.DarkModeActivity
import com.dradadex.callscreen.utils.CallManager
import app.dialer.sheets.KeypadFragment

class ActivityClickListener(val activity: AppCompatActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val durationActivity: Activity = activity as TorneTroDurationActivity
                // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees a cancel with
                // an empty intent.
                durationActivity.setResult(0, Intent())
                durationActivity.finish()
            }
            2 -> {
                val backPressActivity: BaseOnBackPressActivity = activity as DarkModeActivity
                backPressActivity.finishWithAd()
            }
            3 -> {
                val dialerActivity = activity as DialerActivity
                // Skips the fragment transaction when tab 1 is already shown, so repeated taps
                // don't rebuild the keypad. currentTab is updated only after the transaction.
                if (dialerActivity.currentTab != 1) {
                    dialerActivity.selectTab(1, true)
                    val supportFragmentManager = dialerActivity.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    val id = dialerActivity.binding.containerLayout.id
                    transaction.replace(id, KeypadFragment())
                    // Allows the commit after state is saved, at the risk of the change being lost
                    // on restore.
                    transaction.commitAllowingStateLoss()
                    dialerActivity.currentTab = 1
                }
            }
            else -> {
                val callScreenActivity = activity as CallScreenActivity
                // The active call is looked up from the current call list at click time.
                callScreenActivity.appendDialedDigit(CallManager.getActiveCall(CallScreenActivity.getCallList()), '#')
            }
        }
    }
}
