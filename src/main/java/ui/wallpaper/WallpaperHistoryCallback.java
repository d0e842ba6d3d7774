/*
 * Does two separate jobs with one stored target: it deletes a call log row picked in the
 * recent-history list, and it reloads the wallpaper preview with or without blur when a switch
 * toggles. Both methods cast target on entry, so calling the one that does not match the target
 * throws ClassCastException. deleteCallLogEntry is called directly, while onCheckedChanged comes
 * through SwitchButton.
 */
package ui.wallpaper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity;
import com.dradadex.callscreen.custom_views.switch_button.SwitchButton;
import com.dradadex.callscreen.utils.CursorRecyclerViewAdapter;
import com.dradadex.callscreen.utils.FunctionHelper;
import com.dradadex.callscreen.utils.WallpaperType;
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity;

import java.io.File;

import transformations.BlurTransformation;

/**
 * Shared callback: deletes call log rows from the recent history and updates the wallpaper
 * preview when the switch is toggled.
 */
public final class WallpaperHistoryCallback implements SwitchButton.OnCheckedChangeListener {

    /**
     * Each job expects its own type here: AllRecentHistoryActivity for row actions and
     * ViewWallpaperActivity for the switch.
     */
    public final Object target;

    public WallpaperHistoryCallback(Object target) {
        this.target = target;
    }

    /**
     * Only the id R.id.rowBG deletes anything; any other id returns with no effect. A null
     * adapter, cursor or resolver, or a missing permission, also ends the call quietly.
     */
    public void deleteCallLogEntry(int actionId, int position) {
        AllRecentHistoryActivity activity = (AllRecentHistoryActivity) target;
        if (actionId == R.id.rowBG) {
            try {
                Cursor cursor = null;
                CursorRecyclerViewAdapter cursorRecyclerViewAdapter = activity.callLogAdapter;
                if (cursorRecyclerViewAdapter != null) {
                    cursor = cursorRecyclerViewAdapter.getItem(position);
                }
                if (cursor != null) {
                    // The row's "_id" is read from the adapter's cursor at the given position.
                    // IllegalStateException and IllegalArgumentException thrown anywhere in this
                    // block are caught and ignored.
                    String callId = cursor.getString(cursor.getColumnIndex("_id"));
                    // A result of 0 is PERMISSION_GRANTED. Without WRITE_CALL_LOG the row is kept
                    // and no error is shown.
                    if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_CALL_LOG") == 0) {
                        ContentResolver contentResolver = activity.getContentResolver();
                        if (contentResolver != null) {
                            // The selection binds callId to the placeholder, so only rows with
                            // that id are deleted.
                            contentResolver.delete(CallLog.Calls.CONTENT_URI, "_id= ?", new String[]{callId});
                        }
                    }
                }
            } catch (IllegalStateException | IllegalArgumentException e) {
                // ignore
            }
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        ViewWallpaperActivity activity = (ViewWallpaperActivity) target;
        // This drawable is shown when the wallpaper type is SYSTEM but no system wallpaper
        // drawable can be found.
        Integer defaultWallpaper = R.drawable.wp_0;
        // The file stays null if getWallpaperFileName returns null, and that null is then passed
        // to Glide's load.
        File file = null;
        // The button's own checked field decides the branch, not the isChecked argument. Both
        // branches mirror it onto switchEnableBlur.
        if (buttonView.isChecked()) {
            activity.getBinding().switchEnableBlur.setChecked(true);
            if (activity.getWallpaperType() == WallpaperType.SYSTEM) {
                FunctionHelper functionHelper = FunctionHelper.INSTANCE;
                // getSystemWallpaperDrawable is called twice, once here for the null check and
                // once more inside the load. Wallpaper types other than SYSTEM skip this block and
                // load the saved file.
                if (functionHelper.getSystemWallpaperDrawable(activity.getApplicationContext()) != null) {
                    // The checked state adds BlurTransformation(5) on top of standard caching.
                    // The unchecked loads use standard caching only.
                    Glide.with(activity.getApplicationContext()).load(functionHelper.getSystemWallpaperDrawable(activity.getApplicationContext())).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new BlurTransformation(5))).into(activity.getBinding().imgBackground);
                    return;
                } else {
                    Glide.with(activity.getApplicationContext()).load(defaultWallpaper).into(activity.getBinding().imgBackground);
                    return;
                }
            }

            RequestManager requestManager = Glide.with(activity.getApplicationContext());
            String fileName = activity.getWallpaperFileName();
            if (fileName != null) {
                // The path is the wallpaper photo folder joined with the stored file name.
                file = new File(FunctionHelper.INSTANCE.getWallpaperPhotoFolder(activity.getApplicationContext()), fileName);
            }
            requestManager.load(file).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new BlurTransformation(5))).into(activity.getBinding().imgBackground);
            // Each branch returns once it has started its load, so a toggle starts only one Glide
            // request into imgBackground.
            return;
        }
        // The unchecked path repeats the checked one step for step but without the blur transform,
        // and it unchecks switchEnableBlur.
        activity.getBinding().switchEnableBlur.setChecked(false);
        if (activity.getWallpaperType() == WallpaperType.SYSTEM) {
            FunctionHelper functionHelper = FunctionHelper.INSTANCE;
            if (functionHelper.getSystemWallpaperDrawable(activity.getApplicationContext()) != null) {
                Glide.with(activity.getApplicationContext()).load(functionHelper.getSystemWallpaperDrawable(activity.getApplicationContext())).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(activity.getBinding().imgBackground);
                return;
            } else {
                Glide.with(activity.getApplicationContext()).load(defaultWallpaper).into(activity.getBinding().imgBackground);
                return;
            }
        }

        RequestManager requestManager = Glide.with(activity.getApplicationContext());
        String fileName = activity.getWallpaperFileName();
        if (fileName != null) {
            file = new File(FunctionHelper.INSTANCE.getWallpaperPhotoFolder(activity.getApplicationContext()), fileName);
        }
        requestManager.load(file).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(activity.getBinding().imgBackground);
    }
}
