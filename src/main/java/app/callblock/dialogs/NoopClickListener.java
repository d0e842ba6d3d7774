/*
 * Ignores dialog button clicks; the dialog's own default handling, such as dismissing, still
 * applies.
 */
package app.callblock.dialogs;

import android.content.DialogInterface;

public final class NoopClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
