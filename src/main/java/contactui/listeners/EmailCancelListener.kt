package contactui.listeners

import android.content.DialogInterface

/**
 * Cancel of the "send e-mail to" list: nothing is sent.
 */
class EmailCancelListener : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
    }
}
