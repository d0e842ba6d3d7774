package app.recent

import android.content.DialogInterface

/**
 * Positive button of the "clear recents" dialog: deletes every call-log row folded into the
 * shown entries.
 */
class ClearCallLogsListener(val fragment: RecentFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val ids = ArrayList<String>()
        for (entry in fragment.callLogs) {
            entry?.ids?.let { ids.addAll(it) }
        }
        fragment.deleteCallLogs(ids)
        dialog?.dismiss()
    }
}
