/*
 * Handles clicks for several screens, picking the action by the purpose code and casting context
 * to the screen that code expects. Codes 0 to 3 open ringtone selection, dismiss a fake call,
 * toggle edit mode in the recent history, or start a WhatsApp call from the detail dialog. Any
 * other code answers the ringing call on CallScreenActivity.
 */
package app.listeners

import android.content.Intent
import android.telecom.VideoProfile
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.calldetail.CallBackDetailDialog
import com.dradadex.callscreen.R
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.fake_call_ringtone.FakeCallRingtoneActivity
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity
import com.dradadex.callscreen.fake_call_select_ringtone.FakeCallSelectRingtoneActivity
import com.dradadex.callscreen.utils.CallManager
import com.dradadex.callscreen.utils.FunctionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class ScreenClickListener(val context: Any?, val purpose: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (purpose) {

            CUSTOM_RINGTONE -> {
                (context as FakeCallRingtoneActivity).also {
                    // The picker opens only when FunctionHelper reports the storage permission as
                    // granted.
                    if (FunctionHelper.isStoragePermissionGranted(it)) it.startActivity(
                        Intent(
                            it,
                            FakeCallSelectRingtoneActivity::class.java
                        )
                    )
                }
            }

            BACK_BUTTON_HIDE_ON_OUTSIDE_TOUCH -> {
                (context as FakeCallScreenActivity).dismissCall()
            }

            EDIT_DONE -> {
                (context as AllRecentHistoryActivity).also {
                    // The label itself holds the toggle state and is compared ignoring case. While
                    // it reads the edit string, a click enters edit mode and relabels it done. Any
                    // other text makes the click leave edit mode. Both paths redraw every row of
                    // the call log adapter.
                    if (it.getBinding().textEdit.text.toString().equals(
                            it.getString(R.string.edit), true
                        )
                    ) {
                        it.getBinding().textEdit.text = it.getString(R.string.done)
                        it.isEditMode = true
                        it.callLogAdapter?.notifyDataSetChanged()
                    } else {
                        it.getBinding().textEdit.text = it.getString(R.string.edit)
                        it.isEditMode = false
                        it.callLogAdapter?.notifyDataSetChanged()
                    }
                }
            }

            WHATSAPP_CALL -> {
                (context as CallBackDetailDialog).also { dialog ->
                    if (dialog.isAdded) {
                        try {
                            // All whitespace is removed first, so "12 34 56" becomes "123456". A
                            // null phone number is passed on as null, and the dialog closes only
                            // when openWhatsApp returns true.
                            if (dialog.openWhatsApp(
                                    dialog.phoneNumber?.let { pn ->
                                            Pattern.compile("\\s").matcher(pn).replaceAll("")
                                        })) {
                                dialog.dismiss()
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                }
            }

            else -> {
                (context as CallScreenActivity).apply {
                    // Text to speech is released before answering. The ringing call is looked up
                    // on the main thread and then answered as audio only on the IO dispatcher,
                    // within the activity's lifecycle scope. When there is no ringing call,
                    // nothing is answered.
                    CallManager.releaseTTS()
                    val ringingCall = CallManager.getRingingCall(CallScreenActivity.getCallList())
                    lifecycleScope.launch(Dispatchers.IO) {
                        ringingCall?.answer(VideoProfile.STATE_AUDIO_ONLY)
                    }
                }
            }
        }
    }

    companion object {
        private const val WHATSAPP_CALL = 3
        internal const val EDIT_DONE = 2
        private const val CUSTOM_RINGTONE = 0
        private const val BACK_BUTTON_HIDE_ON_OUTSIDE_TOUCH = 1
    }
}
