// Stand-in for the premium/ads library's banner view (com.telriro ads): no banner is loaded, the view stays empty and hidden.
package com.telriro.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PhShimmerBannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        visibility = GONE
    }
}
