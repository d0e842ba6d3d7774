// Stand-in for SegmentedControl (RobertApikyan): the selection listener.
package segmented_control.widget.custom.android.com.segmentedcontrol.listeners;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

/**
 * Told about each selection change: the old segment with (false, false), the new one with
 * (true, false); a tap on the selected segment gives (true, true).
 */
public interface OnSegmentSelectedListener<D> {
    void onSegmentSelected(SegmentViewHolder<D> segmentViewHolder, boolean isSelected, boolean isReselected);
}
