package app.recent2

import android.view.View

import model.CallLogEntry

/**
 * The button a recents row shows in edit mode: deletes every call-log row folded into that entry.
 */
class CallClickListener(val adapter: RecentCallsAdapter, val entry: CallLogEntry?) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.fragment?.deleteCallLogs(entry?.ids)
    }
}
