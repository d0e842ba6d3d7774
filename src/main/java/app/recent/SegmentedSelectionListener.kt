package app.recent

import androidx.loader.app.LoaderManager

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener

/**
 * The All / Missed segments of the recents tab: segment 0 shows every call, segment 1 only missed
 * calls; the call log is loaded again for the new selection.
 */
class SegmentedSelectionListener(val fragment: RecentFragment) : OnSegmentSelectedListener<Any?> {
    override fun onSegmentSelected(segmentViewHolder: SegmentViewHolder<Any?>?, isSelected: Boolean, isReselected: Boolean) {
        if (!isSelected || isReselected || segmentViewHolder == null) return
        fragment.showAll = segmentViewHolder.absolutePosition == 0
        LoaderManager.getInstance(fragment).restartLoader(0, null, fragment)
    }
}
