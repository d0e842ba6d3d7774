/*
 * Switches the fake call ringtone screen's toolbar look as its app bar scrolls. The collapsed
 * title and divider appear with the mainColor background only at full collapse. At every other
 * offset they are hidden and the toolbar uses the screen background color.
 */
package app.listeners

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.R
import com.dradadex.callscreen.fake_call_ringtone.FakeCallRingtoneActivity
import kotlin.math.abs

class FakeCallRingtoneOffsetListener(val activity: FakeCallRingtoneActivity) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // This is zero only at full collapse. With a totalScrollRange of 300, an offset of -300
        // gives 0, while -120 gives -180. A bar with no scroll range also gives 0 at offset 0, so
        // it takes the collapsed look.
        val seekRange = abs(verticalOffset) - appBarLayout.totalScrollRange
        if (seekRange == 0) {
            activity.binding.collapsedTitle.visibility = View.VISIBLE
            activity.binding.collapsedDivider.visibility = View.VISIBLE
            activity.binding.toolbar.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.mainColor
                )
            )
        } else if (verticalOffset == 0) {
            activity.binding.collapsedTitle.visibility = View.GONE
            activity.binding.collapsedDivider.visibility = View.GONE
            activity.binding.toolbar.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.screen_background_color
                )
            )
        } else {
            activity.binding.collapsedTitle.visibility = View.GONE
            activity.binding.collapsedDivider.visibility = View.GONE
            activity.binding.toolbar.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.screen_background_color
                )
            )
        }
    }
}
