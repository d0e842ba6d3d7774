/*
 * Cancel listener whose onCancel is empty, so cancelling a dialog triggers nothing else.
 */
package blocknumber;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
    }
}
