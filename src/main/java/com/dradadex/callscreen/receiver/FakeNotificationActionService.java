package com.dradadex.callscreen.receiver;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import kotlinx.coroutines.internal.n_2;

import receivertasks.FakeAcceptCoroutine;
import receivertasks.FakeDeclineCoroutine;

import strings.StringsHelper;

import coroutines.CoroutineLauncher;

public final class FakeNotificationActionService extends IntentService {

    /**
     * The class name becomes the name of the worker thread that IntentService requires.
     */
    public FakeNotificationActionService() {
        super(FakeNotificationActionService.class.getName());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            String action = intent != null ? intent.getAction() : null;

            Log.e("AAAAAAA",""+ action);

            // Only FakeAccept and FakeDecline launch a coroutine. Any other action, or a null
            // intent, falls through and does nothing.
            if (StringsHelper.equals(action, "FakeAccept", false)) {
                CoroutineLauncher.launch(n_2.a, new FakeAcceptCoroutine(this, null));
            } else if (StringsHelper.equals(action, "FakeDecline", false)) {
                CoroutineLauncher.launch(n_2.a, new FakeDeclineCoroutine(this, null));
            }
        } catch (Exception e) {
        }
    }
}
