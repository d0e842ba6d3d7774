package testing

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf

/** Finger gestures sent through the window's root view, in window coordinates, as a touch screen sends them. */
object Gestures {
    private fun send(root: View, action: Int, x: Float, y: Float, down: Long, at: Long) {
        val e = MotionEvent.obtain(down, at, action, x, y, 0)
        root.dispatchTouchEvent(e)
        e.recycle()
    }

    private fun View.rect() = Rect().also { getGlobalVisibleRect(it) }

    /** Flings [row] to the left, then taps the option view [optionId] the swipe uncovered. */
    fun swipeLeftAndTap(row: View, optionId: Int) {
        val root = row.rootView
        val r = row.rect()
        val y = r.exactCenterY()
        val t = SystemClock.uptimeMillis()
        send(root, MotionEvent.ACTION_DOWN, r.right - 10f, y, t, t)
        for (i in 1..4) send(root, MotionEvent.ACTION_MOVE, r.right - 10f - i * r.width() / 6f, y, t, t + i * 10)
        send(root, MotionEvent.ACTION_UP, r.right - 10f - 5 * r.width() / 6f, y, t, t + 50)
        shadowOf(Looper.getMainLooper()).idle()
        val o = row.findViewById<View>(optionId).rect()
        val t2 = SystemClock.uptimeMillis()
        send(root, MotionEvent.ACTION_DOWN, o.right - 5f, o.exactCenterY(), t2, t2)
        send(root, MotionEvent.ACTION_UP, o.right - 5f, o.exactCenterY(), t2, t2 + 20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
