/*
 * Links the segmented control to the pager in one direction; PageChangeListener handles the other
 * direction.
 */
package segments

import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener

/**
 * Kind 1: the Photos / Videos segments of the wallpaper screen turn its pager to the same page.
 */
class SegmentChangeListener(private val activity: ChangeWallpaperActivity, private val kind: Int) :
    OnSegmentSelectedListener<Any?> {
    override fun onSegmentSelected(segmentViewHolder: SegmentViewHolder<Any?>?, isSelected: Boolean, isReselected: Boolean) {
        // Deselect events and other kinds are ignored, so only a newly selected segment moves the
        // pager.
        if (kind != 1 || !isSelected || segmentViewHolder == null) return
        val pager = activity.getBinding().viewPager
        // Skipping an equal page avoids setting the pager again when a swipe has just selected the
        // segment.
        if (pager.currentItem != segmentViewHolder.absolutePosition) {
            pager.currentItem = segmentViewHolder.absolutePosition
        }
    }
}
