package app.listeners

import android.content.Intent
import android.view.View

import com.dradadex.callscreen.R
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity

import app.recent2.RecentCallsAdapter

/**
 * The last row of the recents list (kind 2): opens the whole call history.
 */
class ShowAllClickListener(val adapter: RecentCallsAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = adapter.fragment?.activity ?: return
        activity.startActivity(Intent(activity, AllRecentHistoryActivity::class.java))
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }
}
