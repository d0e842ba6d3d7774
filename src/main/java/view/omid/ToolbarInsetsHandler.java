/*
 * Fills several unrelated roles, chosen by what the single target object is. With a
 * CollapsingToolbarLayout target, it stores window insets on the layout and requests a layout pass
 * when they change. With an InsetsSource target, it acts as a one-entry index that returns that
 * source for every lookup. With a String target, it joins iterator items using that separator.
 * buildOutputDeviceInfo uses neither the target nor its view argument and builds a JSON object
 * that flags a television device with no detected output.
 */
package view.omid;

import android.app.UiModeManager;
import android.util.Log;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import device.DetectionState;
import device.DeviceType;

import insets.InsetsSource;

import listeners.ViewInsetsCallback;

import omidutil.DeviceStateHolder;
import omidutil.OmidJsonFactory;
import omidutil.UiModeManagerHolder;

import viewcompat.InsetsController;
import viewcompat.ViewPropertyState;
import viewcompat.ViewTagStore;
import viewcompat.WindowInsetsCompat;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolbarInsetsHandler implements InsetsController, ViewInsetsCallback {
    public final Object target;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // This role needs the Object constructor to have been given a CollapsingToolbarLayout.
        CollapsingToolbarLayout target = (CollapsingToolbarLayout) this.target;
        WeakHashMap<View, ViewPropertyState> propertyStates = ViewTagStore.propertyStates;
        WindowInsetsCompat newInsets;
        // Insets are kept only when the layout fits system windows; otherwise null is stored.
        if (target.getFitsSystemWindows()) {
            newInsets = windowInsetsCompat;
        } else {
            newInsets = null;
        }
        // requestLayout runs only when the stored value changes, so repeated equal insets cause no
        // extra layout pass.
        if (!Objects.equals(target.B, newInsets)) {
            target.B = newInsets;
            target.requestLayout();
        }
        return windowInsetsCompat.impl.consumeSystemWindowInsets();
    }

    public ToolbarInsetsHandler(Object obj) {
        this.target = obj;
    }

    /**
     * Every index maps to the same source, consistent with a count of 1, a first index of 0 and
     * index 0 for any time.
     */
    @Override
    public InsetsSource sourceAt(long index) {
        return (InsetsSource) target;
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    @Override
    public long firstIndex() {
        return 0;
    }

    @Override
    public long timeAt(long index) {
        return 0;
    }

    @Override
    public long durationAt(long index, long total) {
        return total;
    }

    @Override
    public long indexAt(long time, long total) {
        return 0;
    }

    @Override
    public long nextAvailableTime(long total, long now) {
        // marker for an unset time
        return -9223372036854775807L;
    }

    @Override
    public long firstAvailableIndex(long total, long now) {
        return 0;
    }

    @Override
    public long count(long total) {
        return 1;
    }

    @Override
    public long availableCount(long total, long now) {
        return 1;
    }

    public JSONObject buildOutputDeviceInfo(View v) {
        boolean noOutputDevice = false;
        JSONObject jsonObject = OmidJsonFactory.createBounds(0, 0, 0, 0);
        DetectionState detectionState = DeviceStateHolder.detectionState;
        UiModeManager uiModeManager = UiModeManagerHolder.uiModeManager;
        DeviceType deviceType;
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            // Mode type 1 is the platform's normal type and maps to MOBILE; a missing manager, or
            // any mode other than normal and television, maps to OTHER.
            if (currentModeType == 1) {
                deviceType = DeviceType.MOBILE;
            } else if (currentModeType == 4) {
                // television mode
                deviceType = DeviceType.CTV;
            } else {
                deviceType = DeviceType.OTHER;
            }
        } else {
            deviceType = DeviceType.OTHER;
        }
        // The stored detection state is used only for CTV devices; any other type is treated as
        // UNKNOWN, so noOutputDevice stays false.
        DetectionState outputState = deviceType != DeviceType.CTV ? DetectionState.UNKNOWN : DeviceStateHolder.detectionState;
        switch (outputState) {
            case NOT_DETECTED:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            jsonObject.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error with setting output device status", e);
        }
        return jsonObject;
    }

    public void appendJoined(StringBuilder sb, Iterator it) {
        // An empty iterator appends nothing; otherwise the separator goes only between items, so
        // a, b, c with "," gives "a,b,c".
        if (it.hasNext()) {
            try {
                ((Appendable) sb).append(toCharSequence(it.next()));
                while (it.hasNext()) {
                    ((Appendable) sb).append((String) target);
                    ((Appendable) sb).append(toCharSequence(it.next()));
                }
            } catch (IOException iOException) {
                // StringBuilder's append does not throw IOException, so this branch is treated as
                // impossible.
                throw new AssertionError(iOException);
            }
        }
    }

    public CharSequence toCharSequence(Object obj) {
        // A null item stops the join with NullPointerException; CharSequence items are appended as
        // they are, and anything else goes through toString.
        Objects.requireNonNull(obj);
        if (obj instanceof CharSequence) {
            return (CharSequence) obj;
        }
        return obj.toString();
    }

    public ToolbarInsetsHandler(String separator) {
        // A null separator is rejected at construction rather than on the first join.
        Objects.requireNonNull(separator);
        this.target = separator;
    }
}
