/*
 * Sends a click to one of three handlers, chosen by the mode stored at construction: open a
 * language picker with an interstitial, reveal the active fake call, or close a download dialog.
 * Mode 1 has no case of its own and takes the default branch, so it needs a
 * DownloadDialogFragment.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity;
import com.dradadex.callscreen.caller_name_announcer_language.TorneTroLanguageActivity;
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity;
import com.dradadex.callscreen.utils.PhUtils;
import com.dradadex.callscreen.utils.Preferences;

import java.util.Locale;

import ui.download.DownloadDialogFragment;

public final class ActivityClickListener2 implements View.OnClickListener {

    public final int actionId;
    public final Object target;

    public ActivityClickListener2(Object activity, int mode) {
        actionId = mode;
        target = activity;
    }

    @Override
    public final void onClick(View view) {
        // actionId also fixes the type of target: 0 needs TorneTroActivity, 2
        // FakeCallScreenActivity. Any other value treats target as a
        // DownloadDialogFragment. A mismatch throws ClassCastException on click.
        switch (actionId) {
            case 0:
                openLanguagePicker((TorneTroActivity) target, view);
                break;
            case 2:
                handleFakeCallClick((FakeCallScreenActivity) target, view);
                break;
            default:
                dismissDialog((DownloadDialogFragment) target, view);
                break;
        }
    }

    /** Opens the language picker with the current speak locale selected. */
    private void openLanguagePicker(TorneTroActivity activity, View view) {
        PhUtils.Companion companion = PhUtils.Companion;
        // The interstitial request is made before startActivityForResult below, so it is in place
        // when the picker opens.
        companion.showInterstitialAdOnNextActivity(activity);
        Locale locale = activity.getSpeakLocale();
        Intent intent = new Intent(activity, TorneTroLanguageActivity.class);
        Preferences preferences = Preferences.INSTANCE;
        // Preferences turns the locale into the value sent under "selected_language_key", and the
        // picker uses it as the preselected entry.
        intent.putExtra("selected_language_key", preferences.encodeSpeakLanguageLocale(locale));
        // Request code 321 lets the activity tell this result apart from its other requests, such
        // as 456 used for the duration screen in ActivityNavigationListener.
        activity.startActivityForResult(intent, 321);
    }

    private void handleFakeCallClick(FakeCallScreenActivity activity, View view) {
        activity.showActiveCall();
    }

    private void dismissDialog(DownloadDialogFragment fragment, View view) {
        fragment.dismiss();
    }
}
