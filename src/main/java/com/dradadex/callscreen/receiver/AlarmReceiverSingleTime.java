/*
 * Turns an alarm broadcast into a call-reminder notification by passing the received context and
 * intent, unchanged, to the notification helper.
 */
package com.dradadex.callscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradadex.callscreen.utils.NotificationUtils;

public final class AlarmReceiverSingleTime extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		NotificationUtils.INSTANCE.showCallReminderNotification(context, intent);
	}
}
