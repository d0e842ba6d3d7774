// Stand-in for SegmentedControl (RobertApikyan, segmented_control...segmentedcontrol): a row of selectable text segments.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dradadex.callscreen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

/**
 * The segments come from the layout attribute app:segments (a string array) or from addSegments().
 * Each segment's data is its text.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SegmentedControl extends LinearLayout {
    private final List<SegmentViewHolder<String>> holders = new ArrayList<>();
    private final List<OnSegmentSelectedListener> listeners = new ArrayList<>();
    private int selectedAbsolutePosition = -1;

    public SegmentedControl(Context context) {
        this(context, null);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // This stub reads only app:segments. The library also takes layout attributes such as
        // column count and colours, which are ignored here, and this stub paints from fixed colour
        // resources in a single row.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedControl);
        int arrayId = a.getResourceId(R.styleable.SegmentedControl_segments, 0);
        a.recycle();
        if (arrayId != 0) addSegments(Arrays.asList(getResources().getStringArray(arrayId)));
    }

    public void addSegments(List<String> segments) {
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (String text : segments) {
            final int position = holders.size();
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(v -> select(position));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            SegmentViewHolder<String> holder = new SegmentViewHolder<>(view, position, text);
            holders.add(holder);
            paint(holder);
        }
    }

    public void addOnSegmentSelectListener(OnSegmentSelectedListener listener) {
        listeners.add(listener);
    }

    public void removeOnSegmentSelectListener(OnSegmentSelectedListener listener) {
        listeners.remove(listener);
    }

    /** Selects a segment as a tap would; an index with no segment is ignored. */
    public void setSelectedSegment(int absolutePosition) {
        select(absolutePosition);
    }

    /** -1 while nothing is selected. */
    public int getSelectedAbsolutePosition() {
        return selectedAbsolutePosition;
    }

    public int getSegmentCount() {
        return holders.size();
    }

    private void select(int position) {
        if (position < 0 || position >= holders.size()) return;
        SegmentViewHolder<String> next = holders.get(position);
        List<OnSegmentSelectedListener> targets = new ArrayList<>(listeners);
        if (position == selectedAbsolutePosition) {
            for (OnSegmentSelectedListener l : targets) l.onSegmentSelected(next, true, true);
            return;
        }
        SegmentViewHolder<String> old = selectedAbsolutePosition >= 0 ? holders.get(selectedAbsolutePosition) : null;
        selectedAbsolutePosition = position;
        if (old != null) {
            old.setSelected(false);
            paint(old);
            for (OnSegmentSelectedListener l : targets) l.onSegmentSelected(old, false, false);
        }
        next.setSelected(true);
        paint(next);
        for (OnSegmentSelectedListener l : targets) l.onSegmentSelected(next, true, false);
    }

    private void paint(SegmentViewHolder<String> holder) {
        boolean on = holder.isSelected();
        holder.getView().setBackgroundColor(ContextCompat.getColor(getContext(), on ? R.color.segmented_selected : R.color.segmented_unselected));
        holder.getView().setTextColor(ContextCompat.getColor(getContext(), on ? R.color.segmented_text_selected : R.color.segmented_text_unselected));
    }
}
