/*
 * Wraps calls on the PremiumHelper singleton in static helpers for ads, happy moments, rating,
 * purchases, config lookups and support. The native-ad and banner loaders call checkInitialized
 * first and deliver their results on the Android main thread through RxJava, so subscribers can
 * update views directly. showInterstitialAd shows an ad only when nothing is purchased and an
 * interstitial is already loaded, and its Boolean reports whether it did. The back-press handler
 * reads remote rate settings to choose between the rate dialog and the interstitial manager.
 */
package com.dradadex.callscreen.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.FullScreenContentCallback
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.HappyMomentCallback
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ads.AdLoaded
import com.telriro.premiumhelper.ads.AdState
import com.telriro.premiumhelper.configuration.ConfigManager
import com.telriro.premiumhelper.rate.RateDialogCallback
import com.telriro.premiumhelper.rate.RateFlow
import com.telriro.premiumhelper.ui.offer.PremiumOfferingLauncher
import com.telriro.premiumhelper.util.IntentUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

class PremiumHelperUtils {
    companion object {
        fun loadAndGetNativeAdRx() = with(PremiumHelper.getInstance()) {
            checkInitialized()
            // Purchased users get no ads, so the result fails right away
            if (preferences.hasActivePurchase()) {
                Single.error(IllegalStateException("App is purchased"))
            } else {
                // rxSingle turns the suspending loadNativeAd into a Single, and observeOn moves
                // both success and error to the main thread.
                rxSingle { loadNativeAd(null) }
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }

        fun onHappyMoment(activity: AppCompatActivity, delay: Int = 500, happyMomentCallback: HappyMomentCallback? = null) {
            val premiumHelper = PremiumHelper.getInstance()
            // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed before the happy moment finishes.
            activity.lifecycleScope.launch {
                premiumHelper.showHappyMoment(activity, delay, happyMomentCallback)
            }
        }

        fun loadBanner(bannerSize: PHAdSize) = with(PremiumHelper.getInstance()) {
            checkInitialized()
            // Inside with, this call resolves to the PremiumHelper member, not to this helper, so
            // it does not recurse.
            loadBanner(bannerSize)
                .observeOn(AndroidSchedulers.mainThread())
        }

        fun hasActivePurchases(): Boolean {
            return PremiumHelper.getInstance().hasActivePurchases()
        }

        fun showInterstitialAd(activity: Activity, callback: FullScreenContentCallback? = null): Boolean {
            if (!hasActivePurchases()) {
                // A null state or any state other than AdLoaded leaves the method returning false
                // without showing anything.
                val interstitialState = PremiumHelper.getInstance().interstitialAdManager.interstitialState.value as AdState?
                if (interstitialState is AdLoaded) {
                    PremiumHelper.getInstance().showInterstitialAd(activity, callback, false)
                    return true
                }
            }
            // This covers both purchased users and users for whom no interstitial has loaded yet.
            return false
        }

        fun ignoreNextAppStart() {
            PremiumHelper.getInstance().ignoreNextAppStart()
        }

        fun showPremiumOffering(activity: Activity, source: String) {
            PremiumHelper.getInstance()
            PremiumOfferingLauncher.show(activity, source, -1)
        }

        fun setIntroComplete() {
            // Writing the flag again only stores true again, so repeated calls are harmless.
            PremiumHelper.getInstance().preferences.putBoolean("intro_complete", true)
        }

        fun showPrivacyPolicy(activity: Activity) {
            PremiumHelper.getInstance().showPrivacyPolicy(activity)
        }

        fun showRateDialog(fragmentManager: FragmentManager) {
            // This uses the fragment-manager overload, while the back-press path passes an
            // activity and a RateDialogCallback.
            PremiumHelper.getInstance().rateManager.showRateDialog(fragmentManager, -1, false, null)
        }

        fun contactSupport(activity: Activity, email: String) {
            IntentUtils.contactSupport(activity, email)
        }

        fun getConfigString(key: String, defaultValue: String): String {
            return PremiumHelper.getInstance().configuration.getString(key, defaultValue)
        }

        fun onMainActivityBackPressed(activity: Activity): Boolean {
            with(PremiumHelper.getInstance()) {
                // Decide whether the rate dialog is shown instead of the back-press interstitial
                val showRateDialog = if (rateManager.configuration.get(ConfigManager.RATE_US_ON_BACK_PRESS) as Boolean) {
                    when (rateManager.configuration.getEnum(ConfigManager.RATE_US_MODE) as RateFlow) {
                        RateFlow.VALIDATE_INTENT ->
                            rateManager.preferenceStore.getString("rate_intent", "") == "positive"
                        RateFlow.ALL -> true
                        RateFlow.NONE -> false
                    }
                } else {
                    false
                }
                if (showRateDialog) {
                    rateManager.showRateDialog(activity, RateDialogCallback(activity, this))
                    // Returning here means the interstitial manager is not consulted for this
                    // press.
                    return false
                }
                // In every other case, the result comes from the interstitial manager's own
                // back-press handling.
                return interstitialAdManager.onBackPressed(activity)
            }
        }
    }
}
