package app.listeners2

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity

/**
 * Negative button of the fake-call full-screen-notification prompt: the permission is not asked
 * for and the prompt closes. The kind is kept from the caller and selects nothing else.
 */
class PermissionCancelListener(private val activity: AppCompatActivity, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
