package dialogactions

import android.content.DialogInterface
import com.dradadex.callscreen.speed_dial.ManageSpeedDialActivity
import com.dradadex.callscreen.utils.FunctionHelper

/**
 * Positive button of ManageSpeedDialActivity's dialog for a used slot: calls the slot's stored
 * number through the usual account chooser.
 */
class DialogActionClickListener(val activity: ManageSpeedDialActivity, val number: String?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        FunctionHelper.startPhoneAccountChooseActivity(activity, number)
    }
}
