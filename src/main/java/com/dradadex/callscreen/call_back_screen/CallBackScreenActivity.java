/*
 * Host activity that shows a CallBackDialogFragment for the phone number and missed-call flag
 * passed in its intent. It finishes when the dialog calls back through closeScreen.
 */
package com.dradadex.callscreen.call_back_screen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import callback.CallBackScreenListener;

import callbackdialog.CallBackDialogFragment;

import kotlin.text.StringsKt;

public final class CallBackScreenActivity extends AppCompatActivity implements CallBackScreenListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created only while the activity is still alive and the "phoneNumber" extra
        // is present. A null, empty or whitespace-only number leaves the screen without a dialog.
        if (!isFinishing() && !isDestroyed() && getIntent().hasExtra("phoneNumber")) {
            String phoneNumber = getIntent().getStringExtra("phoneNumber");
            if (phoneNumber != null && phoneNumber.length() != 0 && !StringsKt.isBlank(phoneNumber)) {
                // A missing "isMissed" extra counts as false.
                boolean isMissed = getIntent().getBooleanExtra("isMissed", false);
                CallBackDialogFragment fragment = new CallBackDialogFragment();
                fragment.phoneNumber = phoneNumber;
                fragment.isMissed = isMissed;
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // The class name serves as the fragment tag.
                fragment.show(supportFragmentManager, CallBackDialogFragment.class.getName());
            }
        }
    }

    @Override
    public final void closeScreen() {
        // Keeps finish from being called a second time if closeScreen arrives while the activity
        // is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }
}
