package app.ui.click;

import com.dradadex.callscreen.R;
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity;

import androidx.loader.app.LoaderManager;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

/**
 * Reacts to a mode change. For mode 0 or 1 the edit label is reset,
 * the activity's flags are updated and loader 0 is run again.
 */
public final class HistoryModeListener implements OnSegmentSelectedListener {
    public final AllRecentHistoryActivity activity;

    public HistoryModeListener(AllRecentHistoryActivity activity) { this.activity = activity; }

    /**
     * Only modes 0 and 1 act. Both put the Done label back to Edit, clear editing and restart
     * loader 0. The only difference is showAllCalls. Any other mode does nothing.
     */
    @Override
    public final void onSegmentSelected(SegmentViewHolder viewHolder, boolean changed, boolean isSelected) {
        // Unchanged callbacks are ignored, so the label, flags and loader stay as they were.
        if (!changed) return;
        // A null holder gives a null mode, which matches neither branch.
        Integer newMode = viewHolder != null ? viewHolder.getAbsolutePosition() : null;
        AllRecentHistoryActivity historyActivity = activity;
        if (newMode != null && newMode == 0) {
            if (historyActivity.getBinding().textEdit.getText().toString().equalsIgnoreCase(historyActivity.getString(R.string.done))) {
                historyActivity.getBinding().textEdit.setText(historyActivity.getString(R.string.edit));
            }
            historyActivity.showAllCalls = true;
            historyActivity.isEditMode = false;
            // The flags are set before the restart, so a reload that reads them sees the new mode.
            LoaderManager.getInstance(historyActivity).restartLoader(0, null, historyActivity);
        } else if (newMode != null && newMode == 1) {
            if (historyActivity.getBinding().textEdit.getText().toString().equalsIgnoreCase(historyActivity.getString(R.string.done))) {
                historyActivity.getBinding().textEdit.setText(historyActivity.getString(R.string.edit));
            }
            historyActivity.showAllCalls = false;
            historyActivity.isEditMode = false;
            LoaderManager.getInstance(historyActivity).restartLoader(0, null, historyActivity);
        }
    }
}
