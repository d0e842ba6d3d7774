/*
 * Ignores dialog cancellation: onCancel has an empty body, so a cancel only closes the dialog.
 */
package app.callblock.dialogs;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
