/*
 * Cancel listener whose onCancel is empty, so cancelling triggers no further action.
 */
package quickresponse;

import android.content.DialogInterface;

public final class QuickResponseCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
    }
}
