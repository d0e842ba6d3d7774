/*
 * Handles three click actions, chosen by kind. kind 0 flips the speak-number switch and saves it.
 * kind 1 cancels the schedule screen with an empty result. Any other kind closes the blocker
 * screen with its exit animation. The activity's type must match the kind, or the cast throws.
 */
package ui.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.call_blocker.QuasaVelActivity
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import com.dradadex.callscreen.fake_call_schedule.ValteBexActivity
import com.dradadex.callscreen.utils.Preferences

class SpeakNumberToggleListener(val activity: BaseOnBackPressActivity, val kind: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val act = activity as TorneTroActivity
                // The switch is read before it changes, and the saved value always equals the
                // value just set.
                if (act.binding.speakNumberSwitch.isChecked) {
                    act.binding.speakNumberSwitch.isChecked = false
                    Preferences.setSpeakNumber(act.applicationContext, false)
                } else {
                    act.binding.speakNumberSwitch.isChecked = true
                    Preferences.setSpeakNumber(act.applicationContext, true)
                }
            }
            // RESULT_CANCELED is set before finish so that the caller receives it when this
            // activity closes.
            1 -> {
                (activity as ValteBexActivity).setResult(Activity.RESULT_CANCELED, Intent())
                activity.finish()
            }
            else -> {
                (activity as QuasaVelActivity).finishWithAnimation()
            }
        }
    }
}
