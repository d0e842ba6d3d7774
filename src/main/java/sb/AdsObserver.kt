package sb

import io.reactivex.observers.DisposableSingleObserver

/**
 * Observer of the contact screen's native-ad load: runs the screen's callback once an ad has
 * loaded. A failed load (no ad, or a purchased app) is ignored, so the screen stays as it is.
 */
class AdsObserver(private val onAdLoaded: () -> Unit) : DisposableSingleObserver<Any>() {
    override fun onSuccess(ad: Any) {
        onAdLoaded()
    }

    override fun onError(e: Throwable) {
    }
}
