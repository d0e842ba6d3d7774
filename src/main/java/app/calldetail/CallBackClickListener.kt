package app.calldetail

import android.view.View
import com.dradadex.callscreen.utils.FunctionHelper

/**
 * Call button of the call-back dialog: calls the number back through the SIM chooser and closes
 * the dialog.
 */
class CallBackClickListener(private val dialog: CallBackDetailDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (dialog.isAdded) {
            FunctionHelper.startPhoneAccountChooseActivity(dialog.activity, dialog.phoneNumber)
            dialog.dismiss()
        }
    }
}
