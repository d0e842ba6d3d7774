// Stand-in for SegmentedControl (RobertApikyan): one segment's view, position and data.
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column;

import android.widget.TextView;

/**
 * Concrete here and built around a TextView, unlike the library, where SegmentViewHolder is
 * abstract and subclasses bind each segment's view.
 */
public class SegmentViewHolder<D> {
    private final TextView view;
    private final int absolutePosition;
    private final D segmentData;
    boolean selected;

    public SegmentViewHolder(TextView view, int absolutePosition, D segmentData) {
        this.view = view;
        this.absolutePosition = absolutePosition;
        this.segmentData = segmentData;
    }

    public TextView getView() { return view; }

    public int getAbsolutePosition() { return absolutePosition; }

    public D getSegmentData() { return segmentData; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
