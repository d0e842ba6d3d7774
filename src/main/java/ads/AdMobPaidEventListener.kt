/*
 * Turns an AdMob paid event for one native ad into an AdRevenue record and passes it to the
 * provider's analytics tracker, tagged with the ad unit and the native format.
 */
package ads

import app.layout.AdRevenue
import admodel.AdType
import analytics.Analytics
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

class AdMobPaidEventListener(
    private val adUnitId: String,
    private val nativeAd: NativeAd,
    private val provider: NativeAdProvider
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val format = AdType.NATIVE
        val adNetwork = Analytics.AdNetwork.ADMOB
        // Adapter class name of the mediation network that served the ad, or null when the ad has
        // no response info.
        val adNetworkAdUnitId: String? = nativeAd.responseInfo?.mediationAdapterClassName
        val currencyCode = adValue.currencyCode
        // Converts micros to whole units in the currency named by currencyCode. For example, 2,500
        // micros becomes 0.0025.
        val valueUsd = adValue.valueMicros / 1_000_000.0
        val revenue = AdRevenue(
            network = adNetwork,
            currency = currencyCode,
            value = valueUsd,
            adUnitId = adUnitId,
            format = format,
            networkAdUnitId = adNetworkAdUnitId
        )
        provider.tracker.trackAdRevenue(revenue)
    }
}
