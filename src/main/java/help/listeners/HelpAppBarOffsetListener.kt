/*
 * Switches the help toolbar between its collapsed look and its other look as the app bar scrolls.
 * The title and subtitle are visible only when the bar is fully collapsed.
 */
package help.listeners

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.R
import com.dradadex.callscreen.help.HelpActivity
import kotlin.math.abs

class HelpAppBarOffsetListener(val activity: HelpActivity): AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appbar: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 when fully expanded down to minus totalScrollRange. With a
        // range of 300, an offset of -300 gives 300 - 300 = 0, which is the collapsed case.
        if (abs(verticalOffset) - appbar.totalScrollRange == 0) {
            //Collapsed
            activity.binding.toolbarTitle.visibility = View.VISIBLE
            activity.binding.toolbarSubtitle.visibility = View.VISIBLE
            // Once collapsed, the main colour fills the toolbar behind the now-visible title.
            activity.binding.toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.mainColor))
        } else if (verticalOffset == 0) {
            //Expanded
            activity.binding.toolbarTitle.visibility = View.GONE
            activity.binding.toolbarSubtitle.visibility = View.GONE
            // The expanded branch and the in-between branch set identical views. Any partial
            // scroll therefore looks the same as fully expanded.
            activity.binding.toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_background_color))
        } else {
            //Somewhere between Expanded and Collapsed
            activity.binding.toolbarTitle.visibility = View.GONE
            activity.binding.toolbarSubtitle.visibility = View.GONE
            activity.binding.toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_background_color))
        }
    }
}
