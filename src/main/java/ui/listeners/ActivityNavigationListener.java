/*
 * Holds one AppCompatActivity and casts it to the concrete activity the mode needs when the view
 * is clicked. A listener built with an activity of another type throws ClassCastException on
 * click, not when it is constructed.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dradadex.callscreen.call_blocker.QuasaVelActivity;
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity;
import com.dradadex.callscreen.caller_name_announcer_duration.TorneTroDurationActivity;
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity;
import com.dradadex.callscreen.utils.PhUtils;

/**
 * Click listener for several activities; the mode selects the action:
 * - 0: TorneTro opens TorneTroDurationActivity after an interstitial
 * - 1: FakeCallScreen click action
 * - other: QuasaVel click action
 */
public final class ActivityNavigationListener implements View.OnClickListener {

    public final int actionId;
    public final AppCompatActivity activity;

    public ActivityNavigationListener(AppCompatActivity activity, int mode) {
        this.actionId = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                TorneTroActivity callerNameActivity = (TorneTroActivity) activity;
                PhUtils.Companion companion = PhUtils.Companion;
                // The interstitial is requested first, so it comes before the duration screen
                // opens.
                companion.showInterstitialAdOnNextActivity(callerNameActivity);
                // The intent is built from the application context. Request code 456 marks the
                // duration result, which keeps it apart from the 321 that the same activity uses
                // for the language picker.
                callerNameActivity.startActivityForResult(new Intent(callerNameActivity.getApplicationContext(), TorneTroDurationActivity.class), 456);
                break;
            case 1:
                ((FakeCallScreenActivity) activity).showActiveCall();
                break;
            default:
                ((QuasaVelActivity) activity).showBlockerDialog();
                break;
        }
    }
}
