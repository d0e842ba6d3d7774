/*
 * Handles a dialog button by dismissing the dialog and then finishing the given activity,
 * whichever button was pressed.
 */
package ui.listeners;

import android.content.DialogInterface;

import android.app.Activity;

public final class CallerNameDismissFinishListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public CallerNameDismissFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
