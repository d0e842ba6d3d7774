package app.dialer.actions

import android.Manifest
import android.content.DialogInterface
import app.dialer.sheets.KeypadFragment

/**
 * Positive button of the CALL_PHONE rationale dialog: asks for the permission again under the
 * keypad's callPhoneRequestCode. The kind is kept from the caller and selects nothing else.
 */
class CallPhoneRationaleAction(private val fragment: KeypadFragment, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (fragment.isAdded) {
            fragment.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), fragment.callPhoneRequestCode)
        }
    }
}
