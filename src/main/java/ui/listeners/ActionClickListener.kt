/*
 * Handles a click by switching on the integer action given at construction and casting the untyped
 * target to the screen that action expects, then starting speech, a photo pick or a number
 * chooser, or dismissing a Snackbar.
 */
package ui.listeners

import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.dradadex.callscreen.R
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.fake_call_caller_info.FakeCallCallerInfoActivity

class ActionClickListener : View.OnClickListener {
    @JvmField
    val action: Int
    @JvmField
    val target: Any

    constructor(target: Any, action: Int) {
        this.action = action
        this.target = target
    }

    override fun onClick(v: View?) {
        // target must match action: 0 needs TorneTroActivity, 1 FakeCallCallerInfoActivity, 5
        // ContactDetailsActivity, and any other value a Snackbar; a mismatch throws
        // ClassCastException.
        when (action) {
            0 -> {
                val announcer = target as TorneTroActivity
                // The old engine is shut down before a new one replaces it; the new engine reports
                // asynchronously to TtsInitListener, which does the speaking.
                announcer.textToSpeech?.shutdown()
                announcer.textToSpeech = TextToSpeech(announcer.applicationContext, TtsInitListener(announcer))
            }
            1 -> {
                val fakeCallInfo = target as FakeCallCallerInfoActivity
                val intent = Intent()
                intent.setType("image/jpeg")
                intent.setAction("android.intent.action.GET_CONTENT")
                val chooser = Intent.createChooser(intent, fakeCallInfo.getString(R.string.select_photo))
                fakeCallInfo.startActivityForResult(chooser, 0)
            }
            5 -> {
                val contactDetails = target as ContactDetailsActivity
                // showPhoneAccountChooser takes a list, so the one number is wrapped.
                val numbers = arrayOf(contactDetails.phoneNumber)
                // A null phoneNumber is dropped, leaving the chooser an empty list.
                contactDetails.showPhoneAccountChooser(ArrayList(numbers.filterNotNull()))
            }
            else -> {
                (target as Snackbar).dismiss()
            }
        }
    }

}
