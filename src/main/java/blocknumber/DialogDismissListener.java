package blocknumber;

import android.content.DialogInterface;

import androidx.appcompat.app.g_2;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final g_2 dialog;

    public DialogDismissListener(g_2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Acts on the held dialog, not on the dialogInterface argument. cancel runs before
        // dismiss.
        this.dialog.cancel();
        this.dialog.dismiss();
    }
}
