/*
 * Lets the user assign contact phone numbers to dial-pad keys 1 to 9, storing each number in the
 * private "PREFS" shared preferences under "sppeddial" followed by the key digit. onCreate
 * inflates the layout, checks that every required view exists, builds the binding and sends clicks
 * on all twelve key views to onClick. Keys 1 to 9 go to showSlotDialog, which records the slot in
 * selectedSlot and shows a dialog whose buttons are labelled to select a contact or, if a number
 * is already stored, to call it or edit it; keys 0, # and * only show a toast. A contact result
 * arrives in onActivityResult, which looks up the contact's phone number and writes it under
 * selectedSlot. That field therefore has to keep its value between the dialog and the result, and
 * onSaveInstanceState and onCreate carry it across activity recreation.
 */
package com.dradadex.callscreen.speed_dial;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.dradadex.callscreen.success_screen.SuccessActivity;
import com.dradadex.callscreen.utils.PhUtils;
import com.telriro.ads.PhShimmerBannerAdView;

import app.dispatch2.ClickActionListener;
import app.recent.ActionClickListener;
import app.ui.binding.ActivityManageSpeedDialBinding;
import app.ui.click.NoOpClickListener;

import dialogactions.DialogActionClickListener;

import java.util.Arrays;

import kotlin.text.StringsKt;

import speeddial.AppBarOffsetListener;
import com.dradadex.callscreen.R;

/**
 * The activity is its own View.OnClickListener, so a single onClick method handles every key view
 * registered in onCreate and tells them apart by view ID.
 */
public final class ManageSpeedDialActivity extends BaseOnBackPressActivity implements View.OnClickListener {
    /**
     * Fallback slot for onCreate when the saved state has no "selectedSlot" entry. onClick never
     * selects slot 0 because key_0 only shows a toast, so 0 means no key from 1 to 9 has been
     * chosen yet.
     */
    public static final int DEFAULT_SLOT = 0;

    /**
     * Assigned only in onCreate, after every required view has been found; the field is null until
     * then, so nothing may read it before onCreate finishes.
     */
    public ActivityManageSpeedDialBinding binding;
    /**
     * Shared state between showSlotDialog, which sets it, and onActivityResult, which reads it to
     * choose the preference key for the picked number. It is saved and restored with the instance
     * state so a recreated activity still writes to the right key.
     */
    public int selectedSlot;

    // Offers to pick a number for an empty slot, or to edit/replace the stored one.
    public final boolean showSlotDialog(final int slot) {
        // Set before any dialog is shown, and even if the user then cancels, because the contact
        // result comes back later in a separate callback that has no other way to know which key
        // was tapped.
        selectedSlot = slot;
        // The preference file name and the "sppeddial" prefix must match the ones onActivityResult
        // writes with. Slot 3, for example, is read from the key "sppeddial3".
        SharedPreferences speedDialPrefs = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        String number = speedDialPrefs != null ? speedDialPrefs.getString("sppeddial" + slot, null) : null;
        // A missing key gives null, and only that case counts as an empty slot. Any stored string,
        // even an empty one, takes the else branch and is treated as an assigned number.
        if (number == null) {
            AlertDialog.Builder speedDialDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            speedDialDialog.setTitle(getString(R.string.speed_dial));
            speedDialDialog.setMessage(getString(R.string.select_contact_for_speed_dial));
            // The select-contact button uses ActionClickListener with the argument 1. The edit
            // button in the other branch uses the same listener and argument.
            speedDialDialog.setPositiveButton(getString(R.string.select_contact), new ActionClickListener(this, 1));
            // Cancel does nothing else. selectedSlot keeps the slot that was just tapped, and the
            // stored number is left unchanged.
            speedDialDialog.setNegativeButton(getString(R.string.cancel), new NoOpClickListener());
            // Showing a dialog on a destroyed activity fails because its window is gone. The check
            // skips the dialog in that case, and the method still returns false.
            if (!isDestroyed()) {
                speedDialDialog.show();
            }
        } else {
            AlertDialog.Builder speedDialEditDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            speedDialEditDialog.setTitle(getString(R.string.speed_dial));
            String template = getString(R.string.speed_dial_number_message);
            // Arrays.copyOf on a one-element array yields another one-element array, so the format
            // call receives exactly one argument, the stored number. It fills the template's
            // placeholder; a stored "5551234" would appear in the message in place of it.
            String message = String.format(template, Arrays.copyOf(new Object[]{number}, 1));
            speedDialEditDialog.setMessage(message);
            // This uses the same listener as the empty-slot dialog: pick another contact.
            speedDialEditDialog.setNegativeButton(getString(R.string.edit), new ActionClickListener(this, 1));
            // The call button gets the stored number directly, captured when this dialog was
            // built, rather than reading the preferences again when it is clicked.
            speedDialEditDialog.setPositiveButton(getString(R.string.call), new DialogActionClickListener(this, number));
            if (!isDestroyed()) {
                speedDialEditDialog.show();
            }
            // Returns true when the slot already held a number and false when it was empty,
            // whether or not the dialog was actually shown. onClick ignores this value.
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "selectedSlot" key that onCreate reads back. Without it, a
        // recreated activity would start with slot 0 and a returning contact would be written
        // under "sppeddial0" instead of the tapped key.
        outState.putInt("selectedSlot", selectedSlot);
    }

    // Stores the picked contact's phone number for the selected slot.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12345 with resultCode -1, which is Activity.RESULT_OK, gets past this
        // check. A cancelled pick or a result for any other request leaves the stored numbers
        // untouched.
        if (requestCode != 12345 || resultCode != -1) {
            return;
        }
        // The contact is identified by its lookup key in the "lookupkey" extra. A null Intent or a
        // missing extra both give null here and end the method.
        String lookupKey = data != null ? data.getStringExtra("lookupkey") : null;
        // Blank keys such as "" or "   " are rejected along with null, so a query is only made
        // with a key that has visible characters.
        if (lookupKey == null || StringsKt.isBlank(lookupKey)) {
            return;
        }
        SharedPreferences.Editor speedDialEditor;
        String phoneNumber;
        ContentResolver contentResolver = getContentResolver();
        // Queries the phone-number rows whose "lookup" column equals the key, which is passed as a
        // bound selection argument rather than concatenated into the selection. If there is no
        // content resolver, the cursor is null and the method ends with neither a stored number
        // nor a toast.
        Cursor cursor = contentResolver != null ? contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "lookup= ?", new String[]{lookupKey}, null) : null;
        if (cursor != null) {
            // With no sort order given, a contact with several phone numbers contributes whichever
            // row the provider returns first. Only that one number is stored.
            if (cursor.moveToFirst()) {
                // "data1" is the column name behind ContactsContract.CommonDataKinds.Phone.NUMBER,
                // so this reads the phone number of the first row.
                phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                SharedPreferences speedDialPrefs = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
                speedDialEditor = speedDialPrefs != null ? speedDialPrefs.edit() : null;
                if (speedDialEditor != null) {
                    // The key is built from selectedSlot, the slot recorded by showSlotDialog or
                    // restored from the saved state. For slot 7 the number goes to "sppeddial7"
                    // and replaces any earlier value there.
                    speedDialEditor.putString("sppeddial" + selectedSlot, phoneNumber);
                }
                if (speedDialEditor != null) {
                    // apply commits to memory right away and writes to disk in the background. The
                    // next showSlotDialog call for this slot therefore already sees the new number
                    // and opens the edit dialog.
                    speedDialEditor.apply();
                }
                // An interstitial ad is requested for the next screen before starting it. Both
                // calls run only on this success path.
                PhUtils.Companion.showInterstitialAdOnNextActivity(this);
                // Opens SuccessActivity with success_type 6. The speed-dial activity is not
                // finished here and stays beneath it.
                startActivity(new Intent(getApplicationContext(), SuccessActivity.class).putExtra("success_type", 6));
            } else {
                // Reached when the contact has no phone-number rows, so nothing is stored and the
                // user is told the contact has no number.
                Toast.makeText(getApplicationContext(), getString(R.string.contact_have_not_number), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after both branches, so the cursor is closed whether a number was stored or the
        // toast was shown.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's ID. Only the twelve key IDs that onCreate registers are
        // handled, and any other ID falls through to default.
        switch (view.getId()) {
            // Key 0 cannot hold a speed-dial number. Instead of opening a dialog, it fills the
            // same can_not_assign_speed_dial template as # and *, here with "0".
            case R.id.key_0: {
                Context applicationContext = getApplicationContext();
                String template = getString(R.string.can_not_assign_speed_dial);
                String message = String.format(template, Arrays.copyOf(new Object[]{"0"}, 1));
                Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show();
                return;
            }
            // Each of the keys 1 to 9 passes its own digit as the slot, so the key digit and the
            // preference key suffix always match: key_4 reads and writes "sppeddial4".
            case R.id.key_1:
                showSlotDialog(1);
                return;
            case R.id.key_2:
                showSlotDialog(2);
                return;
            case R.id.key_3:
                showSlotDialog(3);
                return;
            case R.id.key_4:
                showSlotDialog(4);
                return;
            case R.id.key_5:
                showSlotDialog(5);
                return;
            case R.id.key_6:
                showSlotDialog(6);
                return;
            case R.id.key_7:
                showSlotDialog(7);
                return;
            case R.id.key_8:
                showSlotDialog(8);
                return;
            case R.id.key_9:
                showSlotDialog(9);
                return;
            // # is refused the same way as 0, with "#" as the format argument.
            case R.id.key_hash: {
                Context applicationContext = getApplicationContext();
                String template = getString(R.string.can_not_assign_speed_dial);
                String message = String.format(template, Arrays.copyOf(new Object[]{"#"}, 1));
                Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show();
                return;
            }
            // * is refused the same way, with "*" as the format argument.
            case R.id.key_star: {
                Context applicationContext = getApplicationContext();
                String template = getString(R.string.can_not_assign_speed_dial);
                String message = String.format(template, Arrays.copyOf(new Object[]{"*"}, 1));
                Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show();
                return;
            }
            // Clicks from views other than the twelve keys are ignored.
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slot is restored before the UI is built. On a first launch there is no saved state,
        // so selectedSlot keeps Java's default of 0.
        if (savedInstanceState != null) {
            selectedSlot = savedInstanceState.getInt("selectedSlot", DEFAULT_SLOT);
        }
        // Inflated with no parent and not attached, so the root view is passed to setContentView
        // later. The layout's root must be a CoordinatorLayout, because the binding constructor
        // casts it to one.
        View rootView = getLayoutInflater().inflate(R.layout.activity_manage_speed_dial, null, false);
        // i always holds the ID of the view currently being checked. If a lookup returns null, i
        // names that view for the exception at the end of the method.
        int i = R.id.adView;
        // The ad view only has to exist. It is not passed to the binding, so nothing in this class
        // uses it afterwards.
        if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(rootView, R.id.adView)) != null) {
            // appBar and backLayout need no else branch of their own. i is set to their IDs before
            // the lookup and stays that way if the lookup returns null.
            i = R.id.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBar);
            if (appBarLayout != null) {
                i = R.id.backLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.backLayout);
                if (relativeLayout != null) {
                    // The collapsing toolbar and back image are checked for presence but not kept.
                    // If either is removed from the layout, creation fails even though no code
                    // here uses them.
                    if (((CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar)) != null) {
                        if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageBack)) != null) {
                            // Each key view found here is kept in a local variable, because all
                            // twelve are passed to the binding and later given this activity as
                            // click listener.
                            AppCompatImageView keyZero = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_0);
                            if (keyZero != null) {
                                AppCompatImageView keyOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_1);
                                if (keyOne != null) {
                                    AppCompatImageView keyTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_2);
                                    if (keyTwo != null) {
                                        AppCompatImageView keyThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_3);
                                        if (keyThree != null) {
                                            AppCompatImageView keyFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_4);
                                            if (keyFour != null) {
                                                AppCompatImageView keyFive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_5);
                                                if (keyFive != null) {
                                                    AppCompatImageView keySix = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_6);
                                                    if (keySix != null) {
                                                        AppCompatImageView keySeven = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_7);
                                                        if (keySeven != null) {
                                                            AppCompatImageView keyEight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_8);
                                                            if (keyEight != null) {
                                                                AppCompatImageView keyNine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_9);
                                                                if (keyNine != null) {
                                                                    AppCompatImageView keyHash = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_hash);
                                                                    if (keyHash != null) {
                                                                        AppCompatImageView keyStar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.key_star);
                                                                        if (keyStar != null) {
                                                                            // Among the many text views checked from here on,
                                                                            // only toolbarTitle is kept for the binding. The
                                                                            // others only have to be present in the layout.
                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.speed_dial_subtitle)) != null) {
                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.text_speed_dial_hint)) != null) {
                                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.toolbarBigTitle)) != null) {
                                                                                            MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
                                                                                            if (textView != null) {
                                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtCs3597)) != null) {
                                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtCs3598)) != null) {
                                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtCs3599)) != null) {
                                                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtCs3600)) != null) {
                                                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtCs3601)) != null) {
                                                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtCs3602)) != null) {
                                                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtCs3603)) != null) {
                                                                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtCs3604)) != null) {
                                                                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtCs3605)) != null) {
                                                                                                                                    // The number labels are checked in a fixed sequence.
                                                                                                                                    // Whichever one is missing first is the one
                                                                                                                                    // reported, even if later ones are missing as well.
                                                                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_0)) != null) {
                                                                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtCs3660)) != null) {
                                                                                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_2)) != null) {
                                                                                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_3)) != null) {
                                                                                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_4)) != null) {
                                                                                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_5)) != null) {
                                                                                                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_6)) != null) {
                                                                                                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_7)) != null) {
                                                                                                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_8)) != null) {
                                                                                                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_9)) != null) {
                                                                                                                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_hash)) != null) {
                                                                                                                                                                                if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_number_star)) != null) {
                                                                                                                                                                                    // Kept as a plain View because the binding only
                                                                                                                                                                                    // needs it as a View, not as a specific widget type.
                                                                                                                                                                                    View childView = ViewBindings.findChildViewById(rootView, R.id.viewLine);
                                                                                                                                                                                    if (childView != null) {
                                                                                                                                                                                        // Built only once every lookup above has succeeded.
                                                                                                                                                                                        // The argument order must match the binding
                                                                                                                                                                                        // constructor's parameter order, since several
                                                                                                                                                                                        // arguments share the type AppCompatImageView and a
                                                                                                                                                                                        // swap would not be caught by the compiler.
                                                                                                                                                                                        this.binding = new ActivityManageSpeedDialBinding((CoordinatorLayout) rootView, appBarLayout, relativeLayout, keyZero, keyOne, keyTwo, keyThree, keyFour, keyFive, keySix, keySeven, keyEight, keyNine, keyHash, keyStar, toolbar, textView, childView);
                                                                                                                                                                                        // The verified root becomes the content view only
                                                                                                                                                                                        // after the binding exists, so listeners are
                                                                                                                                                                                        // attached to views that are already on screen.
                                                                                                                                                                                        setContentView(rootView);
                                                                                                                                                                                        // The back control gets ClickActionListener with
                                                                                                                                                                                        // argument 16, which is separate from the key
                                                                                                                                                                                        // handling in onClick.
                                                                                                                                                                                        binding.backButton.setOnClickListener(new ClickActionListener(this, 16));
                                                                                                                                                                                        AppBarOffsetListener actionCallback = new AppBarOffsetListener(this);
                                                                                                                                                                                        // AppBarOffsetListener receives the app bar's offset
                                                                                                                                                                                        // each time it collapses or expands. It is given
                                                                                                                                                                                        // this activity, and what it does with the offset is
                                                                                                                                                                                        // up to that listener.
                                                                                                                                                                                        binding.appBarLayout.addOnOffsetChangedListener(actionCallback);
                                                                                                                                                                                        // All twelve keys share this activity as their
                                                                                                                                                                                        // listener, and onClick tells them apart by view ID.
                                                                                                                                                                                        binding.keyZero.setOnClickListener(this);
                                                                                                                                                                                        binding.keyOne.setOnClickListener(this);
                                                                                                                                                                                        binding.keyTwo.setOnClickListener(this);
                                                                                                                                                                                        binding.keyThree.setOnClickListener(this);
                                                                                                                                                                                        binding.keyFour.setOnClickListener(this);
                                                                                                                                                                                        binding.keyFive.setOnClickListener(this);
                                                                                                                                                                                        binding.keySix.setOnClickListener(this);
                                                                                                                                                                                        binding.keySeven.setOnClickListener(this);
                                                                                                                                                                                        binding.keyEight.setOnClickListener(this);
                                                                                                                                                                                        binding.keyNine.setOnClickListener(this);
                                                                                                                                                                                        binding.keyHash.setOnClickListener(this);
                                                                                                                                                                                        binding.keyStar.setOnClickListener(this);
                                                                                                                                                                                        // Returning here is the only way out of onCreate
                                                                                                                                                                                        // that does not reach the exception below.
                                                                                                                                                                                        return;
                                                                                                                                                                                    } else {
                                                                                                                                                                                        // Each else branch stores the ID whose lookup
                                                                                                                                                                                        // returned null, so the error names the exact
                                                                                                                                                                                        // missing view rather than only the first one that
                                                                                                                                                                                        // was checked.
                                                                                                                                                                                        i = R.id.viewLine;
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    i = R.id.txt_number_star;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                i = R.id.txt_number_hash;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            i = R.id.txt_number_9;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        i = R.id.txt_number_8;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    i = R.id.txt_number_7;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                i = R.id.txt_number_6;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            i = R.id.txt_number_5;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        i = R.id.txt_number_4;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    i = R.id.txt_number_3;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                i = R.id.txt_number_2;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            i = R.id.txtCs3660;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        i = R.id.txt_number_0;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    i = R.id.txtCs3605;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                i = R.id.txtCs3604;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            i = R.id.txtCs3603;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        i = R.id.txtCs3602;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i = R.id.txtCs3601;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = R.id.txtCs3600;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = R.id.txtCs3599;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = R.id.txtCs3598;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = R.id.txtCs3597;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.toolbarTitle;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.toolbarBigTitle;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.toolbar;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.text_speed_dial_hint;
                                                                                }
                                                                            } else {
                                                                                i = R.id.speed_dial_subtitle;
                                                                            }
                                                                        } else {
                                                                            i = R.id.key_star;
                                                                        }
                                                                    } else {
                                                                        i = R.id.key_hash;
                                                                    }
                                                                } else {
                                                                    i = R.id.key_9;
                                                                }
                                                            } else {
                                                                i = R.id.key_8;
                                                            }
                                                        } else {
                                                            i = R.id.key_7;
                                                        }
                                                    } else {
                                                        i = R.id.key_6;
                                                    }
                                                } else {
                                                    i = R.id.key_5;
                                                }
                                            } else {
                                                i = R.id.key_4;
                                            }
                                        } else {
                                            i = R.id.key_3;
                                        }
                                    } else {
                                        i = R.id.key_2;
                                    }
                                } else {
                                    i = R.id.key_1;
                                }
                            } else {
                                // Reached only when key_0 is missing; all views before it in the
                                // sequence were found.
                                i = R.id.key_0;
                            }
                        } else {
                            i = R.id.imageBack;
                        }
                    } else {
                        // Reached only when the collapsing toolbar is missing. The ad view, app
                        // bar and back layout were found before it.
                        i = R.id.collapsingToolbar;
                    }
                }
            }
        }
        // getResourceName returns the name in the form package:type/entry, for example
        // "com.dradadex.callscreen:id/toolbar" when the toolbar was missing.
        String resourceName = rootView.getResources().getResourceName(i);
        // Failing here aborts onCreate, so the activity never shows a partially bound screen, and
        // the message names the view the layout lacked.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
