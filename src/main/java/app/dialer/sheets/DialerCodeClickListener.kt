/*
 * Sends a dialer special code to the system when this app is the default dialer, and otherwise
 * asks to become the default. The code is mCode with four characters removed from each end, so
 * *#*#1234#*#* gives 1234, and mCode must be at least eight characters long.
 */
package app.dialer.sheets

import android.content.DialogInterface
import android.telephony.TelephonyManager
import com.dradadex.callscreen.utils.FunctionHelper

internal class DialerCodeClickListener(
    private val fragment: KeypadFragment,
    private val mCode: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            if (FunctionHelper.isDefaultDialer(fragment.activity)) {
                val specialCode = mCode.substring(4, mCode.length - 4)
                val tm = fragment.activity?.getSystemService(TelephonyManager::class.java)
                tm?.sendDialerSpecialCode(specialCode)
                fragment.clearDigitsBeforeCursor()
            } else {
                fragment.showDefaultDialerDialog()
            }
        } catch (ignored: SecurityException) {
            fragment.clearDigitsBeforeCursor()
        }
    }
}
