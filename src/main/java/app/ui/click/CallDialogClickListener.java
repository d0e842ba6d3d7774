/*
 * Serves two dialogs with one class: the constructor that is used fixes the kind, and onClick
 * branches on it. Kind 0 opens the system settings screen from the recent history activity. Kind 1
 * reads the tapped list entry as a number and cancels the ringing call with it.
 */
package app.ui.click;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity;
import com.dradadex.callscreen.call_screen.CallScreenActivity;
import com.dradadex.callscreen.utils.CallManager;
import com.dradadex.callscreen.utils.PhUtils;

import java.util.ArrayList;

/**
 * Dialog click handling.
 * Kind 0: opens the system settings.
 * Kind 1: takes the clicked entry of the list and cancels the ringing call with it.
 */
public final class CallDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public CallDialogClickListener(AllRecentHistoryActivity activity) { this.kind = 0; this.target = activity; }
    /**
     * Only the list is kept; the CallScreenActivity argument is not stored.
     */
    public CallDialogClickListener(ArrayList numbers, CallScreenActivity unused) {
        this.kind = 1;
        this.target = numbers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object callback = target;
        switch (kind) {
            case 0: {
                Context context = (AllRecentHistoryActivity) callback;
                PhUtils.Companion.ignoreNextAppStart();
                context.startActivity(new Intent("android.settings.SETTINGS"));
                return;
            }
            default: {
                ArrayList<String> numbers = (ArrayList<String>) callback;
                // which is the tapped row index: with two numbers, a tap on the second row gives
                // numbers.get(1), and an index beyond the list throws.
                String number = numbers.get(which);
                if (number != null) {
                    CallManager manager = CallManager.INSTANCE;
                    manager.cancelCall(manager.getRingingCall(CallScreenActivity.getCallList()), true, number);
                }
                return;
            }
        }
    }
}
