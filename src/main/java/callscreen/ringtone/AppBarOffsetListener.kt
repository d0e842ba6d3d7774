/*
 * Shows the collapsed title and divider only when the app bar is scrolled fully up, and hides them
 * at every other offset.
 */
package callscreen.ringtone

import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.fake_call_select_ringtone.FakeCallSelectRingtoneActivity
import android.view.View
import kotlin.math.abs

/*
    A simple listener used to filter between collapsed and expanded app bar
 */
class AppBarOffsetListener(val activity: FakeCallSelectRingtoneActivity) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset runs from 0 when expanded down to minus totalScrollRange when collapsed,
        // so the difference is 0 only when fully collapsed. For example, range 300 and offset -300
        // give 0. The !! throws NullPointerException if appBarLayout is null.
        when (abs(verticalOffset) - appBarLayout!!.totalScrollRange) {
            0 -> {
                // Collapsed
                with(activity) {
                    binding.collapsedTitle.visibility = View.VISIBLE
                    binding.collapsedDivider.visibility = View.VISIBLE
                }
                return
            }
            else -> {
                // Both branches hide the same views, so fully expanded and partly scrolled look
                // identical.
                if (verticalOffset == 0) {
                    // Expanded
                    with(activity) {
                        binding.collapsedTitle.visibility = View.GONE
                        binding.collapsedDivider.visibility = View.GONE
                    }
                } else {
                    with(activity) {
                        binding.collapsedTitle.visibility = View.GONE
                        binding.collapsedDivider.visibility = View.GONE
                    }
                }
            }
        }
    }
}
