/*
 * Updates a collapsing header from the app bar offset on one of two targets. On the duration
 * screen (kind 0), the title, icon and toolbar color change together. On the recent-calls
 * fragment, only the title is toggled. The header appears only when abs(offset) equals
 * totalScrollRange.
 */
package app.scroll

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.R
import com.dradadex.callscreen.caller_name_announcer_duration.TorneTroDurationActivity
import androidx.core.content.ContextCompat
import app.recent.RecentFragment

/**
 * Kind 0 expects a TorneTroDurationActivity target and any other kind a RecentFragment;
 * a mismatch throws ClassCastException.
 */
class ScrollOffsetListener(
    val target: Any,
    val kind: Int
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
        when (kind) {
            0 -> {
                val activity = target as TorneTroDurationActivity
                // The collapsed header shows only when the app bar is fully collapsed
                if (Math.abs(offset) - layout.totalScrollRange == 0) {
                    activity.binding.collapsedTitle.visibility = View.VISIBLE
                    activity.binding.collapsedIcon.visibility = View.VISIBLE
                    activity.binding.toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.mainColor))
                } else if (offset == 0) {
                    activity.binding.collapsedTitle.visibility = View.GONE
                    activity.binding.collapsedIcon.visibility = View.GONE
                    activity.binding.toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_background_color))
                } else {
                    activity.binding.collapsedTitle.visibility = View.GONE
                    activity.binding.collapsedIcon.visibility = View.GONE
                    activity.binding.toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_background_color))
                }
            }
            else -> {
                // This branch changes neither the icon nor the toolbar color, only the title's
                // visibility.
                val fragment = target as RecentFragment
                if (Math.abs(offset) - layout.totalScrollRange == 0) {
                    fragment.requireBinding().collapsedTitle.visibility = View.VISIBLE
                } else if (offset == 0) {
                    fragment.requireBinding().collapsedTitle.visibility = View.GONE
                } else {
                    fragment.requireBinding().collapsedTitle.visibility = View.GONE
                }
            }
        }
    }
}
