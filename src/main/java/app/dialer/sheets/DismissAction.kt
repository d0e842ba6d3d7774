package app.dialer.sheets

import android.content.DialogInterface

/**
 * A dialog's "no" button: only closes the dialog.
 */
class DismissAction : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
