package contactui.listeners

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import buttons.CallButtonAdapter
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.network.CallButtonModel
import blocknumber.DialogDismissListener
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Click handler whose meaning depends on type: 0 asks to delete a contact, any other value
 * forwards a call-button press to the CallButtonAdapter's listener. Target and data are cast to
 * match, so a mismatched pair throws ClassCastException.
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

                val dialog = AlertDialog.Builder(detailsActivity, R.style.AlertDialogTheme)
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
                    DialogDismissListener(alertDialog)
                )

                // Showing a dialog over a finishing activity can fail, so it is skipped then.
                if (!detailsActivity.isFinishing) {
                    alertDialog.show()
                }

                alertDialog.setOnCancelListener { }
            }
            else -> {
                val adapter = target as CallButtonAdapter
                val model = data as CallButtonModel
                // An adapter with no listener drops the click.
                adapter.listener?.onButtonClick(model)
            }
        }

    }
}
