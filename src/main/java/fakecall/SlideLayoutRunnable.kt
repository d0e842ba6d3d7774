package fakecall

import callscreenactions.slideToAnswer
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity

/**
 * Kind 0: makes the fake call's slide-to-answer thumb draggable once the layout has sizes
 * (sliderStartX / sliderEndX / sliderWidth are measured here). Dropping it at the far end answers
 * the fake call; anywhere else it slides back.
 */
class SlideLayoutRunnable(private val activity: FakeCallScreenActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 0) return
        val thumb = activity.binding.sliderIC
        activity.sliderStartX = thumb.left
        activity.sliderWidth = thumb.width
        activity.sliderEndX = activity.binding.overlayIV.right - thumb.width
        slideToAnswer(thumb, activity.sliderStartX.toFloat(), { activity.sliderEndX.toFloat() },
            { FakeCallScreenActivity.setLeftMargin(activity, it) }) { activity.showActiveCall() }
    }
}
