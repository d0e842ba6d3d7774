/*
 * On any broadcast it reads the saved fake caller name and number from Preferences and posts an
 * accept/decline fake-call notification through NotificationUtils. A null context skips all of
 * this, and any Exception is caught and dropped, so a failure never propagates out of onReceive.
 */
package com.dradadex.callscreen.fake_call_setting.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradadex.callscreen.utils.NotificationUtils;
import com.dradadex.callscreen.utils.Preferences;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null) {
            try {
                NotificationUtils.INSTANCE.createAcceptDeclineFakeNotification(Preferences.INSTANCE.getFakeCallerName(context), Preferences.INSTANCE.getFakeCallerNumber(context), context);
            } catch (Exception unused) {
            }
        }
    }
}
