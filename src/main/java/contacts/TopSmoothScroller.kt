package contacts

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    // to scroll first item on top
    override fun getVerticalSnapPreference(): Int {
        // Puts the target row at the top edge rather than just bringing it into view.
        return SNAP_TO_START
    }
}
