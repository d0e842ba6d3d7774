/*
 * Binds a newly loaded AdMob native ad into the holder's inflated layout, then reports it as
 * loaded. Each asset is written only to views the layout contains and is hidden when the ad lacks
 * that asset. Each filled view is registered with the NativeAdView so the SDK can attribute
 * clicks.
 */
package ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.layout.NativeAdViewHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dradadex.callscreen.R
import logging.AppLogger
import admanager.NativeAdCallback

class NativeAdLoadedListener(
    private val viewHolder: NativeAdViewHolder,
    private val provider: NativeAdProvider,
    private val callback: NativeAdCallback,
    private val adUnitId: String
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        AppLogger.info("[NativeAdManager] AdMob onAdLoaded")

        val adItem = NativeAdItem(viewHolder, ad)
        // Attached before the view is filled, so revenue from this ad reaches the provider's
        // tracker with its ad unit id.
        ad.setOnPaidEventListener(AdMobPaidEventListener(adUnitId, ad, provider))

        val view: View = viewHolder.containerView
        // The holder's container must include a NativeAdView with this id. Every asset view below
        // is looked up inside it.
        val nativeAdView = view.findViewById<NativeAdView>(R.id.native_ad_content)

        val adHeadline = nativeAdView.findViewById<TextView>(R.id.ad_headline)
        if (adHeadline != null) {
            adHeadline.text = ad.headline
            nativeAdView.headlineView = adHeadline
        }

        val adBody = nativeAdView.findViewById<TextView>(R.id.ad_body)
        if (adBody != null) {
            adBody.text = ad.body
            nativeAdView.bodyView = adBody
        }

        val adStars = nativeAdView.findViewById<RatingBar>(R.id.ad_stars)
        if (adStars != null) {
            // A missing rating counts as 0 and hides the stars. A rating of 4.5 shows four and a
            // half stars.
            val rating = (ad.starRating ?: 0.0).toFloat()
            if (rating > 0) {
                adStars.visibility = View.VISIBLE
                adStars.rating = rating
                nativeAdView.starRatingView = adStars
            } else adStars.visibility = View.GONE
        }

        val icon = ad.icon
        // The icon view is made visible only when the ad has an icon. Otherwise its visibility
        // stays as the layout set it.
        if (icon != null) {
            val adIcon = nativeAdView.findViewById<ImageView>(R.id.ad_app_icon)
            adIcon.visibility = View.VISIBLE
            adIcon.setImageDrawable(icon.drawable)
            nativeAdView.iconView = adIcon
        }

        val adMedia = nativeAdView.findViewById<MediaView>(R.id.ad_media)
        if (adMedia != null) {
            if (ad.mediaContent != null) {
                adMedia.visibility = View.VISIBLE
                adMedia.setMediaContent(ad.mediaContent)
                nativeAdView.mediaView = adMedia
            } else adMedia.visibility = View.GONE
        }

        val adCallToAction = nativeAdView.findViewById<Button>(R.id.ad_call_to_action)
        if (adCallToAction != null) {
            if (ad.callToAction != null) {
                adCallToAction.visibility = View.VISIBLE
                adCallToAction.text = ad.callToAction
                nativeAdView.callToActionView = adCallToAction
            } else adCallToAction.visibility = View.GONE
        }
        // Runs after the asset views are registered, so the ad is attached to a fully populated
        // view.
        nativeAdView.setNativeAd(ad)

        // Reported last, so the callback receives an item whose view already shows the ad.
        callback.onAdLoaded(adItem)
    }
}
