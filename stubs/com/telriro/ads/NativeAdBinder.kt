// Stand-in for the premium/ads library's native-ad view binder (com.telriro ads): keeps the layout and view ids; no ad is bound.
package com.telriro.ads

import android.content.Context

class NativeAdBinder(val context: Context, val layoutId: Int, vararg val viewIds: Int)
