/*
 * Reacts to the app bar's scroll offset on the caller-info screen (kind 0) or the dark-mode screen
 * (any other kind). The collapsed title and icon show, with the main color behind the toolbar,
 * only at full collapse; otherwise they are hidden and the toolbar takes the screen background
 * color. Both branches run the same three-way check against totalScrollRange. The activity must
 * match the kind or the cast throws ClassCastException.
 */
package app.click

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.R
import com.dradadex.callscreen.fake_call_caller_info.FakeCallCallerInfoActivity
import com.dradadex.callscreen.mode.DarkModeActivity
import androidx.core.content.ContextCompat

class ScrollVisibilityListener(
    val activity: AppCompatActivity,
    val kind: Int
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
        when (kind) {
            0 -> {
                val callerInfoActivity = activity as FakeCallCallerInfoActivity
                // The collapsed header shows only when the app bar is fully collapsed
                if (Math.abs(offset) - layout.totalScrollRange == 0) {
                    callerInfoActivity.binding.collapsedTitle.visibility = View.VISIBLE
                    callerInfoActivity.binding.collapsedIcon.visibility = View.VISIBLE
                    callerInfoActivity.binding.toolbar.setBackgroundColor(
                        ContextCompat.getColor(callerInfoActivity, R.color.mainColor)
                    )
                } else if (offset == 0) {
                    callerInfoActivity.binding.collapsedTitle.visibility = View.GONE
                    callerInfoActivity.binding.collapsedIcon.visibility = View.GONE
                    callerInfoActivity.binding.toolbar.setBackgroundColor(
                        ContextCompat.getColor(callerInfoActivity, R.color.screen_background_color)
                    )
                } else {
                    callerInfoActivity.binding.collapsedTitle.visibility = View.GONE
                    callerInfoActivity.binding.collapsedIcon.visibility = View.GONE
                    callerInfoActivity.binding.toolbar.setBackgroundColor(
                        ContextCompat.getColor(callerInfoActivity, R.color.screen_background_color)
                    )
                }
            }

            else -> {
                val darkModeActivity = activity as DarkModeActivity
                // Same check as kind 0, applied to the dark-mode screen's own binding and colors.
                if (Math.abs(offset) - layout.totalScrollRange == 0) {
                    darkModeActivity.binding.collapsedTitle.visibility = View.VISIBLE
                    darkModeActivity.binding.collapsedIcon.visibility = View.VISIBLE
                    darkModeActivity.binding.toolbar.setBackgroundColor(
                        ContextCompat.getColor(darkModeActivity, R.color.mainColor)
                    )
                } else if (offset == 0) {
                    darkModeActivity.binding.collapsedTitle.visibility = View.GONE
                    darkModeActivity.binding.collapsedIcon.visibility = View.GONE
                    darkModeActivity.binding.toolbar.setBackgroundColor(
                        ContextCompat.getColor(darkModeActivity, R.color.screen_background_color)
                    )
                } else {
                    darkModeActivity.binding.collapsedTitle.visibility = View.GONE
                    darkModeActivity.binding.collapsedIcon.visibility = View.GONE
                    darkModeActivity.binding.toolbar.setBackgroundColor(
                        ContextCompat.getColor(darkModeActivity, R.color.screen_background_color)
                    )
                }
            }
        }
    }
}
