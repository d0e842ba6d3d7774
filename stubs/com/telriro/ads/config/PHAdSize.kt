// Stand-in for the premium/ads library's banner size (com.telriro ads config).
package com.telriro.ads.config

class PHAdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = PHAdSize(320, 50)
    }
}
