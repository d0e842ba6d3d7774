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

    @SuppressLint("ClickableViewAccessibility")
    override fun run() {
        if (kind != 0) return
        val binding = activity.callScreenBinding
        val thumb = binding.slideThumb
        val track = binding.decorImage
        val startMargin = thumb.left.toFloat()
        var downX = 0f
        var margin = startMargin
        thumb.setOnTouchListener { v: View, event: MotionEvent ->
            val endMargin = (track.right - v.width).toFloat()
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    margin = startMargin
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    margin = (startMargin + event.rawX - downX).coerceIn(startMargin, endMargin)
                    CallScreenActivity.setLeftMargin(activity, margin)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (event.actionMasked == MotionEvent.ACTION_UP && margin >= endMargin - v.width / 4f) {
                        CallManager.releaseTTS()
                        CallManager.acceptCall(CallManager.getRingingCall(CallScreenActivity.getCallList()))
                    }
                    CallScreenActivity.setLeftMargin(activity, startMargin)
                    true
                }
                else -> false
            }
        }
    }
}
