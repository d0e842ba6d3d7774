/*
 * Runs one of three actions on a dialog button click, chosen by the integer given at construction,
 * and casts the stored target to the type that action needs. Case 0 asks an ActivityDialogObserver
 * to request permissions and closes the dialog. Case 1 opens full-screen notification settings for
 * a FakeCallSettingActivity. Any other value opens the system settings screen from a
 * KeypadFragment.
 */
package app.permissions;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity;
import com.dradadex.callscreen.utils.NotificationUtils;
import com.dradadex.callscreen.utils.PhUtils;

import app.dialer.sheets.KeypadFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int switching_field;
    public final Object target;

    public DialogClickListener(final Object observer, final int i) {
        this.switching_field = i;
        this.target = observer;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Object o = this.target;

        // The target must match the type its case casts to, or the cast throws ClassCastException
        // at click time.
        switch (this.switching_field) {
            case 0:  ((ActivityDialogObserver) o).requestPermissions();
                dialog.dismiss();  return;
            case 1:  FakeCallSettingActivity act =  (FakeCallSettingActivity)o;
                // Skips the settings screen once the activity is finishing, and this case leaves
                // the dialog open.
                if (!act.isFinishing()) {
                    NotificationUtils.openFullScreenNotificationSettings(act);
                }
                return;
            default:  KeypadFragment fragment = ((KeypadFragment) o);
                PhUtils.Companion.ignoreNextAppStart();
                fragment.startActivity(new Intent("android.settings.SETTINGS"));
                return;
        }
    }
}
