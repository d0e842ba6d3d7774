/*
 * Opens the system Settings screen when a dialog button is clicked.
 */
package app.callblock.dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradadex.callscreen.call_blocker.QuasaVelActivity;
import com.dradadex.callscreen.utils.PhUtils;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final QuasaVelActivity activity;

    public SettingsClickListener(QuasaVelActivity quasaVelActivity) {
        this.activity = quasaVelActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Runs before leaving the app, since coming back from Settings brings the app to the
        // foreground again and this call marks the next app start to be ignored.
        PhUtils.Companion.ignoreNextAppStart();
        this.activity.startActivity(new Intent("android.settings.SETTINGS"));
    }
}
