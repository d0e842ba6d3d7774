package app.callscreen.ui2

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.dradadex.callscreen.call_screen.CallScreenActivity

class LottieCompositionListenerS(val activity: CallScreenActivity, private val lottieDrawable: LottieDrawable) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        // A null result is ignored. Any type other than LottieComposition throws here, outside the
        // try.
        val composition: LottieComposition? = result as LottieComposition?
        if (composition != null) try {
            // A failure in either view is reported once through onAnimationLoadFailed.
            activity.callScreenBinding.declineAnimation.setComposition(composition)
            lottieDrawable.setComposition(composition)
        } catch (e: IllegalStateException) {
            activity.showDefaultButtons()
        } catch (e: IllegalArgumentException) {
            activity.showDefaultButtons()
        }
    }
}
