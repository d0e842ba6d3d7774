/*
 * Holds at most one loaded fullscreen ad in a state flow and turns a show request into load, wait,
 * take and show. showFullscreenAd starts a load unless an ad is cached or a load is under way. It
 * then suspends until onAdLoaded publishes an ad, empties the cache, drops the load job, waits the
 * callback's delay and calls showAd. Subclasses supply startLoad and showAd, and any exception in
 * these steps reaches the callback as a failure result.
 */
package ads.fullscreen

import android.app.Activity
import app.ads.capping.AdShowCallback
import app.ads.capping.FullscreenAdShowManager
import app.layout.AdLoadResult
import app.layout.AdResult
import app.logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

abstract class FullscreenAdProvider<AdType, RC : AdResult> internal constructor(private val scope: CoroutineScope) {

    /**
     * Null means no ad is cached; onAdLoaded fills it, and showFullscreenAd clears it after taking
     * the value.
     */
    protected val loadFullscreenAd = MutableStateFlow<AdType?>(null)

    protected val isAdLoading = AtomicBoolean(false)
    private var loadJob: Job? = null

    val isLoaded: Boolean
        get() = loadFullscreenAd.value != null

    protected abstract fun getAdTag(): String

    protected abstract suspend fun startLoad(activity: Activity, adUnitId: String, callbacks: FullscreenAdCallbacks): Job

    protected abstract fun showAd(activity: Activity, ad: AdType, callback: AdShowCallback)

    private suspend fun loadFullscreenAd(activity: Activity, adUnitId: String, adRequest: FullscreenAdManager) {
        AppLogger.debug("${getAdTag()} loadFullscreenAd:adUnitId=$adUnitId")
        if (isLoaded) {
            AppLogger.debug("${getAdTag()} FullscreenAd already loaded. Take it from cache")
            return
        }
        if (isAdLoading.get()) {
            AppLogger.debug("${getAdTag()} FullscreenAd loading in progress")
            return
        }
        // The previous job is cancelled before the new one is stored, so only the latest load job
        // is tracked.
        loadJob?.cancel()
        loadJob = startLoad(activity, adUnitId, adRequest)
    }

    fun onAdLoaded(ad: AdType) {
        isAdLoading.set(false)
        loadFullscreenAd.value = ad
    }

    internal suspend fun waitForFullscreenAd(timeoutMs: Long): AdType? {
        return try {
            withTimeout(timeoutMs) {
                // StateFlow replays its current value, so an ad that is already cached returns at
                // once without waiting.
                loadFullscreenAd.first { it != null }
            }
        } catch (e: TimeoutCancellationException) {
            // Rethrown as TimeoutException so that showFullscreenAd can map it to
            // AdLoadResult.Timeout.
            throw TimeoutException(e.message)
        }
    }

    fun showFullscreenAd(activity: Activity, adUnitId: String, adRequest: FullscreenAdShowManager, callback: AdShowCallback) {
        scope.launch {
            try {
                loadFullscreenAd(activity, adUnitId, adRequest)
                // With Long.MAX_VALUE, the wait in practice lasts until an ad arrives or the
                // coroutine is cancelled.
                val ad = waitForFullscreenAd(Long.MAX_VALUE)
                loadFullscreenAd.value = null
                isAdLoading.set(false)
                loadJob?.cancel()
                loadJob = null
                if (ad != null) {
                    delay(callback.showDelayMs)
                    showAd(activity, ad, callback)
                } else {
                    callback.onFailed(AdLoadResult.NotLoaded)
                }
            } catch (timeoutError: Exception) {
                val result = if (timeoutError is TimeoutException) {
                    AdLoadResult.Timeout
                } else {
                    AdLoadResult.Failure(timeoutError.message)
                }
                callback.onFailed(result)
            }
        }
    }
}
