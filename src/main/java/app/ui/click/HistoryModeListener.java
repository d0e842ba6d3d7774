package app.ui.click;

import com.dradadex.callscreen.R;
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity;

import app.ui.adapter.ItemViewHolder;
import app.ui.listener.OnModeChangedListener;
import loader.LoaderAccess;
import textutil.StringUtilsKt;

/**
 * Reacts to a mode change. For mode 0 or 1 the edit label is reset,
 * the activity's flags are updated and loader 0 is run again.
 */
public final class HistoryModeListener implements OnModeChangedListener {
    public final AllRecentHistoryActivity activity;

    public HistoryModeListener(AllRecentHistoryActivity activity) { this.activity = activity; }

    /**
     * Only modes 0 and 1 act. Both put the Done label back to Edit, clear editing and restart
     * loader 0. The only difference is firstModeSelected. Any other mode does nothing.
     */
    @Override
    public final void onModeChanged(ItemViewHolder viewHolder, boolean changed, boolean isSelected) {
        int currentMode = AllRecentHistoryActivity.staticMarker;
        // Unchanged callbacks are ignored, so the label, flags and loader stay as they were.
        if (!changed) return;
        // A null holder gives a null mode, which matches neither branch.
        Integer newMode = viewHolder != null ? viewHolder.item.mode : null;
        AllRecentHistoryActivity historyActivity = activity;
        if (newMode != null && newMode == 0) {
            if (StringUtilsKt.stringEquals(historyActivity.getBinding().textEdit.getText().toString(), historyActivity.getString(R.string.done), true)) {
                historyActivity.getBinding().textEdit.setText(historyActivity.getString(R.string.edit));
            }
            historyActivity.firstModeSelected = true;
            historyActivity.editing = false;
            // The flags are set before the restart, so a reload that reads them sees the new mode.
            LoaderAccess.of(historyActivity).load(0, historyActivity);
        } else if (newMode != null && newMode == 1) {
            if (StringUtilsKt.stringEquals(historyActivity.getBinding().textEdit.getText().toString(), historyActivity.getString(R.string.done), true)) {
                historyActivity.getBinding().textEdit.setText(historyActivity.getString(R.string.edit));
            }
            historyActivity.firstModeSelected = false;
            historyActivity.editing = false;
            LoaderAccess.of(historyActivity).load(0, historyActivity);
        }
    }
}
