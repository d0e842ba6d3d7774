/*
 * Drives loading of one fullscreen ad with retries, and leaves the actual request to subclasses
 * through getAdTag, getRequest, cancelPending and preloadAd. Construction registers a lifecycle
 * tracker that keeps currentVisibleActivity current. scheduleLoad waits, reads that activity and
 * calls preloadAd, or retries with a growing delay if none is visible. Provider init starts the
 * first load at once, a load failure is reported and rescheduled with backoff, and resetRetries or
 * onConfigurationReady set the counter back to zero; all these paths share retryCount.
 */
package ads.fullscreen

import android.app.Activity
import android.app.Application
import app.analytics.AdLoadFailureReporter
import app.config.AdConfigLoader
import app.layout.AdLoadResult
import app.layout.AdRequest2
import app.layout.AdResult
import app.logging.AppLogger
import app.network.AdNetwork
import app.premium.AnalyticsTracker
import com.telriro.premiumhelper.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.pow

abstract class FullscreenAdManager internal constructor(
    application: Application,
    protected val premiumHelper: c_2,
    protected val analytics: AnalyticsTracker,
    protected val configProvider: AdNetwork,
    val scope: CoroutineScope
) : FullscreenAdCallbacks {

    private val adConfigLoader = AdConfigLoader(configProvider)
    /**
     * Loaded once at construction and reloaded by onConfigurationReady.
     */
    protected var adConfig = adConfigLoader.load()

    protected var retryCount = 0
    private var lastLoadStartTime: Long = 0L
    var currentVisibleActivity: Activity? = null

    protected var loadedAd: AdResult? = null

    init {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
    }

    //region FullscreenAdCallbacks
    override fun onLoadingStarted() {
        AppLogger.debug("${getAdTag()} onLoadingStarted")
        lastLoadStartTime = System.currentTimeMillis()
    }
    //endregion

    fun onAdsProviderInitCompleted() {
        AppLogger.debug("${getAdTag()} onAdsProviderInitCompleted")
        scheduleLoad(0)
    }

    open fun onConfigurationReady() {
        AppLogger.debug("${getAdTag()} onConfigurationReady")
        adConfig = adConfigLoader.load()
        retryCount = 0
    }

    protected abstract fun getAdTag(): String

    protected abstract fun getRequest(): AdRequest2

    protected abstract fun cancelPending()

    protected abstract suspend fun preloadAd(activity: Activity)

    protected open fun scheduleLoad(delayMs: Long) {
        scope.launch {
            delay(delayMs)
            val activity = currentVisibleActivity
            if (activity == null) {
                AppLogger.warn("${getAdTag()} preCacheAd: <currentVisibleActivity> is null, load again with delay")
                ++retryCount
                // The delay is 2^retryCount seconds, taken after the increment: the first miss
                // waits 2000 ms, the second 4000 ms and the third 8000 ms.
                scheduleLoad(2.0.pow(retryCount.toDouble()).toLong() * 1000L)
            } else {
                preloadAd(activity)
            }
        }
    }

    //region FullscreenAdCallbacks
    override fun resetRetries() {
        cancelPending()
        retryCount = 0
    }

    final override fun onLoadFailed(activity: Activity, result: AdLoadResult.LoadFailed) {
        cancelPending()
        AdLoadFailureReporter.reportLoadFailed(activity, getRequest().toString().lowercase(Locale.ROOT), result.error)
        loadedAd = null
        // Because of the pre-increment, failure n waits 2^n seconds, so a first failure after a
        // reset gives 2000 ms; the counter is shared with the null-activity retries in
        // scheduleLoad.
        val delayMillis = 2.0.pow((++retryCount).toDouble()).toLong() * 1000L
        scheduleLoad(delayMillis)
    }
    //endregion
}
