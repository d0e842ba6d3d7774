package contactui.listeners

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import callbuttons.CallButtonHolder
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.network.CallButtonModel
import dialoglisteners.DialogDismissListener
import dialogs.DialogBuilder
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Click handler whose meaning depends on type: 0 asks to delete a contact, any other value
 * forwards a call-button press. Target and data are cast to match, so a mismatched pair throws
 * ClassCastException.
 */
class ActionClickListener(
    val target: Any,
    val data: Serializable,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val detailsActivity = target as ContactDetailsActivity
                // The contact name is in the reference's element and fills the title's format
                // placeholder.
                val name = data as Ref.ObjectRef<*>

                val dialog = DialogBuilder(detailsActivity, R.style.AlertDialogTheme)
                dialog.setTitle(
                    java.lang.String.format(
                        detailsActivity.getString(R.string.delete_contact_confirm_dialog_title),
                        name.element
                    )
                )
                // The dialog is created before its buttons are set because both listeners need
                // this instance.
                val alertDialog: AlertDialog = dialog.create()
                alertDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    detailsActivity.getString(R.string.delete),
                    DeleteContactConfirmListener(detailsActivity, alertDialog)
                )

                alertDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    detailsActivity.getString(R.string.cancel),
                    DialogDismissListener(alertDialog, 1)
                )

                // Showing a dialog over a finishing activity can fail, so it is skipped then.
                if (!detailsActivity.isFinishing) {
                    alertDialog.show()
                }

                alertDialog.setOnCancelListener { }
            }
            else -> {
                val holder = target as CallButtonHolder
                val model = data as CallButtonModel
                // A holder with no callback drops the click.
                holder.callback?.onCallButton(model)
            }
        }

    }
}
