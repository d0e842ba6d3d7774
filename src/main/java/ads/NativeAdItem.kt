/*
 * Pairs a loaded native ad with the view holder it was bound into. Only the holder is stored and
 * returned.
 */
package ads

import app.layout.NativeAdViewHolder
import com.google.android.gms.ads.nativead.NativeAd
import admanager.NativeAdItemInterface

class NativeAdItem(private val adViewHolder: NativeAdViewHolder, ad: NativeAd) : NativeAdItemInterface {
    override fun viewHolder(): NativeAdViewHolder = adViewHolder
}
