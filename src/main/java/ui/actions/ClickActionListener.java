/*
 * Sends a view click to one of three screens, chosen by the mode given at construction. The mode
 * also sets the type that target must have, and a mismatch throws ClassCastException when the view
 * is clicked.
 */
package ui.actions;

import android.content.Intent;
import android.view.View;

import app.calldetail.CallBackDetailDialog;

import com.dradadex.callscreen.add_call_dialer.AddCallDialerDialerActivity;
import com.dradadex.callscreen.call_screen.CallScreenActivity;
import com.dradadex.callscreen.fake_call_audio_list.FakeCallAudioListActivity;

/**
 * Click listener whose action depends on the mode:
 * - 0: FakeCallAudioList click action
 * - 1: dismiss the CallBackDetail dialog if it is added
 * - other: CallScreen opens the add-call dialer
 */
public final class ClickActionListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;

    public ClickActionListener(Object data, int mode) {
        this.actionId = mode;
        this.target = data;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                ((FakeCallAudioListActivity) target).finishWithAd();
                break;
            case 1:
                // Dismissal happens only while the dialog is added. Any IllegalStateException from
                // dismiss is swallowed, so the click then does nothing instead of crashing.
                dismissIfAdded((CallBackDetailDialog) target, view);
                break;
            default:
                CallScreenActivity callScreen = (CallScreenActivity) target;
                // The intent names its target class explicitly, so the action string does not
                // choose the activity and only reaches the opened screen as data.
                callScreen.startActivity(new Intent(callScreen, AddCallDialerDialerActivity.class).setAction("com.android.phone.action.CONTACT"));
                break;
        }
    }

    private void dismissIfAdded(CallBackDetailDialog dialog, View view) {
        if (dialog.isAdded()) {
            try {
                dialog.dismiss();
            } catch (IllegalStateException e) {
                // ignore
            }
        }
    }
}
