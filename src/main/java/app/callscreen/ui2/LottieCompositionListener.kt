package app.callscreen.ui2

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.dradadex.callscreen.call_screen.CallScreenActivity

class LottieCompositionListener(val activity: CallScreenActivity, private val lottieDrawable: LottieDrawable) : LottieListener<Any> {
    override fun onResult(result: Any?) {
        // A null result is ignored. Any type other than LottieComposition throws here, outside the
        // try.
        val composition: LottieComposition? = result as LottieComposition?
        if (composition != null) try {
            // A failure in either view is reported once through onAnimationLoadFailed.
            activity.binding.animationView.setComposition(composition)
            lottieDrawable.setComposition(composition)
        } catch (e: IllegalStateException) {
            activity.onAnimationLoadFailed()
        } catch (e: IllegalArgumentException) {
            activity.onAnimationLoadFailed()
        }
    }
}
