/*
 * Hosts the dialer's bottom-tab screen. onCreate inflates the layout, restores the tab saved in
 * preferences, places the matching fragment in the container and shows the unread missed-call
 * badge, which an observer then keeps in step with preferences. It then reacts to a "type" extra
 * by switching to the settings look and possibly opening the wallpaper or ringtone screen.
 * onResume reads the launching intent's action and swaps in the recent or contacts fragment. Tab
 * highlighting is done either by selectTab or by inline copies of its reset-and-highlight steps,
 * and currentTab holds the literal tab number that those inline paths compare against.
 */
package com.dradadex.callscreen.dialer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;

import common.OnCloseListener;

import com.fb.up;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity;
import com.dradadex.callscreen.ringtone.RingtoneActivity;
import com.dradadex.callscreen.utils.FunctionHelper;
import com.dradadex.callscreen.utils.LiveSharedPreferences;
import com.dradadex.callscreen.utils.MainTabs;
import com.dradadex.callscreen.utils.PhUtils;
import com.dradadex.callscreen.utils.Preferences;

import app.ui.binding.DialerBinding;

import app.click.ButtonClickListener;
import app.dialer.sheets.KeypadFragment;
import app.dispatch2.ClickActionListener;
import app.recent.RecentFragment;
import app.scroll.ActivityClickListener;
import app.settings2.SettingsFragment;

import contacts.ContactsFragment;

import dialerhelper.BackgroundSetupTask;
import dialerhelper.MissedCountObserver;
import dialerhelper.TabClickListener;

import favourite.FavouriteFragment;

import java.io.File;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import startup.hook.ActivityHook;
import com.dradadex.callscreen.R;

public final class DialerActivity extends BaseOnBackPressActivity implements OnCloseListener {

    /**
     * View binding for the layout. It is assigned in onCreate before any other use, so every
     * method that touches it relies on onCreate having run first.
     */
    public DialerBinding binding;

    /**
     * Number of the tab shown now. The default 1 is overwritten in onCreate from the saved
     * preference, and the inline paths set it to 0 (settings), 2 (contacts) or 3 (recent), each
     * guarding against redoing its own switch.
     */
    public int currentTab = 1;

    /**
     * The activity closes only when PhUtils.onMainActivityBackPressed returns true; on false the
     * activity stays open and that helper's own handling is all that happens.
     */
    @Override
    public final void finishWithAd() {
        if (PhUtils.Companion.onMainActivityBackPressed(this)) {
            finish();
        }
    }

    /**
     * Closes the activity unless it is already finishing, so a repeated close callback does not
     * call finish a second time.
     */
    @Override
    public final void onClose() {
        if (!isFinishing()) {
            finish();
        }
    }

    /** Resets all tab icons and labels, then highlights the given tab. */
    public final void selectTab(int tab, boolean showAd) {
        // Every icon, label, footer colour and the settingTab visibility is first put back to the
        // unselected state, so whichever tab was highlighted before is cleared before the new one
        // is marked.
        binding.keypadImage.setImageResource(R.drawable.ic_keypad_unselected);
        binding.contactImage.setImageResource(R.drawable.ic_contact_unselected);
        binding.recentImage.setImageResource(R.drawable.ic_recent_unselected);
        binding.favouriteImage.setImageResource(R.drawable.ic_favourite_unselected);
        binding.settingImage.setImageResource(R.drawable.ic_setting_unselected);
        binding.favouriteText.setTextColor(getColor(R.color.bottom_view_unselected_color));
        binding.recentText.setTextColor(getColor(R.color.bottom_view_unselected_color));
        binding.contactText.setTextColor(getColor(R.color.bottom_view_unselected_color));
        binding.keypadText.setTextColor(getColor(R.color.bottom_view_unselected_color));
        binding.settingText.setTextColor(getColor(R.color.bottom_view_unselected_color));
        binding.mainFooter.setBackgroundColor(getColor(R.color.dialer_unselected_navigation_color));
        binding.settingTab.setVisibility(View.VISIBLE);
        // A tab value that matches none of the branches leaves everything in the unselected state;
        // the preference is still written below.
        if (tab == MainTabs.FAVOURITE.getValue()) {
            binding.favouriteImage.setImageResource(R.drawable.ic_favourite_selected);
            binding.favouriteText.setTextColor(getColor(R.color.bottom_view_selected_color));
        } else if (tab == MainTabs.RECENT.getValue()) {
            binding.recentImage.setImageResource(R.drawable.ic_recent_selected);
            binding.recentText.setTextColor(getColor(R.color.bottom_view_selected_color));
        } else if (tab == MainTabs.CONTACTS.getValue()) {
            binding.contactImage.setImageResource(R.drawable.ic_contact_selected);
            binding.contactText.setTextColor(getColor(R.color.bottom_view_selected_color));
        } else if (tab == MainTabs.KEYPAD.getValue()) {
            // Only the keypad tab hides settingTab and gives the footer the selected colour.
            // INVISIBLE keeps the view's layout space, and the reset above makes it visible again
            // for every other tab.
            binding.settingTab.setVisibility(View.INVISIBLE);
            binding.mainFooter.setBackgroundColor(getColor(R.color.dialer_selected_navigation_color));
            binding.keypadImage.setImageResource(R.drawable.ic_keypad_selected);
            binding.keypadText.setTextColor(getColor(R.color.bottom_view_selected_color));
        } else if (tab == MainTabs.SETTINGS.getValue()) {
            binding.settingImage.setImageResource(R.drawable.ic_setting_selected);
            binding.settingText.setTextColor(getColor(R.color.bottom_view_selected_color));
        }
        // Saves the tab so the next onCreate reopens it. currentTab is not changed here; onCreate
        // assigns it itself before calling this method.
        Preferences.INSTANCE.setLastTab(this, tab);
        // onCreate passes false, so restoring the saved tab never shows an interstitial.
        if (showAd) {
            PhUtils.Companion.showInterstitialAd(this);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1991 was not granted: tell the user.
        if (1991 == requestCode && resultCode != -1) {
            // The literal 0 is Toast.LENGTH_SHORT. -1 in the check above is Activity.RESULT_OK, so
            // any other result code, including cancel, shows the message.
            Toast.makeText(this, getString(R.string.request_not_granted), 0).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // These two calls run before super.onCreate, ahead of any of the base class's own setup.
        up.process(this);
        ActivityHook.attach(this);
        super.onCreate(bundle);

        DialerBinding inflated = DialerBinding.inflate(getLayoutInflater());
        // Must be stored before selectTab below, which dereferences binding.
        this.binding = inflated;

        setContentView(inflated.getRoot());
        int lastTab = Preferences.INSTANCE.getLastTab(this);
        this.currentTab = lastTab;
        // showAd is false, so only the highlight and the saved preference are applied when the
        // screen opens.
        selectTab(lastTab, false);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        int id = binding.containerLayout.getId();
        Fragment fragment;
        // Picks the fragment for the restored tab. An unknown value falls back to the keypad,
        // although selectTab above highlighted nothing for that value.
        if (lastTab == MainTabs.FAVOURITE.getValue()) {
            fragment = new FavouriteFragment();
        } else if (lastTab == MainTabs.RECENT.getValue()) {
            fragment = new RecentFragment();
        } else if (lastTab == MainTabs.CONTACTS.getValue()) {
            fragment = ContactsFragment.newInstance(false);
        } else if (lastTab == MainTabs.KEYPAD.getValue()) {
            fragment = new KeypadFragment();
        } else if (lastTab == MainTabs.SETTINGS.getValue()) {
            fragment = new SettingsFragment();
        } else {
            fragment = new KeypadFragment();
        }
        // commitAllowingStateLoss lets the commit go ahead even if state has already been saved;
        // the transaction is then lost if the activity is later restored.
        beginTransaction.replace(id, fragment).commitAllowingStateLoss();
        // Mode 0 is Context.MODE_PRIVATE. The count comes from the "MissedCount" key, and a
        // missing key reads as 0.
        SharedPreferences sharedPreferences = getSharedPreferences("PREFS", 0);
        int missedCount = sharedPreferences.getInt("MissedCount", 0);
        // Three badge cases. 0 or a negative value hides the badge and clears its text. Above 99
        // shows the over-99 string. Otherwise the number itself is shown, for example 42 gives
        // "42".
        if (missedCount < 1) {
            binding.unreadMissedCallLayout.setVisibility(View.GONE);
            binding.unreadMissedCallCountText.setVisibility(View.GONE);
            binding.unreadMissedCallCountText.setText("");
        } else if (missedCount > 99) {
            binding.unreadMissedCallLayout.setVisibility(View.VISIBLE);
            binding.unreadMissedCallCountText.setVisibility(View.VISIBLE);
            String string = getString(R.string.missed_count_over_99);
            binding.unreadMissedCallCountText.setText(string);
        } else {
            binding.unreadMissedCallLayout.setVisibility(View.VISIBLE);
            binding.unreadMissedCallCountText.setVisibility(View.VISIBLE);
            binding.unreadMissedCallCountText.setText(String.valueOf(missedCount));
        }
        // The observer is tied to this activity's lifecycle and receives later values of the same
        // key, so the badge is not only set once.
        new LiveSharedPreferences(sharedPreferences).getInt("MissedCount", 0).observe(this, new MissedCountObserver(this));
        if (getIntent().hasExtra("type")) {
            String stringExtra = getIntent().getStringExtra("type");
            boolean isEmpty = true;
            // A null or empty "type" extra is treated like no extra, and none of the branches
            // below run.
            if (!(stringExtra == null || stringExtra.length() == 0)) {
                isEmpty = false;
            }
            if (!isEmpty) {
                if ("wallpaper".equals(stringExtra)) {
                    // Applies the settings-tab look inline and swaps in SettingsFragment unless
                    // currentTab is already 0. Unlike selectTab, it neither saves the last tab nor
                    // shows an ad.
                    if (this.currentTab != 0) {
                        binding.recentImage.setImageResource(R.drawable.ic_recent_unselected);
                        binding.favouriteImage.setImageResource(R.drawable.ic_favourite_unselected);
                        binding.contactImage.setImageResource(R.drawable.ic_contact_unselected);
                        binding.keypadImage.setImageResource(R.drawable.ic_keypad_unselected);
                        binding.settingImage.setImageResource(R.drawable.ic_setting_selected);
                        binding.favouriteText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                        binding.recentText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                        binding.contactText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                        binding.keypadText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                        binding.settingText.setTextColor(getColor(R.color.bottom_view_selected_color));
                        binding.mainFooter.setBackgroundColor(getColor(R.color.dialer_unselected_navigation_color));
                        binding.settingTab.setVisibility(View.VISIBLE);
                        FragmentTransaction beginTransaction2 = getSupportFragmentManager().beginTransaction();
                        beginTransaction2.replace(binding.containerLayout.getId(), new SettingsFragment()).commitAllowingStateLoss();
                        this.currentTab = 0;
                    }
                    // The wallpaper screen opens only if storage permission is already held.
                    // Without it the user stays on the settings tab and nothing asks for the
                    // permission here.
                    if (FunctionHelper.INSTANCE.hasStoragePermission(this)) {
                        startActivity(new Intent(getApplicationContext(), ChangeWallpaperActivity.class));
                    }
                } else if ("ringtone".equals(stringExtra)) {
                    // Same inline switch to the settings look as the wallpaper branch, guarded by
                    // currentTab not being 0.
                    if (this.currentTab != 0) {
                        binding.recentImage.setImageResource(R.drawable.ic_recent_unselected);
                        binding.favouriteImage.setImageResource(R.drawable.ic_favourite_unselected);
                        binding.contactImage.setImageResource(R.drawable.ic_contact_unselected);
                        binding.keypadImage.setImageResource(R.drawable.ic_keypad_unselected);
                        binding.settingImage.setImageResource(R.drawable.ic_setting_selected);
                        binding.favouriteText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                        binding.recentText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                        binding.contactText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                        binding.keypadText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                        binding.settingText.setTextColor(getColor(R.color.bottom_view_selected_color));
                        binding.mainFooter.setBackgroundColor(getColor(R.color.dialer_unselected_navigation_color));
                        binding.settingTab.setVisibility(View.VISIBLE);
                        FragmentTransaction beginTransaction3 = getSupportFragmentManager().beginTransaction();
                        beginTransaction3.replace(binding.containerLayout.getId(), new SettingsFragment()).commitAllowingStateLoss();
                        this.currentTab = 0;
                    }
                    // As with the wallpaper branch, RingtoneActivity is started only when storage
                    // permission is already held.
                    if (FunctionHelper.INSTANCE.hasStoragePermission(this)) {
                        startActivity(new Intent(getApplicationContext(), RingtoneActivity.class));
                    }
                } else if (this.currentTab != 0) {
                    binding.recentImage.setImageResource(R.drawable.ic_recent_unselected);
                    binding.favouriteImage.setImageResource(R.drawable.ic_favourite_unselected);
                    binding.contactImage.setImageResource(R.drawable.ic_contact_unselected);
                    binding.keypadImage.setImageResource(R.drawable.ic_keypad_unselected);
                    binding.settingImage.setImageResource(R.drawable.ic_setting_selected);
                    binding.favouriteText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                    binding.recentText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                    binding.contactText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                    binding.keypadText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                    binding.settingText.setTextColor(getColor(R.color.bottom_view_selected_color));
                    binding.mainFooter.setBackgroundColor(getColor(R.color.dialer_unselected_navigation_color));
                    binding.settingTab.setVisibility(View.VISIBLE);
                    FragmentTransaction beginTransaction4 = getSupportFragmentManager().beginTransaction();
                    beginTransaction4.replace(binding.containerLayout.getId(), new SettingsFragment()).commitAllowingStateLoss();
                    this.currentTab = 0;
                }
            }
        }
        // Each tab gets the listener branch that switches to it: contacts, keypad (kind 3),
        // recent (kind 5), favourite (kind 4), settings (kind 5).
        TabClickListener clickListener = new TabClickListener(this);
        // Each listener is built with this activity. The numeric second argument is passed as
        // given, and the two 5s go to different listener classes.
        binding.contactsTab.setOnClickListener(clickListener);
        ActivityClickListener clickListener2 = new ActivityClickListener(this, 3);
        binding.keypadTab.setOnClickListener(clickListener2);
        ButtonClickListener clickListener3 = new ButtonClickListener(this, 5);
        binding.recentTab.setOnClickListener(clickListener3);
        ClickActionListener clickListener4 = new ClickActionListener(this, 4);
        binding.favouriteTab.setOnClickListener(clickListener4);
        ui.listeners.ClickListener clickListener5 = new ui.listeners.ClickListener(this, 5);
        binding.settingsTab.setOnClickListener(clickListener5);
        // Make sure the app's storage folders exist.
        File file = new File(getFilesDir(), "callscreen");
        if (!file.exists()) {
            file.mkdir();
        }
        File file2 = new File(file, "wallpapers");
        if (!file2.exists()) {
            file2.mkdir();
        }
        File file3 = new File(file, "rintones");
        if (!file3.exists()) {
            file3.mkdir();
        }
        Resources resources = getResources();
        // If getResources returned null, the task receives a null array, so BackgroundSetupTask
        // has to accept null.
        String[] stringArray = resources != null ? resources.getStringArray(R.array.default_quick_responses) : null;
        // Runs the setup on the IO dispatcher inside the lifecycle scope, so it stays off the main
        // thread and is cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BackgroundSetupTask(stringArray, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This is the intent that started the activity. It is read on every resume, so a matching
        // intent switches the tab again whenever the activity resumes after the user has moved to
        // another tab.
        Intent intent = getIntent();
        // Opened for the call log: switch to the recent tab.
        if (("android.intent.action.VIEW".equals(intent.getAction()) || ("com.android.phone.action.RECENT_CALLS".equals(intent.getAction()) && !"android.intent.action.DIAL".equals(intent.getAction()))) && intent.getData() == null && this.currentTab != 3) {
            binding.recentImage.setImageResource(R.drawable.ic_recent_selected);
            binding.favouriteImage.setImageResource(R.drawable.ic_favourite_unselected);
            binding.contactImage.setImageResource(R.drawable.ic_contact_unselected);
            binding.keypadImage.setImageResource(R.drawable.ic_keypad_unselected);
            binding.settingImage.setImageResource(R.drawable.ic_setting_unselected);
            binding.favouriteText.setTextColor(getColor(R.color.bottom_view_unselected_color));
            binding.recentText.setTextColor(getColor(R.color.bottom_view_selected_color));
            binding.contactText.setTextColor(getColor(R.color.bottom_view_unselected_color));
            binding.keypadText.setTextColor(getColor(R.color.bottom_view_unselected_color));
            binding.settingText.setTextColor(getColor(R.color.bottom_view_unselected_color));
            binding.mainFooter.setBackgroundColor(getColor(R.color.dialer_unselected_navigation_color));
            binding.settingTab.setVisibility(View.VISIBLE);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // Highlighting is done inline rather than through selectTab, so the saved last tab is
            // not updated and no ad is shown.
            beginTransaction.replace(binding.containerLayout.getId(), new RecentFragment()).commitAllowingStateLoss();
            this.currentTab = 3;
        }
        // Opened for the contacts: switch to the contacts tab. A plain VIEW (the call log) is
        // left to the recent tab above.
        if (("com.android.phone.action.CONTACT".equals(intent.getAction()) && !"android.intent.action.DIAL".equals(intent.getAction())) && intent.getData() == null && this.currentTab != 2) {
            binding.recentImage.setImageResource(R.drawable.ic_recent_unselected);
            binding.favouriteImage.setImageResource(R.drawable.ic_favourite_unselected);
            binding.contactImage.setImageResource(R.drawable.ic_contact_selected);
            binding.keypadImage.setImageResource(R.drawable.ic_keypad_unselected);
            binding.settingImage.setImageResource(R.drawable.ic_setting_unselected);
            binding.favouriteText.setTextColor(getColor(R.color.bottom_view_unselected_color));
            binding.recentText.setTextColor(getColor(R.color.bottom_view_unselected_color));
            binding.contactText.setTextColor(getColor(R.color.bottom_view_selected_color));
            binding.keypadText.setTextColor(getColor(R.color.bottom_view_unselected_color));
            binding.settingText.setTextColor(getColor(R.color.bottom_view_unselected_color));
            binding.mainFooter.setBackgroundColor(getColor(R.color.dialer_unselected_navigation_color));
            binding.settingTab.setVisibility(View.VISIBLE);
            FragmentTransaction beginTransaction2 = getSupportFragmentManager().beginTransaction();
            // ContactsFragment is built with false here, the same argument onCreate uses when it
            // restores the contacts tab.
            beginTransaction2.replace(binding.containerLayout.getId(), ContactsFragment.newInstance(false)).commitAllowingStateLoss();
            this.currentTab = 2;
        }
    }
}
