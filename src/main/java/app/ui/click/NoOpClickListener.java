package app.ui.click;

import android.content.DialogInterface;

import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity;

/** Dialog click listener that takes no action of its own. */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * A click only reads a static field. No state changes.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int rejectVar = AllRecentHistoryActivity.staticMarker;
    }
}
