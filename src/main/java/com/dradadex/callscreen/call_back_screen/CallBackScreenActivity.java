/*
 * Host activity that shows a CallBackDetailDialog for the phone number and missed-call flag
 * passed in its intent. It finishes when the dialog calls back through onClose.
 */
package com.dradadex.callscreen.call_back_screen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.calldetail.CallBackDetailDialog;

import common.OnCloseListener;

import kotlin.text.StringsKt;

public final class CallBackScreenActivity extends AppCompatActivity implements OnCloseListener {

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
                // A dialog that the fragment manager restored after a recreation keeps its place
                // and is given the number again, since it saves nothing itself.
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                CallBackDetailDialog restored = (CallBackDetailDialog) supportFragmentManager.findFragmentByTag(CallBackDetailDialog.class.getName());
                CallBackDetailDialog fragment = restored != null ? restored : new CallBackDetailDialog();
                fragment.setPhoneNumber(phoneNumber);
                fragment.setMissedCall(isMissed);
                // The class name serves as the fragment tag.
                if (restored == null) {
                    fragment.show(supportFragmentManager, CallBackDetailDialog.class.getName());
                }
            }
        }
    }

    @Override
    public final void onClose() {
        // Keeps finish from being called a second time if onClose arrives while the activity
        // is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }
}
