/*
 * Reacts to the new-outgoing-call broadcast only when both read and write contact permissions are
 * granted. It hands the dialed number to a separate thread so that the receiver returns at once.
 */
package com.dradadex.callscreen.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dradadex.callscreen.utils.FunctionHelper;

import receivertasks.UndemoteOutgoingCallThread;

public final class UndemoteOutgoingCallReceiver extends BroadcastReceiver {

	public static final int defaultFlags = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
		FunctionHelper helper = FunctionHelper.INSTANCE;
		if (!helper.hasPermission(context, Manifest.permission.READ_CONTACTS)
				|| !helper.hasPermission(context, Manifest.permission.WRITE_CONTACTS)
				|| intent == null || !Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction()))
			return;

		String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

		// Null or empty numbers are dropped here, before any thread is started.
		if (TextUtils.isEmpty(number))
			return;

		new UndemoteOutgoingCallThread(this, context, number).start();
    }
}
