/*
 * Works like CallerNameDismissFinishListener but is typed to TorneTroActivity: any button first
 * dismisses the dialog, then finishes that activity.
 */
package ui.listeners;

import android.content.DialogInterface;

import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity;

public final class CallerNameDismissListener implements DialogInterface.OnClickListener {

    public final TorneTroActivity activity;

    public CallerNameDismissListener(TorneTroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
