package app.dialer.actions

import android.content.DialogInterface
import android.text.SpannableStringBuilder
import app.dialer.sheets.KeypadFragment

/**
 * "Call" button of the speed-dial dialog: dials the stored number the way the keypad's call
 * button does.
 */
class CallNumberAction(private val fragment: KeypadFragment, private val number: String) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (fragment.isAdded) {
            fragment.dialNumber(SpannableStringBuilder(number))
        }
    }
}
