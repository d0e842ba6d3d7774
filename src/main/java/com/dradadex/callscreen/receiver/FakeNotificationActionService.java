/*
 * Handles the "FakeAccept" and "FakeDecline" intent actions. It launches the matching coroutine on
 * the main dispatcher in the global scope, so that work outlives this short-lived service. Any
 * other action does nothing.
 */
package com.dradadex.callscreen.receiver;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import receivertasks.FakeAcceptCoroutine;
import receivertasks.FakeDeclineCoroutine;

public final class FakeNotificationActionService extends IntentService {

    public FakeNotificationActionService() {
        super(FakeNotificationActionService.class.getName());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            String action = intent != null ? intent.getAction() : null;

            Log.e("AAAAAAA",""+ action);

            // StringsKt.equals with ignoreCase false is a case-sensitive match that returns false
            // for a null action, so a null intent falls through both branches.
            if (StringsKt.equals(action, "FakeAccept", false)) {
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FakeAcceptCoroutine(this, null));
            } else if (StringsKt.equals(action, "FakeDecline", false)) {
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FakeDeclineCoroutine(this, null));
            }
        } catch (Exception e) {
        }
    }
}
