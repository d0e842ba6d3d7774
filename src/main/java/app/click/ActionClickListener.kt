/*
 * Turns a click into one of two actions picked by kind. Kind 0 opens a photo picker for the
 * fake-call caller screen, and any other kind sends the contact's number to the phone-account
 * chooser.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.fake_call_caller_info.FakeCallCallerInfoActivity

class ActionClickListener(
    val activity: Activity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val callerInfoActivity = activity as FakeCallCallerInfoActivity
                val intent = Intent()
                intent.type = "image/jpeg"
                intent.action = "android.intent.action.GET_CONTENT"
                val chooser = Intent.createChooser(intent, callerInfoActivity.getString(R.string.select_photo))
                // The caller-info activity gets the pick back under request code 0.
                callerInfoActivity.startActivityForResult(chooser, 0)
            }
            else -> {
                val contactActivity = activity as ContactDetailsActivity
                // A null phoneNumber is passed as an empty string in the one-element list.
                contactActivity.showPhoneAccountChooser(arrayListOf(contactActivity.phoneNumber.orEmpty()))
            }
        }
    }
}
