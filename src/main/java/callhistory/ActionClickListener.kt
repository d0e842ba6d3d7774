package callhistory

import android.Manifest
import android.content.pm.PackageManager
import android.provider.CallLog
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Delete button shown on each row in edit mode: removes that call log entry (by _id). Without
 * WRITE_CALL_LOG nothing is deleted. The loader then reloads the list.
 */
class ActionClickListener(
    private val adapter: RecentHistoryAdapter,
    private val holder: RecentHistoryAdapter.RecentCallLogViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.activity ?: return
        try {
            val cursor = adapter.getItem(holder.adapterPosition) ?: return
            val callId = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID))
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                activity.contentResolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "= ?", arrayOf(callId))
            }
        } catch (e: IllegalStateException) {
        } catch (e: IllegalArgumentException) {
        }
    }
}
