package app.dispatch2

import android.provider.CallLog
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dradadex.callscreen.R
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener
import app.recent.RecentFragment

/**
 * Swipe option of the Recent tab: deletes the call-log rows grouped in the swiped row. target is
 * the RecentFragment.
 */
class CallLogDeleter(@JvmField val target: Any) : RecyclerTouchListener.OnSwipeOptionsClickListener {

    override fun onSwipeOptionClicked(viewId: Int, position: Int) {
        val fragment = target as RecentFragment
        if (viewId == R.id.rowBG) {
            try {
                // Deletes only when call-log write permission is granted (0 is
                // PERMISSION_GRANTED); otherwise the swipe does nothing.
                if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.WRITE_CALL_LOG") == 0) {
                    // One row may group several call-log entries, and each id is deleted
                    // separately; a null list or row deletes nothing.
                    val callIds = fragment.callLogs.get(position)?.ids
                    if (callIds != null) {
                        for (callId in callIds) {
                            fragment.activity?.contentResolver?.delete(
                                CallLog.Calls.CONTENT_URI, "_id = ?", arrayOf(callId)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures while deleting are reported to the user.
                fragment.context?.let {
                    Toast.makeText(it, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
