/*
 * Shows the collapsed title and toolbar only when the app bar is fully collapsed. Each offset
 * change compares the absolute offset with the total scroll range and writes the visibility
 * straight into the activity's binding.
 */
package callbutton

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.call_button.ChangeCallButtonActivity
import kotlin.math.abs

class AppBarOffsetListener(private val activity: ChangeCallButtonActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // This is zero only at full collapse. For example, a range of 240 and an offset of -240
        // give 0; any other offset hides both views.
        val offset: Int = abs(verticalOffset) - appBarLayout.getTotalScrollRange()
        if (offset == 0) {
            activity.binding.collapsedTitle.visibility = View.VISIBLE
            activity.binding.collapsedToolbar.visibility = View.VISIBLE
        } else if (verticalOffset == 0) {
            activity.binding.collapsedTitle.visibility = View.GONE
            activity.binding.collapsedToolbar.visibility = View.GONE
        } else {
            activity.binding.collapsedTitle.visibility = View.GONE
            activity.binding.collapsedToolbar.visibility = View.GONE
        }
    }
}
