/*
 * Receives the telecom broadcast that asks for missed calls to be shown. It stores the reported
 * count under "MissedCount" in the "PREFS" preferences and forwards the count and the number to
 * CallLogNotificationsService, which posts the notification.
 */
package com.dradadex.callscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dradadex.callscreen.service.CallLogNotificationsService;

public final class MissedCallNotificationReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!"android.telecom.action.SHOW_MISSED_CALLS_NOTIFICATION".equals(intent != null ? intent.getAction() : null))
			return;

		// A missing count extra becomes -1, the same default the service uses for an unknown
		// count, so -1 can also be the stored value.
		int extra = intent.getIntExtra("android.telecom.extra.NOTIFICATION_COUNT", -1);

		try {
			SharedPreferences.Editor editor = null;

			if (context != null) {
				SharedPreferences pref = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
				if (pref != null)
					editor = pref.edit();
			}
			if (editor != null)
				editor.putInt("MissedCount", extra);
			if (editor != null)
				editor.apply();

			CallLogNotificationsService.updateMissedCallNotifications(extra, intent.getStringExtra("android.telecom.extra.NOTIFICATION_PHONE_NUMBER"), context);
		} catch (Exception ignored){
		}
	}
}
