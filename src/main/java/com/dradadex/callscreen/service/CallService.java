/*
 * Acts as the in-call service that the telecom framework binds while calls exist. onCreate
 * registers it with the TelecomAdapter singleton, and onDestroy clears it, releases text-to-speech
 * and closes the flash. Each added call gets the shared state callback. A lone ringing call gets
 * flash alerts, an accept/decline notification and a text-to-speech check. Every other case opens
 * the call screen and posts "update_call_list" on the event bus. Removing the last call cancels
 * notification 1008.
 */
package com.dradadex.callscreen.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.util.Log;

import com.dradadex.callscreen.call_screen.CallScreenActivity;
import com.dradadex.callscreen.utils.AudioModeProvider;
import com.dradadex.callscreen.utils.CallManager;
import com.dradadex.callscreen.utils.FlashHelper;
import com.dradadex.callscreen.utils.NotificationUtils;
import com.dradadex.callscreen.utils.Preferences;
import com.dradadex.callscreen.utils.TelecomAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import callbacks.CallStateCallback;

@TargetApi(Build.VERSION_CODES.M)
public final class CallService extends InCallService {

    /**
     * Set only when flash-on-call is enabled for a ringing call that is alone in the call list,
     * and closed in onDestroy if it was ever set.
     */
    public FlashHelper flashHelper;

    /**
     * One callback instance is shared by all calls, so onCallRemoved can unregister the same
     * object it registered.
     */
    public final CallStateCallback callStateCallback = new CallStateCallback(this);

    @Override
    public final void onCallAdded(Call call) {
        super.onCallAdded(call);

        call.registerCallback(callStateCallback);

        // Stays false when the adapter or its call list is null, which routes the call to the
        // call-screen branch.
        boolean canIntentBeStarted = false;

        TelecomAdapter instance = TelecomAdapter.Companion.getInstance();
        if (instance != null) {
            List<Call> callList = instance.getAllCalls();
            if (callList != null) {
                // Only a list of exactly one call selects the ringing handling below; any other
                // size opens the call screen directly.
                canIntentBeStarted = (callList.size() == 1);
            }
        }

        if (canIntentBeStarted) {
            // A single call in any state other than ringing, such as dialing, goes straight to the
            // call screen.
            if (call.getState() == Call.STATE_RINGING) {
                if (Preferences.INSTANCE.getEnableFlashOnCall(getApplicationContext())) {
                    FlashHelper flashHelper = new FlashHelper(getApplicationContext());
                    this.flashHelper = flashHelper;
                    Float flashOnTime = Preferences.INSTANCE.getFlashOnTime(getApplicationContext());
                    Float flashOffTime = Preferences.INSTANCE.getFlashOffTime(getApplicationContext());
                    flashHelper.callAlert(flashOnTime, flashOffTime);
                }

                NotificationUtils.INSTANCE.createAcceptDeclineNotification(call, getApplicationContext());

                CallManager callManager = CallManager.INSTANCE;
                Context applicationContext = getApplicationContext();
                callManager.checkAndSpeckTTS(applicationContext, call);
            } else {
                try {
                    Intent intent = new Intent(getApplicationContext(), CallScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("show_relaunch", false);
                    startActivity(intent);

                    // Posting true on "update_call_list" tells subscribers to reload calls once
                    // the screen has been started.
                    LiveEventBus.get("update_call_list").post(true);
                } catch (Exception e) {
                }
            }
        } else {
            try {
                Intent intent = new Intent(getApplicationContext(), CallScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("show_relaunch", false);
                startActivity(intent);

                LiveEventBus.get("update_call_list").post(true);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onCallAudioStateChanged(CallAudioState callAudioState) {
        // A null audio state is not forwarded to AudioModeProvider, but the superclass still
        // receives it.
        if (callAudioState != null) {
            AudioModeProvider.getInstance().onAudioStateChanged(callAudioState);
        }

        super.onCallAudioStateChanged(callAudioState);
    }

    @Override
    public final void onCallRemoved(Call call) {
        super.onCallRemoved(call);

        Log.i("CallService", "onCallRemoved: " + call);
        // Unregistering the shared callback stops further state events from the removed call.
        call.unregisterCallback(callStateCallback);

        // The list-update event is posted before the empty check, so listeners refresh even when
        // other calls remain.
        LiveEventBus.get("update_call_list").post(true);

        boolean canIntentBeStarted = false;

        TelecomAdapter instance = TelecomAdapter.Companion.getInstance();
        if (instance != null) {
            List<Call> callList = instance.getAllCalls();
            if (callList != null) {
                // Notification 1008 is cancelled only once no calls remain; a null adapter or list
                // leaves it in place.
                canIntentBeStarted = (callList.size() == 0);
            }
        }

        if (canIntentBeStarted) {
            NotificationUtils.INSTANCE.removeNotificationFromID(getApplicationContext(), 1008);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        TelecomAdapter instance = TelecomAdapter.Companion.getInstance();
        if (instance != null) {
            // This registration is paired with clearInCallService in onDestroy.
            instance.setInCallService(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        TelecomAdapter instance = TelecomAdapter.Companion.getInstance();
        if (instance != null) {
            instance.clearInCallService();
        }

        CallManager.INSTANCE.releaseTTS();

        FlashHelper flashHelper = this.flashHelper;
        if (flashHelper != null) {
            flashHelper.closeFlash(true);
        }
    }
}
