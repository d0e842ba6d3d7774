package ui.wallpaper;

import adapters.RowActionAdapter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;

import androidx.arch.core.util.Function;

import app.config.ColorResolver;

import cache.CacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.dradadex.callscreen.R;
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity;
import com.dradadex.callscreen.custom_views.switch_button.SwitchButton;
import com.dradadex.callscreen.utils.CursorRecyclerViewAdapter;
import com.dradadex.callscreen.utils.FunctionHelper;
import com.dradadex.callscreen.utils.WallpaperType;
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity;

import java.io.File;

import org.json.JSONArray;

import request.LoadOptions;

import transforms.ImageTransformation;

/**
 * Shared callback: deletes call log rows from the recent history, updates the wallpaper
 * preview when the switch is toggled, and forwards to AppLovin and Gson helpers.
 */
public final class WallpaperHistoryCallback implements SwitchButton.OnCheckedChangeListener, Function, ObjectConstructor, RowActionAdapter.OnRowActionListener {

    /**
     * Each interface expects its own type here: AllRecentHistoryActivity for row actions,
     * ViewWallpaperActivity for the switch, b_2 for apply and String for construct.
     */
    public final Object target;

    public WallpaperHistoryCallback(Object target) {
        this.target = target;
    }

    @Override
    public void deleteCallLogEntry(int actionId, int position) {
        AllRecentHistoryActivity activity = (AllRecentHistoryActivity) target;
        // Only actions from R.id.rowBG delete anything; other ids are ignored. position indexes
        // the adapter's cursor.
        if (actionId == R.id.rowBG) {
            try {
                // The cursor stays null when the activity has no adapter, and then nothing is
                // deleted.
                Cursor cursor = null;
                CursorRecyclerViewAdapter cursorRecyclerViewAdapter = activity.cursorAdapter;
                if (cursorRecyclerViewAdapter != null) {
                    cursor = cursorRecyclerViewAdapter.getItem(position);
                }
                if (cursor != null) {
                    String callId = cursor.getString(cursor.getColumnIndex("_id"));
                    // 0 is PackageManager.PERMISSION_GRANTED. Without WRITE_CALL_LOG the delete is
                    // skipped silently instead of throwing SecurityException.
                    if (ColorResolver.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_CALL_LOG") == 0) {
                        ContentResolver contentResolver = activity.getContentResolver();
                        if (contentResolver != null) {
                            // callId is bound through the "?" placeholder, so only the entry with
                            // that _id matches.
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
    public Object apply(Object input) {
        return com.applovin.impl.sdk.ad.b_2.B((com.applovin.impl.sdk.ad.b_2) target, (JSONArray) input);
    }

    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        ViewWallpaperActivity activity = (ViewWallpaperActivity) target;
        // This fallback is used whenever the system wallpaper drawable is null.
        Integer defaultWallpaper = R.drawable.wp_0;
        File file = null;
        // The button's own checked field decides the branch, not the isChecked argument. Both
        // branches mirror it onto toggleSwitch.
        if (buttonView.checked) {
            activity.getBinding().toggleSwitch.setChecked(true);
            if (activity.wallpaperType == WallpaperType.SYSTEM) {
                FunctionHelper functionHelper = FunctionHelper.INSTANCE;
                if (functionHelper.getSystemWallpaperDrawable(activity.getApplicationContext()) != null) {
                    // The checked state adds ImageTransformation(5) on top of standard caching.
                    // The unchecked loads use standard caching only.
                    Glide.with(activity.getApplicationContext()).load(functionHelper.getSystemWallpaperDrawable(activity.getApplicationContext())).a(((LoadOptions) ((LoadOptions) new LoadOptions().prepare()).withCacheStrategy(CacheStrategy.STANDARD)).transform(new ImageTransformation(5), true)).C(activity.getBinding().wallpaperImage);
                    return;
                } else {
                    Glide.with(activity.getApplicationContext()).load(defaultWallpaper).C(activity.getBinding().wallpaperImage);
                    return;
                }
            }

            RequestManager requestManager = Glide.with(activity.getApplicationContext());
            String fileName = activity.wallpaperFileName;
            // With no wallpaperFileName, file stays null and is still passed to load.
            if (fileName != null) {
                file = new File(FunctionHelper.INSTANCE.getWallpaperPhotoFolder(activity.getApplicationContext()), fileName);
            }
            requestManager.load(file).a(((LoadOptions) ((LoadOptions) new LoadOptions().prepare()).withCacheStrategy(CacheStrategy.STANDARD)).transform(new ImageTransformation(5), true)).C(activity.getBinding().wallpaperImage);
            return;
        }
        // The unchecked branch repeats the checked one minus the transformation, so changes to one
        // path usually belong in both.
        activity.getBinding().toggleSwitch.setChecked(false);
        if (activity.wallpaperType == WallpaperType.SYSTEM) {
            FunctionHelper functionHelper = FunctionHelper.INSTANCE;
            if (functionHelper.getSystemWallpaperDrawable(activity.getApplicationContext()) != null) {
                Glide.with(activity.getApplicationContext()).load(functionHelper.getSystemWallpaperDrawable(activity.getApplicationContext())).a(((LoadOptions) new LoadOptions().prepare()).withCacheStrategy(CacheStrategy.STANDARD)).C(activity.getBinding().wallpaperImage);
                return;
            } else {
                Glide.with(activity.getApplicationContext()).load(defaultWallpaper).C(activity.getBinding().wallpaperImage);
                return;
            }
        }

        RequestManager requestManager2 = Glide.with(activity.getApplicationContext());
        String fileName2 = activity.wallpaperFileName;
        if (fileName2 != null) {
            file = new File(FunctionHelper.INSTANCE.getWallpaperPhotoFolder(activity.getApplicationContext()), fileName2);
        }
        requestManager2.load(file).a(((LoadOptions) new LoadOptions().prepare()).withCacheStrategy(CacheStrategy.STANDARD)).C(activity.getBinding().wallpaperImage);
    }

    @Override
    public Object construct() {
        // target must be a String here.
        return ConstructorConstructor.d((String) target);
    }
}
