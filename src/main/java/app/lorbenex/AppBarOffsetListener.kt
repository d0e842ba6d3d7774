/*
 * Switches the toolbar title, icon and background as the app bar scrolls. When fully collapsed,
 * the title and icon show on the main color; at every other offset they are hidden on the screen
 * background color.
 */
package app.lorbenex

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.R
import com.dradadex.callscreen.caller_name_announcer_number.TorneTroNumberActivity
import kotlin.math.abs

class AppBarOffsetListener(
    private val activity: TorneTroNumberActivity
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset is zero or negative, so its absolute value equals totalScrollRange only
        // when fully collapsed. For example, with a range of 300, an offset of -300 takes the
        // first branch and -150 the last. The non-null assertion throws if the layout passed in is
        // null.
        when {
            // Fully collapsed
            abs(verticalOffset) - appBarLayout!!.totalScrollRange == 0 -> {
                activity.binding.toolbarTitle.visibility = View.VISIBLE
                activity.binding.toolbarIcon.visibility = View.VISIBLE
                activity.binding.toolbarLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.mainColor))
            }
            verticalOffset == 0 -> {
                activity.binding.toolbarTitle.visibility = View.GONE
                activity.binding.toolbarIcon.visibility = View.GONE
                activity.binding.toolbarLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_background_color))
            }
            else -> {
                activity.binding.toolbarTitle.visibility = View.GONE
                activity.binding.toolbarIcon.visibility = View.GONE
                activity.binding.toolbarLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_background_color))
            }
        }
    }
}
