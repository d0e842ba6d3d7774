package touch

import android.app.Activity
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item touch listener for a list: a single tap on a row is reported to the listener with the row
 * view, its adapter position and the id of the tapped view. When clickableViewIds is set, only
 * taps inside one of those views count; otherwise any tap on the row does, with View.NO_ID.
 */
class RecyclerTouchListener(activity: Activity?, private val recyclerView: RecyclerView) :
    RecyclerView.OnItemTouchListener {

    fun interface OnRowClickListener {
        fun onRowClicked(row: View?, position: Int, viewId: Int)
    }

    var clickableViewIds: ArrayList<Int> = ArrayList()
    private var listener: OnRowClickListener? = null
    private val detector = GestureDetector(activity ?: recyclerView.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = true
        })

    fun setListener(listener: OnRowClickListener?) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (detector.onTouchEvent(e)) {
            val row = rv.findChildViewUnder(e.x, e.y) ?: return false
            val position = rv.getChildAdapterPosition(row)
            if (position == RecyclerView.NO_POSITION) return false
            var viewId = View.NO_ID
            for (id in clickableViewIds) {
                val child = row.findViewById<View>(id) ?: continue
                val rect = Rect()
                child.getGlobalVisibleRect(rect)
                val rvRect = Rect()
                rv.getGlobalVisibleRect(rvRect)
                if (rect.contains((rvRect.left + e.x).toInt(), (rvRect.top + e.y).toInt())) {
                    viewId = id
                    break
                }
            }
            // With clickable ids given, only taps inside one of those views count.
            if (clickableViewIds.isNotEmpty() && viewId == View.NO_ID) return false
            listener?.onRowClicked(row, position, viewId)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
