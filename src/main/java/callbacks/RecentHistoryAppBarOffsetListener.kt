package callbacks

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import kotlin.math.abs

/**
 * App-bar offset listener of the call history screen: the divider under the bar shows only while
 * the bar is fully collapsed.
 */
class RecentHistoryAppBarOffsetListener(private val activity: AllRecentHistoryActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        activity.getBinding().viewLine.visibility =
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) View.VISIBLE else View.INVISIBLE
    }
}
