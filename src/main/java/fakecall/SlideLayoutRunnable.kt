package fakecall

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity

/**
 * Kind 0: makes the fake call's slide-to-answer thumb draggable once the layout has sizes
 * (sliderStartX / sliderEndX / sliderWidth are measured here). Dropping it at the far end answers
 * the fake call; anywhere else it slides back.
 */
class SlideLayoutRunnable(private val activity: FakeCallScreenActivity, private val kind: Int) : Runnable {

    @SuppressLint("ClickableViewAccessibility")
    override fun run() {
        if (kind != 0) return
        val thumb = activity.binding.sliderIC
        val track = activity.binding.overlayIV
        activity.sliderStartX = thumb.left
        activity.sliderWidth = thumb.width
        activity.sliderEndX = track.right - thumb.width
        var downX = 0f
        var margin = activity.sliderStartX.toFloat()
        thumb.setOnTouchListener { v: View, event: MotionEvent ->
            val start = activity.sliderStartX.toFloat()
            val end = activity.sliderEndX.toFloat()
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    margin = start
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    margin = (start + event.rawX - downX).coerceIn(start, end)
                    FakeCallScreenActivity.setLeftMargin(activity, margin)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    FakeCallScreenActivity.setLeftMargin(activity, start)
                    if (event.actionMasked == MotionEvent.ACTION_UP && margin >= end - activity.sliderWidth / 4f) {
                        activity.showActiveCall()
                    }
                    true
                }
                else -> false
            }
        }
    }
}
