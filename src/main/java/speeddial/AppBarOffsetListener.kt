/*
 * Switches the speed-dial toolbar between two looks as the app bar scrolls. When fully collapsed,
 * the small title and subtitle show on the main colour. At any other offset, they are hidden on
 * the screen background colour.
 */
package speeddial

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.R
import com.dradadex.callscreen.speed_dial.ManageSpeedDialActivity
import kotlin.math.abs

class AppBarOffsetListener(private val activity: ManageSpeedDialActivity): AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        when {
            // Offsets run from 0 down to minus the scroll range, so a range of 300 is fully
            // collapsed at -300. This check comes first, so a range of 0 at offset 0 also counts
            // as collapsed. A null layout throws.
            abs(verticalOffset) - appBarLayout!!.totalScrollRange == 0 -> {
                activity.binding.collapsedTitle.visibility = View.VISIBLE
                activity.binding.collapsedSubtitle.visibility = View.VISIBLE
                activity.binding.toolbarBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.mainColor
                    )
                )
            }
            verticalOffset == 0 -> {
                activity.binding.collapsedTitle.visibility = View.GONE
                activity.binding.collapsedSubtitle.visibility = View.GONE
                activity.binding.toolbarBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.screen_background_color
                    )
                )
            }
            else -> {
                // A part-way offset, such as -150 of 300, looks the same as fully expanded.
                activity.binding.collapsedTitle.visibility = View.GONE
                activity.binding.collapsedSubtitle.visibility = View.GONE
                activity.binding.toolbarBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.screen_background_color
                    )
                )
            }
        }
    }
}
