/*
 * Serves one shared click listener that does one of three things: toggle the call back screen
 * setting behind a purchase check, send an SMS from the detail dialog and close it, or change the
 * call's audio route. The audio branch either flips straight between speaker and earpiece or opens
 * a route picker sheet. Which of these two it does depends on whether the call's supported routes
 * include Bluetooth.
 */
package callscreen.premium

import android.os.Bundle
import android.telecom.CallAudioState
import android.view.View
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.general_setting.GeneralSettingActivity
import com.dradadex.callscreen.utils.AudioModeProvider
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.TelecomAdapter
import app.callui.AudioRouteSheet
import app.calldetail.CallBackDetailDialog

/**
 * action picks both the branch and the required type of target: 1 is GeneralSettingActivity, 2
 * is CallBackDetailDialog, and anything else is CallScreenActivity. A
 * mismatch throws ClassCastException.
 */
class ClickHandler(val target: Any, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> {
                //Call Back Screen
                with(target as GeneralSettingActivity) {
                    // Without an active purchase, the switch and the preference are left as they
                    // are and the premium offering is shown instead, unless the activity is
                    // finishing.
                    if (!PhUtils.hasActivePurchases()) {
                        if (!isFinishing) PhUtils.showPremiumOffering(
                            this,
                            "call_back_screen"
                        )
                        return
                    }
                    // The switch and the stored flag are flipped together so the preference
                    // follows what the switch shows; if applicationContext is null, only the
                    // switch changes.
                    if (binding.callBackScreenSwitch.isChecked) {
                        binding.callBackScreenSwitch.isChecked = false
                        applicationContext?.let {
                            Preferences.setCallBackScreenEnable(it, false)
                        }
                    } else {
                        binding.callBackScreenSwitch.isChecked = true
                        applicationContext?.let {
                            Preferences.setCallBackScreenEnable(it, true)
                        }
                    }
                }
            }
            2 -> {
                with(target as CallBackDetailDialog) {
                    // isAdded is checked before activity is used. If sendSMS throws
                    // IllegalStateException, dismiss is skipped and the dialog stays open.
                    if (isAdded) {
                        try {
                            FunctionHelper.sendSMS(activity, phoneNumber)
                            dismiss()
                        } catch (exception: IllegalStateException) {
                            // Ignored
                        }
                    }
                }
            }
            else -> {
                // Select Audio from CallScreen
                with(target as CallScreenActivity) {
                    val telecomAdapter = TelecomAdapter.getInstance()
                    if (telecomAdapter != null) {
                        val callAudioState =
                            telecomAdapter.audioState
                        // In CallAudioState, bit 2 is ROUTE_BLUETOOTH. For example, mask 9
                        // (earpiece plus speaker) gives 0, so the route is toggled directly; mask
                        // 11 includes Bluetooth, so the code falls through to the sheet.
                        if (callAudioState != null && (callAudioState.supportedRouteMask and 2) == 0) {
                            val result = TelecomAdapter.getInstance()
                            if (result != null) {
                                // The current route comes from AudioModeProvider, not from
                                // callAudioState. If it is speaker, the call moves to
                                // wired-or-earpiece; from any other route, it moves to speaker.
                                result.setAudioRoute(if (AudioModeProvider.getInstance().audioState.route == CallAudioState.ROUTE_SPEAKER) CallAudioState.ROUTE_WIRED_OR_EARPIECE else CallAudioState.ROUTE_SPEAKER)
                            }
                            return
                        }
                    }
                    // Reached when Bluetooth is supported, or when no TelecomAdapter or audio
                    // state is available.
                    if (!isFinishing) {
                        val audioOptions =
                            AudioModeProvider.getInstance().audioState
                        val fragment = AudioRouteSheet()

                        val bundle = Bundle()
                        // The sheet gets the current audio state under the key audio_state.
                        bundle.putParcelable("audio_state", audioOptions)
                        fragment.arguments = bundle
                        val fm = supportFragmentManager
                        fragment.show(fm, "AudioRouteSelectorDialogFragment")
                    }
                }
            }
        }
    }
}
