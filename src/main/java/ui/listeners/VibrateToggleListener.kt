/*
 * Either flips the vibrate switch and saves it, or starts adding a number to the blocker. When the
 * app is the default dialer, it offers a two-option dialog. Otherwise it shows the blocker dialog
 * instead.
 */
package ui.listeners

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dradadex.callscreen.R
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.call_blocker.QuasaVelActivity
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.Preferences
import app.callblock.dialogs.AddNumberDialogClickListener
import app.callblock.dialogs.DialogCancelListener

/**
 * kind 0 toggles vibrate on the announcer screen. Any other kind opens the add-number flow on
 * QuasaVelActivity.
 */
class VibrateToggleListener(val activity: BaseOnBackPressActivity, val kind: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val act = activity as TorneTroActivity
                // As with the other switches, the saved preference always equals the value just
                // given to the switch.
                if (act.binding.vibrateSwitch.isChecked) {
                    act.binding.vibrateSwitch.isChecked = false
                    Preferences.setSpeakEnableVibrate(act.applicationContext, false)
                } else {
                    act.binding.vibrateSwitch.isChecked = true
                    Preferences.setSpeakEnableVibrate(act.applicationContext, true)
                }
            }
             else -> {
                val act = activity as QuasaVelActivity

                // The add-number choices are offered only when the app is the default dialer.
                if (FunctionHelper.isDefaultDialer(act.applicationContext)) {
                    // The array order sets the index each option has when
                    // AddNumberDialogClickListener is called: manual entry first, then choosing
                    // from contacts.
                    val addNumber = arrayOf<CharSequence>(
                            act.getString(R.string.add_contact_menually),
                            act.getString(R.string.choose_from_contact)
                    )
                    val addNumberDialogBuilder = MaterialAlertDialogBuilder(act, R.style.AlertDialogTheme)
                    addNumberDialogBuilder.setItems(addNumber, AddNumberDialogClickListener(act))
                    val addNumberDialog = addNumberDialogBuilder.create()
                    // Showing is skipped while the activity is finishing, so no dialog is attached
                    // to a closing window.
                    if (!act.isFinishing) {
                        addNumberDialog.show()
                    }
                    // The cancel listener is set after show(), and it is set even if the dialog
                    // was never shown; it only acts when the dialog is later cancelled.
                    addNumberDialog.setOnCancelListener(DialogCancelListener())
                } else {
                    // Without default-dialer status, the blocker dialog on QuasaVelActivity is
                    // shown in place of the add-number choices.
                    act.showBlockerDialog()
                }
            }
        }
    }
}
