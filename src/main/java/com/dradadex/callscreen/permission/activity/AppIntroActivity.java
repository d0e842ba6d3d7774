/*
 * Runs the first-launch onboarding: three intro slides, plus a permission slide while the app is
 * not the default dialer or lacks a required permission. The permission requester is built in the
 * constructor with its outcome hooks and is fired through requestPermissions(). When Done is
 * pressed, onDonePressed records completion in the "PREFS" preferences and through PhUtils, then
 * opens DialerActivity. On the permission slide it does this only once both the dialer role and
 * every permission are in place; otherwise a snackbar explains what is still missing.
 */
package com.dradadex.callscreen.permission.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro2;
import com.dradadex.callscreen.dialer.DialerActivity;
import com.dradadex.callscreen.utils.FunctionHelper;
import com.dradadex.callscreen.utils.PhUtils;
import app.permissions.MultiplePermissionsRequester;

import com.google.android.material.snackbar.Snackbar;

import permission.RefreshPermissionIconsCallback;
import permission.IgnoreResultCallback;
import permission.PermissionResultCallback;
import permission.ShowPermissionDialogCallback;

import ui.listeners.ActionClickListener;

import app.onboarding.IntroSlideOneFragment;
import app.onboarding.PermissionSlideFragment;
import app.onboarding.IntroSlideTwoFragment;
import app.onboarding.IntroSlideThreeFragment;
import com.dradadex.callscreen.R;

public final class AppIntroActivity extends AppIntro2 {

    /**
     * Created once per activity instance in the constructor, so its hooks are attached before any
     * request can be made.
     */
    public final MultiplePermissionsRequester permissionsRequester;

    /**
     * On API 33 (TIRAMISU) and above POST_NOTIFICATIONS is a runtime permission, so it is added
     * there; older devices ask only for the three call and contact permissions. The same array
     * drives both the requester and the check in onCreate.
     */
    public final String[] requiredPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
            new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.POST_NOTIFICATIONS} :
            new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}
            ;
    /**
     * Kept as a field so onCreate adds this one instance when the slide is needed.
     */
    public final PermissionSlideFragment permissionSlide = new PermissionSlideFragment();

    public AppIntroActivity() {
        // Field initializers run before the constructor body, so requiredPermissions is already
        // set when it is passed here.
        MultiplePermissionsRequester multiplePermissionsRequester = new MultiplePermissionsRequester(this,requiredPermissions);
        // Four outcome hooks are attached; all of them except the plain result hook receive this
        // activity.
        multiplePermissionsRequester.setOnAllGranted(new RefreshPermissionIconsCallback(this));
        multiplePermissionsRequester.setOnPermissionsResult(new IgnoreResultCallback());
        multiplePermissionsRequester.setOnShowRationale(new ShowPermissionDialogCallback(this));
        multiplePermissionsRequester.setOnDenied(new PermissionResultCallback(this));
        this.permissionsRequester = multiplePermissionsRequester;
    }

    /**
     * Runs the request with the permissions and hooks fixed in the constructor; those hooks decide
     * what follows a grant, a denial or a rationale.
     */
    public final void requestPermissions() {
        this.permissionsRequester.requestPermissions();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addSlide(new IntroSlideOneFragment());
        addSlide(new IntroSlideTwoFragment());
        addSlide(new IntroSlideThreeFragment());
        FunctionHelper functionHelper = FunctionHelper.INSTANCE;
        // The permission slide is only shown while the dialer role or a permission is still missing
        if (!functionHelper.isDefaultDialer(getApplicationContext()) || !functionHelper.hasPermissions(getApplicationContext(), this.requiredPermissions)) {
            addSlide(this.permissionSlide);
        }
        setProgressIndicator();
        // With skipping turned off, Done is reached only by going through the slides.
        setSkipButtonEnabled(false);
    }

    @Override
    public void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);
        // An IllegalStateException anywhere in this block is caught and ignored, and nothing is
        // shown in its place.
        try {
            if (fragment instanceof PermissionSlideFragment) {
                // Both conditions must hold to finish the intro; the three branches below cover
                // every other combination.
                if (((PermissionSlideFragment) fragment).hasAllPermissions() && FunctionHelper.INSTANCE.isDefaultDialer(getApplicationContext())) {
                    // Mode 0 is MODE_PRIVATE; apply() writes asynchronously, so the flag may be
                    // stored after DialerActivity has started.
                    SharedPreferences sharedPreferences = getSharedPreferences("PREFS",0);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("appintro", true);
                    edit.apply();
                    PhUtils.Companion companion = PhUtils.Companion;
                    companion.setIntroComplete();
                    startActivity(new Intent(this, DialerActivity.class));
                    // finish() removes the intro from the back stack, so Back from the dialer does
                    // not return here.
                    finish();
                    return;
                }
                Snackbar messageBar = null;
                // Permissions are missing while the app is already the default dialer, so the
                // snackbar asks for the remaining permissions.
                if (!((PermissionSlideFragment) fragment).hasAllPermissions() && FunctionHelper.INSTANCE.isDefaultDialer(getApplicationContext())) {
                    View view = fragment.getView();
                    // getView() returns null once the fragment's view is gone, and in that case no
                    // snackbar is shown.
                    if (view != null) {
                        messageBar = Snackbar.make(view, getString(R.string.grant_all_permissions), Snackbar.LENGTH_INDEFINITE);
                    }
                    if (messageBar != null) {
                        messageBar.setAction(android.R.string.ok, new ActionClickListener(messageBar, 6));
                    }
                    if (messageBar != null) {
                        messageBar.show();
                    }
                } else if (((PermissionSlideFragment) fragment).hasAllPermissions() && !FunctionHelper.INSTANCE.isDefaultDialer(getApplicationContext())) {
                    View view2 = fragment.getView();
                    if (view2 != null) {
                        messageBar = Snackbar.make(view2, getString(R.string.make_default_dialer_message), Snackbar.LENGTH_INDEFINITE);
                    }
                    if (messageBar != null) {
                        messageBar.setAction(android.R.string.ok, new ActionClickListener(messageBar, 7));
                    }
                    if (messageBar != null) {
                        messageBar.show();
                    }
                } else {
                    View view3 = fragment.getView();
                    if (view3 != null) {
                        messageBar = Snackbar.make(view3, getString(R.string.make_default_dialer_message), Snackbar.LENGTH_INDEFINITE);
                    }
                    if (messageBar != null) {
                        messageBar.setAction(android.R.string.ok, new ActionClickListener(messageBar, 8));
                    }
                    if (messageBar != null) {
                        messageBar.show();
                    }
                }
            } else {
                // Done lands on a non-permission slide when onCreate left out the permission slide
                // because the role and permissions were already in place, so the intro completes
                // without further checks.
                SharedPreferences sharedPreferences2 = getSharedPreferences("PREFS",0);
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putBoolean("appintro", true);
                edit2.apply();
                PhUtils.Companion companion2 = PhUtils.Companion;
                companion2.setIntroComplete();
                startActivity(new Intent(this, DialerActivity.class));
                finish();
            }
        } catch (IllegalStateException unused) {
        }
    }
}
