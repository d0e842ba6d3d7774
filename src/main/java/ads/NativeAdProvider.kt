/*
 * Supplies view holders built from a common native-ad layout and loads AdMob native ads into them.
 * Each load builds a fresh AdLoader. Its loaded listener fills the holder, and its ad listener
 * reports failures, clicks and impressions, both through the same callback.
 */
package ads

import android.content.Context
import android.view.LayoutInflater
import androidx.datastore.preferences.protobuf.n_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.dradadex.callscreen.R
import app.layout.NativeAdViewHolder
import app.premium.AnalyticsTracker
import loader.AdLoaderFactory
import admanager.NativeAdBinder
import admanager.NativeAdCallback
import logging.AppLogger

class NativeAdProvider(
    adLoaderFactory: AdLoaderFactory,
    val context: Context,
    val tracker: AnalyticsTracker
) : n_2() {

    /**
     * Inflates without a parent, so the view gets layout params only when it is attached later.
     */
    override fun F(binder: NativeAdBinder): NativeAdViewHolder {
        val inflateView = LayoutInflater.from(context).inflate(R.layout.ph_native_common_layout, null)
        return NativeAdViewHolder(inflateView, binder, null)
    }

    override fun J(adUnitId: String, viewHolder: NativeAdViewHolder?, callback: NativeAdCallback?) {
        val builder = AdLoader.Builder(context, adUnitId)
        // The holder and the callback must both be non-null. If either is null, this throws before
        // any request is made.
        builder.forNativeAd(NativeAdLoadedListener(viewHolder!!, this, callback!!, adUnitId))

        val listener = AdMobListener(callback, viewHolder)
        builder.withAdListener(listener)
        val adLoader = builder.build()

        AppLogger.info("[NativeAdManager] AdMob start ad loading. AdUnitId=$adUnitId")
        // Loading is signalled before the request is sent, so the callback sees it before any
        // loaded or failed result.
        callback.onAdLoading(viewHolder)
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
