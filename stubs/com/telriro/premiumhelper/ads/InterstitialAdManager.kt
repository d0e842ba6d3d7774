// Stand-in for the premium/ads library's interstitial manager (com.telriro premium helper): nothing is ever loaded.
package com.telriro.premiumhelper.ads

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

sealed class AdState

class AdLoaded(val ad: Any?) : AdState()

class InterstitialAdManager {
    /** Stays null: no interstitial is ever loaded. */
    val interstitialState: StateFlow<AdState?> = MutableStateFlow(null)

    /** No ad to show on the main screen's back press, so the screen may close (true). */
    fun onBackPressed(activity: Activity): Boolean = true
}
