/*
 * Handles taps on call notification buttons, dispatched by intent action. "Accept" and "Decline"
 * launch the matching coroutine on the main dispatcher in the global scope. "CALL_BACK" and "SMS"
 * close system dialogs, clear missed-call notifications, open the phone-account chooser or the SMS
 * composer for the "number" extra, and then cancel notifications 1002 and 1. Without a "number"
 * extra, those two actions only cancel the notifications.
 */
package com.dradadex.callscreen.receiver;

import android.app.IntentService;
import android.content.Intent;

import com.dradadex.callscreen.utils.CallLogNotificationsHelper;
import com.dradadex.callscreen.utils.FunctionHelper;
import com.dradadex.callscreen.utils.NotificationUtils;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import receivertasks.AcceptCoroutine;
import receivertasks.DeclineCoroutine;

public final class NotificationActionService extends IntentService {

    public NotificationActionService() {
        super(NotificationActionService.class.getName());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            String action = intent != null ? intent.getAction() : null;

            // The comparisons are case-sensitive and return false for a null action, so a null
            // intent or an unknown action does nothing.
            if (StringsKt.equals(action, "Accept", false)) {
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AcceptCoroutine(this, null));
            } else if (StringsKt.equals(action, "Decline", false)) {
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeclineCoroutine(this, null));
            } else if (StringsKt.equals(action, "CALL_BACK", false)) {
                // Boolean.TRUE.equals turns a null intent into false rather than an exception,
                // which sends it to the branch that only cancels notifications.
                if (Boolean.TRUE.equals(intent != null ? Boolean.valueOf(intent.hasExtra("number")) : null)) {
                    NotificationUtils.INSTANCE.closeSystemDialogs(getApplicationContext());
                    CallLogNotificationsHelper.Companion.removeMissedCallNotifications(getApplicationContext());

                    String number = intent.getStringExtra("number");

                    // The number is passed on as read and may be null here, whereas the SMS branch
                    // checks it before building an intent.
                    FunctionHelper.INSTANCE.startPhoneAccountChooseActivity(this, number);

                    // Notifications 1002 and 1 are cancelled in both the launch branch and the
                    // else branch, so they disappear whether or not a number was attached.
                    NotificationUtils.INSTANCE.removeNotificationFromID(this, 1002);
                    NotificationUtils.INSTANCE.removeNotificationFromID(this, 1);
                } else {
                    NotificationUtils.INSTANCE.removeNotificationFromID(this, 1002);
                    NotificationUtils.INSTANCE.removeNotificationFromID(this, 1);
                }
            } else if (StringsKt.equals(action, "SMS", false)) {
                if (Boolean.TRUE.equals(intent != null ? Boolean.valueOf(intent.hasExtra("number")) : null)) {
                    NotificationUtils.INSTANCE.closeSystemDialogs(getApplicationContext());
                    CallLogNotificationsHelper.Companion.removeMissedCallNotifications(getApplicationContext());

                    String number = intent.getStringExtra("number");
                    if (number != null) {
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // a service context rather than from an activity.
                        FunctionHelper.INSTANCE.startActivityWithErrorToast(this, FunctionHelper.INSTANCE.getSendSmsIntent(number).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                    NotificationUtils.INSTANCE.removeNotificationFromID(this, 1002);
                    NotificationUtils.INSTANCE.removeNotificationFromID(this, 1);
                } else {
                    NotificationUtils.INSTANCE.removeNotificationFromID(this, 1002);
                    NotificationUtils.INSTANCE.removeNotificationFromID(this, 1);
                }
            }
        } catch (Exception e) {
        }
    }
}
