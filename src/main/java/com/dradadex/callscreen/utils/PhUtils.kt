/*
 * Collects static helpers that wrap the PremiumHelper singleton: config lookups, support and legal
 * links, purchase status, rate dialogs, interstitial and native ads, and consent. It also sets the
 * app-wide night mode through AppCompatDelegate and checks permissions through ContextCompat. Each
 * helper calls PremiumHelper.getInstance() when it runs instead of holding a reference. The
 * back-press and ad helpers combine remote configuration with purchase state to decide whether a
 * rate dialog or an ad appears.
 */
package com.dradadex.callscreen.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.ads.NativeAdBinder
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.ConfigManager
import com.telriro.premiumhelper.rate.RateDialogCallback
import com.telriro.premiumhelper.rate.RateFlow
import com.telriro.premiumhelper.ui.offer.PremiumOfferingLauncher
import com.telriro.premiumhelper.util.IntentUtils
import com.telriro.premiumhelper.util.NetworkUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class PhUtils {
    companion object {
        /** Set night mode */
        fun setNightMode() {
            // setDefaultNightMode applies to the whole process, not just one activity.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        /** Set day mode */
        fun setDayMode() {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        /** Applies a saved ThemeType: 222 is day, 111 is night, 333 follows the system setting; any other value changes nothing */
        fun applyThemeType(theme: Int?) {
            when (theme) {
                222 -> setDayMode()
                111 -> setNightMode()
                333 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }

        /** Returns the configuration value by key */
        fun getConfigString(key: String, defaultValue: String): String {
            return PremiumHelper.getInstance().configuration.getString(key, defaultValue)
        }

        /** Mark that the intro screen has shown */
        fun setIntroComplete() {
            // Stored under the "intro_complete" key in the helper's preferences; anything reading
            // the flag must use the same key.
            PremiumHelper.getInstance().preferences.putBoolean("intro_complete", true)
        }

        /** Contact support via email */
        fun contactSupport(activity: Activity, email: String) {
            IntentUtils.contactSupport(activity, email, null)
        }

        /** Contact support via email, at the address the app configured */
        fun contactSupport(activity: Activity) {
            // The configured value is cast to String, so a missing or non-string value throws
            // instead of opening the email.
            contactSupport(activity, PremiumHelper.getInstance().configuration.get(ConfigManager.SUPPORT_EMAIL) as String)
        }

        /** Show website privacy policy */
        fun showPrivacyPolicy(activity: Activity) {
            IntentUtils.openUrl(
                activity,
                PremiumHelper.getInstance().configuration.get(ConfigManager.PRIVACY_POLICY_URL) as String
            )
        }

        /** Show website terms and conditions */
        fun showTermsAndConditions(activity: Activity) {
            IntentUtils.openUrl(
                activity,
                PremiumHelper.getInstance().configuration.get(ConfigManager.TERMS_CONDITIONS_URL) as String
            )
        }

        /** Ignore next app start */
        fun ignoreNextAppStart() {
            PremiumHelper.getInstance().ignoreNextAppStart()
        }

        /** Show premium offering */
        fun showPremiumOffering(activity: Activity, source: String) {
            PremiumHelper.getInstance()
            PremiumOfferingLauncher.show(
                activity,
                source,
                -1
            )
        }

        /** Check whether user has active purchase  */
        fun hasActivePurchases(): Boolean {
            return PremiumHelper.getInstance().hasActivePurchases()
        }

        /** Force show rate dialog */
        fun showRateDialog(fragmentManager: FragmentManager) {
            PremiumHelper.getInstance().rateManager.showRateDialog(fragmentManager, -1, false, null)
        }

        /**
         * Runs showHappyMoment in the activity's lifecycleScope, so the coroutine is cancelled
         * when the activity is destroyed. The 500 ms default delay is passed through unchanged.
         */
        fun onHappyMoment(
            activity: AppCompatActivity,
            interstitialAdDelay: Int = 500,
            onPurchaseOfferShown: (() -> Unit)? = null) {
            val helper = PremiumHelper.getInstance()
            activity.lifecycleScope.launch {
                helper.showHappyMoment(activity, interstitialAdDelay, onPurchaseOfferShown)
            }
        }

        /**
         * Shows the rate dialog only when rate-on-back-press is configured and the mode allows it.
         * NONE never shows it, ALL always does, and VALIDATE_INTENT needs the stored rate_intent
         * to equal "positive". Returns false after showing the dialog; otherwise it returns
         * whatever the interstitial manager's back-press handling returns.
         */
        fun onMainActivityBackPressed(activity: Activity): Boolean {
            var displayRate = false
            val helper = PremiumHelper.getInstance()
            val rateHelper = helper.rateManager
            if (rateHelper.configuration.get(ConfigManager.RATE_US_ON_BACK_PRESS) as Boolean) {

                // The when covers every RateFlow value, so its result is always a Boolean.
                displayRate = when (rateHelper.configuration.getEnum(ConfigManager.RATE_US_MODE) as RateFlow) {
                    RateFlow.NONE -> false
                    RateFlow.ALL -> true
                    RateFlow.VALIDATE_INTENT -> {
                        rateHelper.preferenceStore.getString("rate_intent", "") ==
                                "positive"
                    }
                }
            }
            return if (displayRate) {
                rateHelper.showRateDialog(activity, RateDialogCallback(activity, helper))
                false
            } else {
                helper.interstitialAdManager.onBackPressed(activity)
            }
        }

        /** Shows an interstitial ad when one is ready and there are no active purchases */
        fun showInterstitialAd(activity: Activity): Boolean {
            if (hasActivePurchases()) {
                return false
            }
            // Reads the current value of the interstitial state holder once; it does not wait for
            // loading.
            val interstitial = PremiumHelper.getInstance().interstitialAdManager.interstitialState.value
            // True only when the interstitial exists and is loaded. Otherwise nothing is
            // shown.
            if (interstitial is com.telriro.premiumhelper.ads.AdLoaded) {
                PremiumHelper.getInstance().showInterstitialAd(activity, null, false)
                return true
            }
            return false
        }

        /** Show interstitial on next activity */
        fun showInterstitialAdOnNextActivity(activity: Activity) {
            PremiumHelper.getInstance().showInterstitialAdOnNextActivity(activity)
        }

        /** Get nativeAd binder */
        fun getNativeAdBinder(context: Context): NativeAdBinder {
            // Builds a new binder on every call, from fixed integer resource ids.
            return NativeAdBinder(
                context,
                2131558697,
                2131362652,
                2131361876,
                2131361869,
                2131361871,
                2131361870,
                2131361878,
                2131361872,
                2131361884,
                2131362892
            )
        }

        /** Loads a native ad **/
        fun loadNativeAdsCommonRx(context: Context): Single<NativeAd> {
            val helper = PremiumHelper.getInstance()
            val nativeAdBinder = getNativeAdBinder(context)
            // Installs a logging handler for undelivered Rx errors only when none is set, so an
            // existing handler is kept. Without it, RxJava's default handling rethrows such
            // errors.
            if (RxJavaPlugins.getErrorHandler() == null) {
                Timber.i("PremiumHelper set an undelivered exceptions handler")
                RxJavaPlugins.setErrorHandler { Timber.e(it) }
            }
            val result: Single<NativeAd>
            // For a user with purchases, the Single fails at once with IllegalStateException and
            // no ad is requested.
            if (helper.hasActivePurchases()) {
                result = Single.error(IllegalStateException("App is purchased"))
            } else {
                // rxSingle runs the suspending load when the Single is subscribed to. observeOn
                // then delivers the ad or the error on the main thread.
                val single = rxSingle { helper.loadNativeAd(nativeAdBinder) }
                result = single.observeOn(AndroidSchedulers.mainThread())
            }
            return result
        }

        fun isInternetConnected(context: Context): Boolean {
            return NetworkUtils.isInternetConnected(context)
        }

        fun hasPermission(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Stops at the first permission not granted. An empty array returns true.
         */
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
            for (perm in permissions) {
                if (!hasPermission(context, perm)) return false
            }
            return true
        }

        /** Whether the privacy (consent) options must be offered */
        fun isPrivacyOptionsRequired(): Boolean {
            return PremiumHelper.getInstance().isPrivacyOptionsRequired()
        }

        /** Show the consent (personalized ads) dialog */
        fun showConsentDialog(activity: AppCompatActivity) {
            PremiumHelper.getInstance().showConsentDialog(activity, null)
        }
    }

}
