package app.fakecall

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity

class FakeCallDeclineLottieListener(
    private val activity: FakeCallScreenActivity,
    private val drawable: LottieDrawable
) : LottieListener<LottieComposition> {

    /**
     * A null result is ignored. The composition goes to both the decline view and the drawable, and
     * if either rejects it, showDefaultButtons runs instead.
     */
    override fun onResult(composition: LottieComposition?) {
        if (composition != null) {
            try {
                activity.binding.callRejectLottie.setComposition(composition)
                drawable.setComposition(composition)
            } catch (e: IllegalStateException) {
                activity.showDefaultButtons()
            }
        }
    }
}
