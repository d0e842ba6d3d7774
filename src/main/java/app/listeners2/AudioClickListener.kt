/*
 * Handles three click actions chosen by kind. Kind 0 works from FakeCallSettingActivity: it opens
 * the fake-call audio list when no audio is stored, otherwise it asks through a dialog whether to
 * change or clear the audio. Kind 1 feeds the digit '1' into the active call on
 * CallScreenActivity. Any other kind treats the target as a Snackbar and dismisses it.
 */
package app.listeners2

import android.content.Intent
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.fake_call_audio_list.FakeCallAudioListActivity
import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity
import com.dradadex.callscreen.utils.CallManager
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AudioClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as FakeCallSettingActivity
                // A null stored name means no audio is chosen yet, so the list opens directly; a
                // non-null name leads to the change dialog instead.
                if (Preferences.getFakeCallAudioFileName(activity.applicationContext) == null) {
                    // Without storage permission, the click does nothing further in this branch.
                    if (FunctionHelper.isStoragePermissionGranted(activity)) {
                        PhUtils.showInterstitialAdOnNextActivity(activity)
                        activity.startActivity(
                            Intent(
                                activity,
                                FakeCallAudioListActivity::class.java
                            )
                        )
                    }
                } else {
                    MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme).run {
                        setTitle(activity.getString(R.string.change_audio_dialog_title))
                        setMessage(activity.getString(R.string.change_audio_dialog_message))
                        // Positive goes to DialerDialogHost; negative goes to DialogActionListener
                        // kind 0, which clears the stored name and resets the label.
                        setPositiveButton(
                            activity.getString(R.string.change_audio_positive),
                            DialerDialogHost(activity)
                        )
                        setNegativeButton(
                            activity.getString(R.string.change_audio_nagetive),
                            DialogActionListener(activity, 0)
                        )
                        // show() on the builder both creates and displays the dialog; it is
                        // skipped while the activity is finishing.
                        if (!activity.isFinishing) {
                            show()
                        }
                    }
                }
            }
            1 -> {
                val activityCallScreen = target as CallScreenActivity

                // The active call is looked up at click time from the current call list, so the
                // digit goes to whichever call is active then.
                activityCallScreen.appendDialedDigit(
                    CallManager.getActiveCall(CallScreenActivity.getCallList()),
                    '1'
                )
            }
            else -> {
                val snackbar = target as Snackbar

                snackbar.dismiss()
            }
        }
    }

}
