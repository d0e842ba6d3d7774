/*
 * Shows a single storage-permission slide configured from the launching intent, and closes once
 * storage access is granted. Done finishes the activity only when FunctionHelper reports the
 * storage permission; otherwise a snackbar asks for it. A denied result for request code 10 brings
 * up a dialog offering to open settings or cancel.
 */
package com.dradadex.callscreen.permission.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.dradadex.callscreen.utils.DialogActionListener;
import com.dradadex.callscreen.utils.FunctionHelper;

import app.onboarding.StoragePermissionFragment;
import app.permissions.DismissDialogListener;
import ui.listeners.ActionClickListener;
import com.dradadex.callscreen.R;

public final class PermissionDialerActivity extends AppIntro2 {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The slide reads "permission_type" (WALLPAPER / RINGTONE) from its arguments.
        StoragePermissionFragment slide = new StoragePermissionFragment();
        // Passes the launching intent's extras through unchanged as the slide's arguments; if the
        // intent carried none, the arguments are null.
        slide.setArguments(getIntent().getExtras());
        addSlide(slide);
    }

    @Override
    public void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);
        try {
            FunctionHelper functionHelper = FunctionHelper.INSTANCE;
            // Checked at the moment Done is pressed, not cached, so a grant made after the slide
            // appeared is seen here.
            if(functionHelper.hasStoragePermission(this)){
                finish();
            }else{
                Snackbar messageBar = null;
                // fragment may be null, and a fragment without a view gets no snackbar.
                View view = fragment == null ? null : fragment.getView();
                if (view != null) {
                    messageBar = Snackbar.make(view, getString(R.string.grant_storage_permission), Snackbar.LENGTH_INDEFINITE);
                }
                if (messageBar != null) {
                    messageBar.setAction(android.R.string.ok, new ActionClickListener(messageBar, 9));
                }
                if (messageBar != null) {
                    messageBar.show();
                }
            }
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Request code 10 denied: explain why the permission is needed
        if (i == 10) {
            // An empty result array means the request was interrupted and is treated as a denial.
            // Only the first entry is checked, and 0 is PERMISSION_GRANTED.
            if (grantResults.length == 0 || grantResults[0] != 0) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme);
                builder.setTitle(getString(R.string.storage_permission_denied_title));
                builder.setMessage(getString(R.string.storage_permission_denied_message));
                builder.setPositiveButton(getString(R.string.open_settings), new DialogActionListener(this, 1));
                builder.setNegativeButton(getString(R.string.cancel), new DismissDialogListener());
                builder.show();
            }
        }
    }
}
