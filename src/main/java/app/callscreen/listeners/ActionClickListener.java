/*
 * Routes view clicks to one of five screen actions chosen by kind, casting target to the type that
 * action expects. Kind 0 closes the success screen, 1 asks about becoming the default dialer, 2
 * clears the contact search, 3 ends onboarding and opens the dialer, and any other value opens
 * quick responses from settings.
 */
package app.callscreen.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dradadex.callscreen.R;
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity;
import com.dradadex.callscreen.dialer.DialerActivity;
import com.dradadex.callscreen.quick_response.QuickResponseActivity;
import com.dradadex.callscreen.success_screen.SuccessActivity;
import com.dradadex.callscreen.utils.PhUtils;

import app.fakecall.ActivityDialogClickListener;
import app.onboarding.PermissionSlideFragment;
import app.settings2.SettingsFragment;
import app.ui.click.NoOpClickListener;
import contacts.ContactsFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; a target of a different type than the branch expects throws
     * ClassCastException on click.
     */
    public final int kind;
    public final Object target;

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                SuccessActivity successActivity = (SuccessActivity) obj;
                successActivity.finish();
                return;
            case 1:
                AllRecentHistoryActivity allRecentHistoryActivity = (AllRecentHistoryActivity) obj;
                // The positive button is handled by ActivityDialogClickListener with code 1 on the
                // same activity; the negative button does nothing beyond the dialog's own
                // dismissal.
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(allRecentHistoryActivity, R.style.AlertDialogTheme);
                dialogBuilder.setTitle(allRecentHistoryActivity.getString(R.string.default_dialer_info_title));
                dialogBuilder.setMessage(allRecentHistoryActivity.getString(R.string.default_dialer_info_description));
                dialogBuilder.setPositiveButton(allRecentHistoryActivity.getString(R.string.default_dialer_positive), new ActivityDialogClickListener(allRecentHistoryActivity, 1));
                dialogBuilder.setNegativeButton(allRecentHistoryActivity.getString(R.string.default_dialer_nagative), new NoOpClickListener());
                // Shows the dialog only while the activity is not finishing, since a window cannot
                // be added for an activity that is being torn down.
                if (!allRecentHistoryActivity.isFinishing()) {
                    dialogBuilder.show();
                    return;
                }
                return;
            case 2:
                ContactsFragment contactsFragment = (ContactsFragment) obj;
                // Clearing the text and hiding the clear button together return the search field
                // to its empty state.
                contactsFragment.getBinding().txtbxSearch.setText("");
                contactsFragment.getBinding().btnClearSearch.setVisibility(View.GONE);
                return;
            case 3:
                PermissionSlideFragment permissionSlideFragment = (PermissionSlideFragment) obj;
                SharedPreferences sharedPreferences = null;
                Context activity = permissionSlideFragment.getActivity();
                // The editor is null when the fragment has no activity; the flag write is then
                // skipped, but the remaining steps still run.
                SharedPreferences.Editor editor = (activity == null || (sharedPreferences = activity.getSharedPreferences("PREFS", 0)) == null) ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("appintro", true);
                }
                if (editor != null) {
                    // apply writes the flag asynchronously, so it does not block the click.
                    editor.apply();
                }
                PhUtils.Companion.setIntroComplete();
                // The dialer is started before the host activity is finished, using the clicked
                // view's context.
                permissionSlideFragment.startActivity(new Intent(view.getContext(), DialerActivity.class));
                Activity activity2 = permissionSlideFragment.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                // The interstitial is requested before navigation to the quick response screen.
                settingsFragment.showInterstitialAd();
                settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), QuickResponseActivity.class));
                return;
        }
    }

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
