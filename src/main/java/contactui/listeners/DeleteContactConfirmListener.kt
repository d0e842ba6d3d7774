/*
 * Positive button of the delete-contact confirmation. It deletes the contact found by the
 * activity's lookupKey through FunctionHelper and, on success, closes the dialog and the details
 * screen.
 */
package contactui.listeners

import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.utils.FunctionHelper

class DeleteContactConfirmListener(
    val activity: ContactDetailsActivity,
    val dialog: AlertDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        if (FunctionHelper.deleteContact(
                activity.applicationContext,
                activity.lookupKey
            )
        ) {
            // Only a successful delete closes anything. On failure the dialog and screen stay open
            // and a long toast is shown.
            dialog.cancel()
            dialog.dismiss()
            activity.finish()
        } else {
            Toast.makeText(
                activity.applicationContext,
                activity.getString(R.string.contact_can_not_delete),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
