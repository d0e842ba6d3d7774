package app.dialer.actions

import android.Manifest
import android.content.DialogInterface
import app.dialer.sheets.KeypadFragment

/**
 * Positive button of the call-log rationale dialog: asks for both call-log permissions again
 * under the keypad's readCallLogRequestCode.
 */
class ReadCallLogRationaleAction(private val fragment: KeypadFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (fragment.isAdded) {
            fragment.requestPermissions(
                arrayOf(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG),
                fragment.readCallLogRequestCode
            )
        }
    }
}
