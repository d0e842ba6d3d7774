/*
 * Runs missed-call notification work on the IntentService worker thread. Callers use the static
 * helper, which packs the count and the number into an UPDATE intent. onHandleIntent then either
 * updates the notification or, for the mark-as-old action, clears missed-call notifications.
 * Nothing happens without permission to read the call log.
 */
package com.dradadex.callscreen.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dradadex.callscreen.utils.CallLogNotificationsHelper;
import com.dradadex.callscreen.utils.FunctionHelper;
import com.dradadex.callscreen.utils.NotificationUtils;

public final class CallLogNotificationsService extends IntentService {

	public static final int defaultNotificationId = 0;

	public CallLogNotificationsService() {
		super(CallLogNotificationsService.class.getName());
	}

	/**
	 * Hands a missed-call count (-1: unknown, read from the call log) and number to this service,
	 * which posts or clears the missed-call notification off the caller's thread.
	 */
	public static void updateMissedCallNotifications(int count, String number, Context context) {
		// A null context returns early because both the intent constructor and startService need
		// it.
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, CallLogNotificationsService.class);
		intent.setAction("com.dradadex.callscreen.service.UPDATE_MISSED_CALL_NOTIFICATIONS");
		intent.putExtra("MISSED_CALL_COUNT", count);
		intent.putExtra("MISSED_CALL_NUMBER", number);
		context.startService(intent);
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}

		if (!FunctionHelper.INSTANCE.hasPermission(getApplicationContext(), Manifest.permission.READ_CALL_LOG)) {
			return;
		}

		String action = intent.getAction();

		// Actions other than the two handled below are ignored.
		if (action != null) {
			if ("com.dradadex.callscreen.service.UPDATE_MISSED_CALL_NOTIFICATIONS".equals(action)) {
				// The -1 default matches the helper's meaning of an unknown count, so a missing
				// extra and an unknown count behave alike.
				int MISSED_CALL_COUNT = intent.getIntExtra("MISSED_CALL_COUNT", -1);
				String MISSED_CALL_NUMBER = intent.getStringExtra("MISSED_CALL_NUMBER");

				NotificationUtils.INSTANCE.updateMissedCallNotification(MISSED_CALL_COUNT, MISSED_CALL_NUMBER, getApplicationContext());
			} else if ("com.dradadex.callscreen.service.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD".equals(action)) {
				CallLogNotificationsHelper.Companion.removeMissedCallNotifications(getApplicationContext());
			}
		}
	}
}
