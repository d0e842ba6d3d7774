/*
 * Screen for blocking phone numbers. It binds its layout by hand, then either shows a
 * CallerFragment at once when the app is the default dialer, or first shows a prompt with a
 * button. Results come back through onActivityResult. A successful result for requestCode reveals
 * the CallerFragment. Request 12345 takes a picked contact's lookup key, reads that contact's
 * number and inserts it into the system blocked-numbers table. The binding is set once in onCreate
 * and read everywhere else through getBinding, so no other method may run before onCreate has
 * bound the views.
 */
package com.dradadex.callscreen.call_blocker;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.dradadex.callscreen.utils.FunctionHelper;
import com.dradadex.callscreen.utils.PhUtils;
import com.telriro.ads.PhShimmerBannerAdView;

import app.callblock.dialogs.AppBarOffsetListener;
import app.callblock.dialogs.DefaultDialerListener;
import app.callblock.dialogs.NoopClickListener;

import ui.listeners.ActivityNavigationListener;
import ui.listeners.SpeakNumberToggleListener;
import ui.listeners.VibrateToggleListener;

import blocknumber.BlockedNumbersFragment;

import app.ui.binding.ActivityCallBlockerBinding;

import kotlin.text.StringsKt;
import com.dradadex.callscreen.R;

/**
 * API 24 is the level at which BlockedNumberContract was added, and onActivityResult writes to it.
 */
@RequiresApi(24)
public final class QuasaVelActivity extends BaseOnBackPressActivity {

    public static final int DEFAULT_REQUEST = 0;
    /**
     * Null until onCreate has found every required view; getBinding returns it without a check.
     */
    public ActivityCallBlockerBinding binding;
    /**
     * Compared with the incoming request code in onActivityResult, where RESULT_OK for it shows
     * the caller list.
     */
    public final int DIALER_ACTIVITY_REQUEST_CODE = 123;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent so its root can be handed to setContentView once
        // every required view has been found.
        View view = getLayoutInflater().inflate(R.layout.activity_call_blocker, null, false);
        // Bind the required views one by one; the id of the first missing one is reported below
        int missingId = R.id.adView;
        PhShimmerBannerAdView adView = (PhShimmerBannerAdView) ViewBindings.findChildViewById(view, R.id.adView);
        if (adView != null) {
            missingId = R.id.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBar);
            if (appBarLayout != null) {
                missingId = R.id.backLayout;
                RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.backLayout);
                if (actionLayout != null) {
                    missingId = R.id.btnDefaultDialer;
                    MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnDefaultDialer);
                    if (button != null) {
                        missingId = R.id.collapsingToolbar;
                        // The collapsing toolbar, and the text view checked a few steps later,
                        // must exist in the layout but are not kept in the binding.
                        if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsingToolbar) != null) {
                            missingId = R.id.containerBlocked;
                            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.containerBlocked);
                            if (fragmentContainer != null) {
                                missingId = R.id.imageBack;
                                AppCompatImageView backImageView = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                        R.id.imageBack);
                                if (backImageView != null) {
                                    missingId = R.id.lblDefaultDialer;
                                    if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.lblDefaultDialer) != null) {
                                        missingId = R.id.layoutDefaultDialer;
                                        ConstraintLayout promptLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                R.id.layoutDefaultDialer);
                                        if (promptLayout != null) {
                                            missingId = R.id.txtAdd;
                                            MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                    R.id.txtAdd);
                                            if (messageText != null) {
                                                missingId = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                                        R.id.toolbar);
                                                if (toolbar != null) {
                                                    missingId = R.id.toolbarBigTitle;
                                                    MaterialTextView toolbarText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                            R.id.toolbarBigTitle);
                                                    if (toolbarText != null) {
                                                        missingId = R.id.toolbarTitle;
                                                        MaterialTextView toolbarTitle = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                R.id.toolbarTitle);
                                                        if (toolbarTitle != null) {
                                                            missingId = R.id.viewLine;
                                                            View separatorView = ViewBindings.findChildViewById(view,
                                                                    R.id.viewLine);
                                                            if (separatorView != null) {
                                                                // Reached only when every lookup succeeded. The
                                                                // views are passed in the order the binding
                                                                // constructor expects, after the root.
                                                                binding = new ActivityCallBlockerBinding(
                                                                        (RelativeLayout) view, adView, appBarLayout,
                                                                        actionLayout, button, fragmentContainer,
                                                                        backImageView, promptLayout, messageText, toolbar,
                                                                        toolbarText, toolbarTitle, separatorView);
                                                                setContentView(getBinding().getRoot());

                                                                // The default-dialer check picks the starting state.
                                                                // As default dialer the caller list replaces the
                                                                // prompt at once. Otherwise the prompt is made
                                                                // visible and its button opens the default-dialer
                                                                // dialog.
                                                                boolean isDefault = FunctionHelper.INSTANCE.isDefaultDialer(getApplicationContext());
                                                                if (isDefault) {
                                                                    showCallerFragment();
                                                                } else {
                                                                    getBinding().promptLayout.setVisibility(View.VISIBLE);
                                                                    getBinding().button
                                                                            .setOnClickListener(new ActivityNavigationListener(this, 2));
                                                                }

                                                                getBinding().actionLayout
                                                                        .setOnClickListener(new VibrateToggleListener(this, 1));

                                                                // The action layout adds a number and the back image
                                                                // closes the screen; both are wired in both branches.
                                                                getBinding().backImageView
                                                                        .setOnClickListener(new SpeakNumberToggleListener(this, 2));

                                                                // Registered whichever branch was taken above.
                                                                getBinding().appBarLayout
                                                                        .addOnOffsetChangedListener(new AppBarOffsetListener(this));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId still holds the id set just before
        // that lookup, so the message names the first missing view by its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Hides the prompt and swaps a new CallerFragment into the container. Called from onCreate for
     * the default dialer, and from onActivityResult after a successful result for requestCode.
     */
    public final void showCallerFragment() {
        getBinding().promptLayout.setVisibility(View.GONE);
        // commitAllowingStateLoss lets this run from onActivityResult, which may arrive after
        // state was saved. The price is that the transaction is dropped if the activity is later
        // restored from that saved state.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(getBinding().fragmentContainer.getId(), new BlockedNumbersFragment())
                .commitAllowingStateLoss();
    }

    /**
     * Builds a two-button dialog from string resources. The positive button asks to become the
     * default dialer through DefaultDialerListener; the negative button does nothing more than
     * close the dialog.
     */
    public final void showBlockerDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.default_dialer_required_title));
        builder.setMessage(getString(R.string.default_dialer_required_message));
        builder.setPositiveButton(getString(R.string.set_as_default), new DefaultDialerListener(this));
        builder.setNegativeButton(getString(R.string.not_now), new NoopClickListener());
        // Showing a dialog for a finishing activity can fail on a stale window token, so in that
        // case the dialog is skipped.
        if (!isFinishing()) {
            builder.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two request codes are handled separately; any other code is only passed to the
        // superclass.
        if (requestCode == this.DIALER_ACTIVITY_REQUEST_CODE) {
            // A result other than RESULT_OK leaves the prompt on screen.
            if (resultCode == RESULT_OK) {
                showCallerFragment();
            }
        } else if (requestCode == 12345 && resultCode == RESULT_OK && data != null) {
            // Contact picked: block its phone number
            if (data.hasExtra("lookupkey")) {
                String key = data.getStringExtra("lookupkey");
                if (key != null && key.length() != 0 && !StringsKt.isBlank(key)) {
                    // Queries the phone rows of the contact with that lookup key. Only the first
                    // row is read, so for a contact with several numbers just one number is
                    // blocked.
                    Cursor cursor = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            "lookup = ?",
                            new String[]{key},
                            null
                    );
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // "data1" is the column behind Phone.NUMBER.
                            String number = cursor.getString(cursor.getColumnIndex("data1"));
                            // A row without a number shows a toast and blocks nothing.
                            if (number == null || number.length() == 0) {
                                Toast.makeText(
                                        getApplicationContext(),
                                        getString(R.string.contact_have_not_number),
                                        Toast.LENGTH_SHORT
                                ).show();
                            } else {
                                // "original_number" is the name of
                                // BlockedNumbers.COLUMN_ORIGINAL_NUMBER. The platform allows only
                                // privileged apps such as the default dialer or SMS app to write
                                // to this table.
                                ContentValues values = new ContentValues();
                                values.put("original_number", number);
                                getContentResolver().insert(
                                        BlockedNumberContract.BlockedNumbers.CONTENT_URI, values
                                );
                            }
                        }
                        // The cursor is closed whether or not a row was found.
                        cursor.close();
                    }
                }
            }
            // Runs for every OK pick that carries data, even when the key was blank or no number
            // was inserted.
            PhUtils.Companion.onHappyMoment(this, 400, null);
        }
    }

    /**
     * Returns the field as it is, which is null before onCreate has bound the views.
     */
    public final ActivityCallBlockerBinding getBinding() {
        return binding;
    }

}
