/*
 * Relays AdMob load, click and impression events for one native ad slot and logs each one. It is
 * created per load request with the view holder being filled, so a failure is reported against
 * that holder through the NativeAdCallback. Impressions go to AnalyticsTracker using the context
 * of the callback's manager.
 */
package ads

import app.layout.AdLoadResult
import admodel.AdType
import app.layout.NativeAdViewHolder
import app.premium.AnalyticsTracker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.AppLogger
import admanager.NativeAdCallback

class AdMobListener(private val callback: NativeAdCallback, private val viewHolder: NativeAdViewHolder) : AdListener() {
    override fun onAdClicked() {
        AppLogger.info("[NativeAdManager] AdMob onAdClicked")
        callback.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AppLogger.error("[NativeAdManager] AdMob native ad loading failed. Error - " + error.message)
        // Only the error message is kept. The SDK error code and domain are dropped.
        val result = AdLoadResult.Error(error.message)
        callback.onAdFailed(viewHolder, result)
    }

    override fun onAdImpression() {
        AppLogger.info("[NativeAdManager] AdMob onAdImpression")
        AppLogger.info("[NativeAdManager] onAdImpression")
        AnalyticsTracker.trackImpression(callback.manager.context, AdType.NATIVE)
    }
}
