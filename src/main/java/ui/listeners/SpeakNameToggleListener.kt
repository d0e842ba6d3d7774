/*
 * Flips the speak-name switch on the announcer screen and stores the new state in Preferences.
 */
package ui.listeners

import android.view.View
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import com.dradadex.callscreen.utils.Preferences

/**
 * kind 0 flips the speak-name switch on the announcer screen.
 */
class SpeakNameToggleListener(val target: Any, val kind: Int) :
        View.OnClickListener {
    override fun onClick(v: View) {
        // Only kind 0 has a branch; with any other kind the click does nothing.
        when (kind) {
            0 -> {
                val act = target as TorneTroActivity
                if (act.binding.speakNameSwitch.isChecked) {
                    act.binding.speakNameSwitch.isChecked = false
                    Preferences.setSpeakName(act.applicationContext, false)
                } else {
                    act.binding.speakNameSwitch.isChecked = true
                    Preferences.setSpeakName(act.applicationContext, true)
                }
            }
        }
    }
}
