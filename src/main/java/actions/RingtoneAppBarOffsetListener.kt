package actions

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.ringtone.RingtoneActivity
import kotlin.math.abs

/**
 * App-bar offset listener. Kind 25 (ringtone list): the small toolbar title and the divider show
 * only while the bar is fully collapsed.
 */
class RingtoneAppBarOffsetListener(private val activity: RingtoneActivity, private val kind: Int) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (kind != 25) return
        val visibility = if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) View.VISIBLE else View.GONE
        activity.binding.title.visibility = visibility
        activity.binding.line.visibility = visibility
    }
}
