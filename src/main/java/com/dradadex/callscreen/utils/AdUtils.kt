/*
 * Fills an AdMob native ad layout from a loaded NativeAd and reveals it in place of a shimmer
 * placeholder. The single method registers each asset view with the NativeAdView, then copies each
 * ad field into its view or hides that view when the field is absent. Only a non-null ad gets
 * attached to the NativeAdView and made visible.
 */
package com.dradadex.callscreen.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import app.ui.binding.NativeAdLayoutBinding

class AdUtils {

    companion object {

        /**
         * A null ad still clears the headline and hides the optional asset views, but it leaves
         * the shimmer showing and the ad view untouched.
         */
        fun prepareNativeAd(context: Context, adLayoutNative: NativeAdLayoutBinding, ad: NativeAd?) {
            // The asset views are registered before setNativeAd is called at the end, so the SDK
            // can track clicks and impressions on these views.
            adLayoutNative.nativeAdView.callToActionView = adLayoutNative.callToAction
            adLayoutNative.nativeAdView.headlineView = adLayoutNative.head
            adLayoutNative.nativeAdView.bodyView = adLayoutNative.body
            adLayoutNative.nativeAdView.iconView = adLayoutNative.icon
            adLayoutNative.nativeAdView.priceView = adLayoutNative.price
            adLayoutNative.nativeAdView.storeView = adLayoutNative.store
            adLayoutNative.nativeAdView.starRatingView = adLayoutNative.starRating
            adLayoutNative.nativeAdView.advertiserView = adLayoutNative.advertiser
            adLayoutNative.nativeAdView.mediaView = adLayoutNative.mediaView

            adLayoutNative.head.text = ad?.headline

            if (ad?.body == null) {
                // INVISIBLE keeps the view's layout space, so the surrounding layout does not
                // shift when the field is missing.
                adLayoutNative.body.visibility = View.INVISIBLE
            } else {
                adLayoutNative.body.visibility = View.VISIBLE
                adLayoutNative.body.text = ad.body
            }

            if (ad?.callToAction == null) {
                adLayoutNative.callToAction.visibility = View.INVISIBLE
            } else {
                adLayoutNative.callToAction.visibility = View.VISIBLE
                adLayoutNative.callToAction.text = ad.callToAction
            }

            adLayoutNative.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            if (ad?.icon == null) {
                // The icon is the one view set to GONE instead, so a missing icon frees its space.
                adLayoutNative.icon.visibility = View.GONE
            } else {
                Glide.with(context).load(ad.icon?.drawable).into(adLayoutNative.icon)
                adLayoutNative.icon.visibility = View.VISIBLE
            }

            if (ad?.price == null) {
                adLayoutNative.price.visibility = View.INVISIBLE
            } else {
                adLayoutNative.price.visibility = View.VISIBLE
                adLayoutNative.price.text = ad.price
            }

            if (ad?.store == null) {
                adLayoutNative.store.visibility = View.INVISIBLE
            } else {
                adLayoutNative.store.visibility = View.VISIBLE
                adLayoutNative.store.text = ad.store
            }

            // A NaN rating is treated like a missing rating and hides the star bar.
            if (ad?.starRating == null || ad.starRating!!.isNaN()) {
                adLayoutNative.starRating.visibility = View.INVISIBLE
            } else {
                adLayoutNative.starRating.rating =
                    (ad.starRating ?: 5.0).toFloat()
                adLayoutNative.starRating.visibility = View.VISIBLE
            }

            if (ad?.advertiser == null) {
                adLayoutNative.advertiser.visibility = View.INVISIBLE
            } else {
                adLayoutNative.advertiser.text = ad.advertiser
                adLayoutNative.advertiser.visibility = View.VISIBLE
            }

            // Attaches the ad, then swaps the shimmer placeholder for the filled ad view.
            ad?.let {
                adLayoutNative.nativeAdView.setNativeAd(it)
                adLayoutNative.shimmerContainer.visibility = View.GONE
                adLayoutNative.nativeAdView.visibility = View.VISIBLE
                adLayoutNative.shimmerContainer.hideShimmer()
            }
        }
    }

}
