package com.dradadex.callscreen.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import c4.CoroutineUtils
import com.google.android.gms.ads.FullScreenContentCallback
import com.telriro.ads.config.PHAdSize
import fa.ImmediateResult
import fa.ObservedResult
import j9.HappyMomentAction
import j9.LoadBannerAction
import j9.LoadNativeAdAction
import j9.PremiumHelper
import k9.ConfigManager
import kotlinx.coroutines.launch
import p9.RateDialogCallback
import s9.RateFlow
import t9.PremiumOfferingLauncher
import v9.AdError
import v9.AdLoaded
import v9.AdState
import v9.IntentUtils
import x9.SchedulerProvider
import xa.HappyMomentCallback
import y4.PrefsUtils

class PremiumHelperUtils {
    companion object {
        fun loadAndGetNativeAdRx() = with(PremiumHelper.getInstance()) {
            checkInitialized()
            // Purchased users get no ads, so the result fails right away
            if (preferences.hasActivePurchase()) {
                ImmediateResult(AdError(IllegalStateException("App is purchased")))
            } else {
                ObservedResult(
                    CoroutineUtils.rxSingle(block = LoadNativeAdAction(this, null)),
                    SchedulerProvider.mainThread()
                )
            }
        }

        fun onHappyMoment(activity: AppCompatActivity, delay: Int = 500, happyMomentCallback: HappyMomentCallback? = null) {
            val premiumHelper = PremiumHelper.getInstance()
            // Tied to the activity's lifecycle scope, so the action is cancelled if the activity
            // is destroyed first.
            activity.lifecycleScope.launch(
                block = HappyMomentAction(delay, premiumHelper, activity, -1, happyMomentCallback, null)
            )
        }

        fun loadBanner(bannerSize: PHAdSize) = with(PremiumHelper.getInstance()) {
            checkInitialized()
            ObservedResult(
                CoroutineUtils.rxSingle(block = LoadBannerAction(this, bannerSize, null)),
                SchedulerProvider.mainThread()
            )
        }

        fun hasActivePurchases(): Boolean {
            return PremiumHelper.getInstance().hasActivePurchases()
        }

        /**
         * Returns true only when the user has no active purchase and an interstitial is already
         * loaded; it never starts a load.
         */
        fun showInterstitialAd(activity: Activity, callback: FullScreenContentCallback? = null): Boolean {
            if (!hasActivePurchases()) {
                // A null state fails the AdLoaded check, so nothing is shown and false is
                // returned.
                val interstitialState = PremiumHelper.getInstance().interstitialAdManager.interstitialState.value as AdState?
                if (interstitialState is AdLoaded) {
                    PremiumHelper.getInstance().showInterstitialAd(activity, callback, false)
                    return true
                }
            }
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
            // Only ever set to true here; nothing in this class clears it.
            PremiumHelper.getInstance().preferences.putBoolean("intro_complete", true)
        }

        fun showPrivacyPolicy(activity: Activity) {
            PremiumHelper.getInstance().showPrivacyPolicy(activity)
        }

        fun showRateDialog(fragmentManager: FragmentManager) {
            PremiumHelper.getInstance().rateManager.showRateDialog(fragmentManager, -1, false, null)
        }

        fun contactSupport(activity: Activity, email: String) {
            IntentUtils.contactSupport(activity, email)
        }

        fun getConfigString(key: String, defaultValue: String): String {
            return PrefsUtils.getString(PremiumHelper.getInstance().configuration, key, defaultValue)
        }

        fun onMainActivityBackPressed(activity: Activity): Boolean {
            with(PremiumHelper.getInstance()) {
                // Decide whether the rate dialog is shown instead of the back-press interstitial
                val showRateDialog = if (rateManager.configuration.get(ConfigManager.RATE_US_ON_BACK_PRESS) as Boolean) {
                    when (rateManager.configuration.getEnum(ConfigManager.RATE_US_MODE) as RateFlow) {
                        // In VALIDATE_INTENT mode the dialog shows only if the stored rate intent
                        // is exactly "positive"; with no stored value the "" default keeps it
                        // hidden.
                        RateFlow.VALIDATE_INTENT ->
                            PrefsUtils.getString(rateManager.preferenceStore, "rate_intent", "") == "positive"
                        RateFlow.ALL -> true
                        RateFlow.NONE -> false
                    }
                } else {
                    false
                }
                if (showRateDialog) {
                    rateManager.showRateDialog(activity, RateDialogCallback(activity, this))
                    // False after showing the rate dialog, so the interstitial back-press handling
                    // is skipped for this press.
                    return false
                }
                // Reached only when the rate dialog is not shown; its result is passed back
                // unchanged.
                return interstitialAdManager.onBackPressed(activity)
            }
        }
    }
}
