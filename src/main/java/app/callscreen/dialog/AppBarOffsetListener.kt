/*
 * Toggles the collapsed title and icon from the app bar's vertical offset, reading the views
 * through the activity's binding on every offset change.
 */
package app.callscreen.dialog

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.fake_call_audio_list.FakeCallAudioListActivity
import kotlin.math.absoluteValue

// Shows the collapsed header views only while the app bar is fully collapsed.
class AppBarOffsetListener(val activity: FakeCallAudioListActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        // The offset runs from 0 when expanded to minus the total scroll range when collapsed.
        // With a range of 300, an offset of -300 gives 0 and shows the views, while -150 gives
        // -150 and hides them.
        val supposeScroll = i.absoluteValue - appBarLayout.totalScrollRange
        val binding = activity.binding
        when {
            supposeScroll == 0 -> {
                binding.collapsedTitle.visibility = View.VISIBLE
                binding.collapsedIcon.visibility = View.VISIBLE
            }
            i == 0 -> {
                binding.collapsedTitle.visibility = View.GONE
                binding.collapsedIcon.visibility = View.GONE
            }
            else -> {
                binding.collapsedTitle.visibility = View.GONE
                binding.collapsedIcon.visibility = View.GONE
            }
        }
    }
}
