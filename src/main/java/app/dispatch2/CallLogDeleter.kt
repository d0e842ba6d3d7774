package app.dispatch2

import android.provider.CallLog
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import com.dradadex.callscreen.R
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener
import recents.RecentCallsFragment
import yads.ta0

/**
 * target is cast to a different type in each callback, so an instance must be built with the type
 * its callback expects.
 */
class CallLogDeleter(@JvmField val target: Any) : ta0, ListenerSet.Event<Player.Listener>,
    RecyclerTouchListener.OnSwipeOptionsClickListener {

    override fun onSwipeOptionClicked(viewId: Int, position: Int) {
        val fragment = target as RecentCallsFragment
        if (viewId == R.id.rowBG) {
            try {
                // Deletes only when call-log write permission is granted (0 is
                // PERMISSION_GRANTED); otherwise the swipe does nothing.
                if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.WRITE_CALL_LOG") == 0) {
                    // One row may group several call-log entries, and each id is deleted
                    // separately; a null list or row deletes nothing.
                    val callIds = fragment.callLogs?.get(position)?.callIds
                    if (callIds != null) {
                        for (callId in callIds) {
                            fragment.activity?.contentResolver?.delete(
                                CallLog.Calls.CONTENT_URI, "_id = ?", arrayOf(callId)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures while deleting are ignored.
            }
        }
    }

    /**
     * Here target must be a VideoSize, forwarded unchanged to each listener.
     */
    override fun invoke(listener: Player.Listener) {
        val videoSize = target as VideoSize
        listener.onVideoSizeChanged(videoSize)
    }
}
