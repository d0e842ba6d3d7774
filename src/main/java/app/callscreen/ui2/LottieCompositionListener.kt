package app.callscreen.ui2

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.dradadex.callscreen.call_screen.CallScreenActivity

class LottieCompositionListener(val activity: CallScreenActivity, private val lottieDrawable: LottieDrawable) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        // A null result is ignored.
        if (result != null) try {
            // A failure in either the view or the drawable shows the built-in buttons.
            activity.callScreenBinding.answerAnimation.setComposition(result)
            lottieDrawable.setComposition(result)
        } catch (e: IllegalStateException) {
            activity.showDefaultButtons()
        } catch (e: IllegalArgumentException) {
            activity.showDefaultButtons()
        }
    }
}
