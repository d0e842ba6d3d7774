/*
 * Updates the header of the fake-call schedule screen as its app bar scrolls. It shows the title,
 * the subtitle and the main background color only when the bar is fully collapsed. Every other
 * offset hides them and uses the screen background color.
 */
package valtebex

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.R
import com.dradadex.callscreen.fake_call_schedule.ValteBexActivity
import kotlin.math.abs

internal class AppBarOffsetListener(
    private val activity: ValteBexActivity
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The result is zero only when the bar has scrolled its full range. For example, with
        // totalScrollRange 300, a verticalOffset of -300 gives 0 (collapsed), and -120 gives -180.
        val offset = abs(verticalOffset) - appBarLayout.totalScrollRange
        // This branch is taken only at full collapse, so title and subtitle show only then.
        if (offset == 0) {
            activity.binding.titleText.visibility = View.VISIBLE
            activity.binding.subtitleText.visibility = View.VISIBLE
            activity.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.mainColor))
        } else {
            // A verticalOffset of 0 means fully expanded. The expanded state and partial scrolls
            // both hide the text and set the same background color.
            if (verticalOffset == 0) {
                activity.binding.titleText.visibility = View.GONE
                activity.binding.subtitleText.visibility = View.GONE
                activity.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_background_color))
            } else {
                activity.binding.titleText.visibility = View.GONE
                activity.binding.subtitleText.visibility = View.GONE
                activity.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_background_color))
            }
        }
    }
}
