/*
 * Closes one AlertDialog from either a dialog button or a plain view click, and both paths run the
 * same cancel-then-dismiss pair.
 */
package blocknumber;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // cancel() runs the dialog's cancel listener, if one is set, before dismiss() takes it off
        // the screen.
        this.dialog.cancel();
        this.dialog.dismiss();
    }

    @Override // android.view.View.OnClickListener (a cancel button inside the dialog's own view)
    public final void onClick(View view) {
        this.dialog.cancel();
        this.dialog.dismiss();
    }
}
