/*
 * Shows the device call log as a list of either every call or missed calls only, once the app is
 * the default dialer and holds call log and contact read and write permissions. onCreate builds
 * the view binding by hand, clears missed call notifications, and then either starts the list
 * through initCallLog or shows a permission panel whose grant button gets a click listener. The
 * activity fills BaseActivity's loader template: the loader started in
 * initCallLog asks it for the URI, projection, selection and sort order, then hands the cursor
 * back to onCursorLoaded. The permission callbacks re-run the same checks and call initCallLog
 * once all four permissions are held.
 */
package com.dradadex.callscreen.all_recent_history;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.base.BaseActivity;
import com.dradadex.callscreen.utils.AsyncContactNameLoader;
import com.dradadex.callscreen.utils.NotificationUtils;
import com.dradadex.callscreen.utils.CursorRecyclerViewAdapter;
import com.dradadex.callscreen.utils.FunctionHelper;
import com.dradadex.callscreen.R;
import com.telriro.ads.PhShimmerBannerAdView;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import callbacks.RecentHistoryAppBarOffsetListener;

import ui.wallpaper.WallpaperHistoryCallback;

import kotlin.jvm.internal.Intrinsics;

import app.callscreen.dialog.ActivityClickListener;
import app.callscreen.listeners.ActionClickListener;
import app.callscreen.listeners.ButtonClickListener;
import app.callscreen.listeners.ContactClickListener;
import app.listeners.ScreenClickListener;
import app.ui.binding.ActivityAllRecentHistoryBinding;
import app.ui.click.HistoryModeListener;

import callhistory.RecentHistoryAdapter;


import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * A final activity on BaseActivity. The loader-related fields below stay null until initCallLog
 * runs, and the callbacks that use them test for that.
 */
public final class AllRecentHistoryActivity extends BaseActivity {
    // Left in place of the companion object
    public static final int COMPANION;

    static {
        COMPANION = 0;
    }

    /**
     * Matched in onActivityResult; results carrying any other request code are ignored there.
     */
    public final int defaultDialerRequestCode = 123;

    // true lists every call, false only missed calls
    public boolean showAllCalls = true;
    public ActivityAllRecentHistoryBinding binding;

    public boolean loaded;

    // true while the Edit button shows Done; the adapter reads it for each row
    public boolean isEditMode;

    public AsyncContactNameLoader contactNameLoader;

    /**
     * Receives cursors from the loader. It is null until initCallLog, so a cursor delivered before
     * then is neither shown nor kept.
     */
    public RecentHistoryAdapter callLogAdapter;

    /**
     * Row touch handler for the list, created in initCallLog and attached to the RecyclerView in
     * onResume.
     */
    public RecyclerTouchListener touchListener;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on request code 123 with resultCode -1 (RESULT_OK); a cancelled or unrelated
        // result leaves the screen as it is.
        if (requestCode == this.defaultDialerRequestCode && resultCode == -1) {
            FunctionHelper functionHelper = FunctionHelper.INSTANCE;
            // All four call log and contact permissions must be held. If any is missing, the panel
            // stays up with new button text and a new message, and the button gets the
            // rationale-or-settings listener (onCreate and onRequestPermissionsResult use their own).
            if (functionHelper.hasPermission(getApplicationContext(), "android.permission.READ_CALL_LOG") && functionHelper.hasPermission(getApplicationContext(), "android.permission.WRITE_CALL_LOG") && functionHelper.hasPermission(getApplicationContext(), "android.permission.READ_CONTACTS") && functionHelper.hasPermission(getApplicationContext(), "android.permission.WRITE_CONTACTS")) {
                initCallLog();
                return;
            }
            MaterialButton materialButton = (MaterialButton) getBinding().grantButton;
            materialButton.setText(getString(R.string.go_to_setting));
            ActivityAllRecentHistoryBinding allRecentHistoryBinding = getBinding();
            String string2 = getString(R.string.permission_denied_settings_message);
            allRecentHistoryBinding.messageText.setText(string2);
            getBinding().grantButton.setOnClickListener(new ContactClickListener(this, 3));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent, then checked view by view before the binding
        // object is built.
        View inflate = getLayoutInflater().inflate(R.layout.activity_all_recent_history, null, false);
        // missingId always holds the id of the lookup in progress. When any lookup returns null,
        // control falls through to the throw at the end, whose message names exactly that view.
        int missingId = R.id.adView;
        // Some views, such as the banner ad, the collapsing toolbar, an image view and one text
        // view, are only required to exist and are not kept in the binding.
        if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(inflate, R.id.adView)) != null) {
            missingId = R.id.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appBar);
            if (appBarLayout != null) {
                missingId = R.id.backLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.backLayout);
                if (relativeLayout != null) {
                    missingId = R.id.btnDefaultDialer;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnDefaultDialer);
                    if (materialButton != null) {
                        missingId = R.id.collapsingToolbar;
                        if (((CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, R.id.collapsingToolbar)) != null) {
                            missingId = R.id.imageBack;
                            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imageBack)) != null) {
                                missingId = R.id.lblDefaultDialer;
                                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.lblDefaultDialer);
                                if (materialTextView != null) {
                                    missingId = R.id.layoutDefaultDialer;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layoutDefaultDialer);
                                    if (constraintLayout != null) {
                                        missingId = R.id.recyclerView;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                                        if (recyclerView != null) {
                                            missingId = R.id.segmented_control;
                                            SegmentedControl segmentedControl = (SegmentedControl) ViewBindings.findChildViewById(inflate, R.id.segmented_control);
                                            if (segmentedControl != null) {
                                                missingId = R.id.text_edit;
                                                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.text_edit);
                                                if (materialTextView2 != null) {
                                                    missingId = R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        missingId = R.id.toolbarBigTitle;
                                                        if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.toolbarBigTitle)) != null) {
                                                            missingId = R.id.text_empty_history;
                                                            MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.text_empty_history);
                                                            if (materialTextView3 != null) {
                                                                missingId = R.id.viewLine;
                                                                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.viewLine);
                                                                if (findChildViewById != null) {
                                                                    // Reached only when every lookup succeeded; the
                                                                    // constructor takes the root and the found views in
                                                                    // this fixed order.
                                                                    this.binding = new ActivityAllRecentHistoryBinding((RelativeLayout) inflate, appBarLayout, relativeLayout, materialButton, materialTextView, constraintLayout, recyclerView, segmentedControl, materialTextView2, toolbar, materialTextView3, findChildViewById);
                                                                    setContentView(getBinding().rootLayout);
                                                                    getBinding().headerButton.setOnClickListener(new ActivityClickListener(this, 3));
                                                                    // Missed call notifications are cleared on opening,
                                                                    // whether or not the list can be shown.
                                                                    NotificationUtils.clearMissedCallLogs(getApplicationContext());
                                                                    // The default dialer check comes before the
                                                                    // permission check. A default dialer missing
                                                                    // permissions shows the panel with the permission
                                                                    // button; any other case falls to the message below
                                                                    // with the default-dialer button.
                                                                    if (FunctionHelper.INSTANCE.isDefaultDialer(getApplicationContext())) {
                                                                        FunctionHelper functionHelper = FunctionHelper.INSTANCE;
                                                                        if (functionHelper.hasPermission(getApplicationContext(), "android.permission.READ_CALL_LOG") && functionHelper.hasPermission(getApplicationContext(), "android.permission.WRITE_CALL_LOG") && functionHelper.hasPermission(getApplicationContext(), "android.permission.READ_CONTACTS") && functionHelper.hasPermission(getApplicationContext(), "android.permission.WRITE_CONTACTS")) {
                                                                            initCallLog();
                                                                            return;
                                                                        }
                                                                        getBinding().permissionLayout.setVisibility(View.VISIBLE);
                                                                        getBinding().grantButton.setOnClickListener(new ButtonClickListener(this, 2));
                                                                        return;
                                                                    }
                                                                    ActivityAllRecentHistoryBinding allRecentHistoryBinding = getBinding();
                                                                    String string = getString(R.string.make_default_dialer_to_see_recent_call_log);
                                                                    allRecentHistoryBinding.messageText.setText(string);
                                                                    MaterialButton materialButton2 = (MaterialButton) getBinding().grantButton;
                                                                    materialButton2.setText(getString(R.string.make_default_dialer));
                                                                    getBinding().permissionLayout.setVisibility(View.VISIBLE);
                                                                    getBinding().grantButton.setOnClickListener(new ActionClickListener(this, 1));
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
        }
        // getResourceName turns the failed id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final String[] getProjection() {
        // Column names from CallLog.Calls requested for every row; changing this list changes what
        // the cursor passed to onCursorLoaded contains.
        return new String[]{"_id", "number", "name", "date", "duration", "new", "type", "subscription_id", "subscription_component_name", "numberlabel"};
    }

    @Override
    public final String getSelection() {
        // A null selection returns every row; otherwise the query filters on type with one
        // placeholder. Example: with showAllCalls false, the loader asks for rows where type
        // equals the "3" from getSelectionArgs.
        return this.showAllCalls ? null : "type= ?";
    }

    // Call type 3 is a missed call
    @Override
    public final String[] getSelectionArgs() {
        return this.showAllCalls ? null : new String[]{"3"};
    }

    @Override
    public final String getSortOrder() {
        // Newest calls come first.
        return "date DESC";
    }

    @Override
    public final void onCursorLoaded(Cursor cursor) {
        // The new cursor goes into the adapter, and then the item count decides what is visible.
        // For example, 5 rows show the list and hide the empty view, while 0 rows do the reverse.
        // With no adapter yet, nothing changes.
        CursorRecyclerViewAdapter cursorRecyclerViewAdapter = this.callLogAdapter;
        if (cursorRecyclerViewAdapter != null) {
            cursorRecyclerViewAdapter.swapCursor(cursor);
        }
        CursorRecyclerViewAdapter cursorRecyclerViewAdapter2 = this.callLogAdapter;
        if (cursorRecyclerViewAdapter2 != null) {
            Integer valueOf = cursorRecyclerViewAdapter2 != null ? Integer.valueOf(cursorRecyclerViewAdapter2.getItemCount()) : null;
            if (valueOf != null) {
                if (valueOf.intValue() > 0) {
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                    getBinding().emptyView.setVisibility(View.GONE);
                    return;
                }
                getBinding().recyclerView.setVisibility(View.GONE);
                getBinding().emptyView.setVisibility(View.VISIBLE);
                return;
            }
            getBinding().recyclerView.setVisibility(View.GONE);
            getBinding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCursorReset(Loader loader) {
        Intrinsics.checkNotNullParameter(loader, "loader");
        // The loader is about to close its cursor, so the adapter is handed null to drop its
        // reference before the data becomes unavailable.
        CursorRecyclerViewAdapter cursorRecyclerViewAdapter = this.callLogAdapter;
        if (cursorRecyclerViewAdapter != null) {
            cursorRecyclerViewAdapter.swapCursor(null);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked here; the same four permissions are simply tested again.
        // With all four held the list starts. Otherwise the panel switches to the other button
        // text and message, and the button gets the rationale-or-settings listener.
        FunctionHelper functionHelper = FunctionHelper.INSTANCE;
        if (functionHelper.hasPermission(getApplicationContext(), "android.permission.READ_CALL_LOG") && functionHelper.hasPermission(getApplicationContext(), "android.permission.WRITE_CALL_LOG") && functionHelper.hasPermission(getApplicationContext(), "android.permission.READ_CONTACTS") && functionHelper.hasPermission(getApplicationContext(), "android.permission.WRITE_CONTACTS")) {
            initCallLog();
            return;
        }
        getBinding().grantButton.setText(getString(R.string.go_to_setting));
        ActivityAllRecentHistoryBinding allRecentHistoryBinding = getBinding();
        String string = getString(R.string.permission_denied_settings_message);
        allRecentHistoryBinding.messageText.setText(string);
        getBinding().grantButton.setOnClickListener(new app.ui.click.ActionClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The touch listener exists only after initCallLog, so before that point no row touch
        // handling is added.
        RecyclerTouchListener callLogTouchListener = this.touchListener;
        if (callLogTouchListener != null) {
            getBinding().recyclerView.removeOnItemTouchListener(callLogTouchListener);
            getBinding().recyclerView.addOnItemTouchListener(callLogTouchListener);
        }
    }

    /**
     * True when the system would show a rationale for any of the four call log and contact
     * permissions, that is, after the user has denied one of them once.
     */
    public final boolean shouldShowRequestPermissionRationale() {
        return shouldShowRequestPermissionRationale("android.permission.READ_CALL_LOG") || shouldShowRequestPermissionRationale("android.permission.WRITE_CALL_LOG") || shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS") || shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS");
    }

    /**
     * Starts the list. It is called from onCreate and both permission callbacks, and only after
     * every check has passed.
     */
    public final void initCallLog() {
        getBinding().permissionLayout.setVisibility(View.GONE);
        // Loader id 0 uses this activity as its callbacks. If a loader with id 0 already exists,
        // LoaderManager reuses it instead of starting another query.
        LoaderManager.getInstance(this).initLoader(0, null, this);
        ActivityAllRecentHistoryBinding allRecentHistoryBinding = getBinding();
        RecentHistoryAppBarOffsetListener appBarOffsetListener = new RecentHistoryAppBarOffsetListener(this);
        allRecentHistoryBinding.appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
        // Created before the adapter, which takes it as its second argument.
        this.contactNameLoader = new AsyncContactNameLoader(getApplicationContext(), "");
        RecyclerTouchListener callLogTouchListener = this.touchListener = new RecyclerTouchListener(this, (RecyclerView) getBinding().recyclerView);
        Integer[] numArr = {R.id.rowBG};
        // The single id above (the row's swipe background) becomes the touch listener's option view.
        callLogTouchListener.setSwipeOptionViews(numArr);
        RecyclerTouchListener callLogTouchListener2 = this.touchListener;
        if (callLogTouchListener2 != null) {
            callLogTouchListener2.setSwipeable(R.id.rowFG, R.id.rowBG, new WallpaperHistoryCallback(this)::deleteCallLogEntry);
        }
        getBinding().segmentedControl.setSelectedSegment(0);
        getBinding().segmentedControl.addOnSegmentSelectListener(new HistoryModeListener(this));
        ActivityAllRecentHistoryBinding allRecentHistoryBinding2 = getBinding();
        ScreenClickListener clickListener = new ScreenClickListener(this, ScreenClickListener.EDIT_DONE);
        allRecentHistoryBinding2.textEdit.setOnClickListener(clickListener);
        // This activity fills three of the adapter's arguments. The adapter is set after the
        // loader has started, and onCursorLoaded tolerates it still being null.
        this.callLogAdapter = new RecentHistoryAdapter(this, this.contactNameLoader, this, this);
        getBinding().recyclerView.setAdapter(this.callLogAdapter);
    }

    @Override
    public final Uri getContentUri() {
        // The loader queries the system call log provider at this URI.
        Uri uri = CallLog.Calls.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        return uri;
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException if onCreate has not
     * assigned it yet, as with a Kotlin lateinit property.
     */
    public final ActivityAllRecentHistoryBinding getBinding() {
        ActivityAllRecentHistoryBinding allRecentHistoryBinding = this.binding;
        if (allRecentHistoryBinding != null) {
            return allRecentHistoryBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
