package callscreenactions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.utils.CallManager

/**
 * Kind 0: makes the slide-to-answer thumb draggable along its track once the layout has sizes.
 * Dropping it at the far end answers the ringing call; anywhere else it slides back.
 */
class SlideButtonRunnable(private val activity: CallScreenActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 0) return
        val thumb = activity.callScreenBinding.slideThumb
        val track = activity.callScreenBinding.decorImage
        val start = thumb.left.toFloat()
        slideToAnswer(thumb, start, { (track.right - thumb.width).toFloat() }, { CallScreenActivity.setLeftMargin(activity, it) }) {
            CallManager.releaseTTS()
            CallManager.acceptCall(CallManager.getRingingCall(CallScreenActivity.getCallList()))
        }
    }
}

/**
 * Drags [thumb] between [start] and [end] by moving its left margin through [move]; released
 * within a quarter of its width of the end it calls [answer]; it always slides back to [start].
 */
@SuppressLint("ClickableViewAccessibility")
fun slideToAnswer(thumb: View, start: Float, end: () -> Float, move: (Float) -> Unit, answer: () -> Unit) {
    var downX = 0f
    var margin = start
    thumb.setOnTouchListener { v: View, event: MotionEvent ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                margin = start
                true
            }
            MotionEvent.ACTION_MOVE -> {
                margin = (start + event.rawX - downX).coerceIn(start, end())
                move(margin)
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                move(start)
                if (event.actionMasked == MotionEvent.ACTION_UP && margin >= end() - v.width / 4f) answer()
                true
            }
            else -> false
        }
    }
}
