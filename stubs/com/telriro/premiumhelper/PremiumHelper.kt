// Stand-in for the premium/ads library (com.telriro premium helper, the maker's; not fetched): never premium, no ads.
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.ads.NativeAdBinder
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.ads.InterstitialAdManager
import com.telriro.premiumhelper.configuration.ConfigManager
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.rate.RateManager
import com.telriro.premiumhelper.ui.offer.PremiumOfferingLauncher
import com.telriro.premiumhelper.util.IntentUtils
import io.reactivex.Single
import kotlinx.coroutines.delay

/** Called when a happy moment showed the premium offer (never, here). */
typealias HappyMomentCallback = () -> Unit

/** What the app hands the library at start (from its Application): its screens and its links. */
class PremiumHelperConfiguration @JvmOverloads constructor(
    val mainActivityClass: Class<out Activity>,
    val introActivityClass: Class<out Activity>? = null,
    val privacyPolicyUrl: String = "",
    val termsAndConditionsUrl: String = "",
    val supportEmail: String = ""
)

class PremiumHelper private constructor(val application: Application, val appConfig: PremiumHelperConfiguration) {
    val preferences = Preferences(application)
    val configuration = Configuration(application, appConfig)
    val rateManager = RateManager(configuration, preferences)
    val interstitialAdManager = InterstitialAdManager()

    /** Set by ignoreNextAppStart(); there is no app-open ad to skip here. */
    var isNextAppStartIgnored = false

    fun checkInitialized() {}

    fun hasActivePurchases(): Boolean = preferences.hasActivePurchase()

    fun ignoreNextAppStart() {
        isNextAppStartIgnored = true
    }

    /** No interstitial exists: the callback hears "failed to show" and false is returned. */
    @JvmOverloads
    fun showInterstitialAd(activity: Activity, callback: FullScreenContentCallback? = null, delayed: Boolean = false): Boolean {
        callback?.onAdFailedToShowFullScreenContent(AdError(NO_FILL, "No ad", AD_DOMAIN))
        return false
    }

    /** No interstitial is shown on the next activity either. */
    fun showInterstitialAdOnNextActivity(activity: Activity) {}

    fun showPremiumOffering(activity: Activity, source: String) = PremiumOfferingLauncher.show(activity, source, -1)

    fun showPrivacyPolicy(activity: Activity) = IntentUtils.openUrl(activity, configuration.get(ConfigManager.PRIVACY_POLICY_URL) as String)

    fun showTermsAndConditions(activity: Activity) = IntentUtils.openUrl(activity, configuration.get(ConfigManager.TERMS_CONDITIONS_URL) as String)

    /** A happy moment would show an ad or the offer after [delayMs]; nothing is shown here. */
    suspend fun showHappyMoment(activity: AppCompatActivity, delayMs: Int, callback: HappyMomentCallback?) {
        delay(delayMs.toLong())
    }

    /** Fails at once: purchased users get no ads, and this build has no ad network. */
    suspend fun loadNativeAd(binder: NativeAdBinder?): NativeAd =
        throw IllegalStateException(if (hasActivePurchases()) "App is purchased" else "No ad")

    fun loadBanner(size: PHAdSize): Single<View> = Single.error(IllegalStateException("No ad"))

    /** No consent form exists, so privacy options are never required. */
    fun isPrivacyOptionsRequired(): Boolean = false

    /** No consent form is shown; [onDone] runs at once. */
    @JvmOverloads
    fun showConsentDialog(activity: AppCompatActivity, onDone: (() -> Unit)? = null) {
        onDone?.invoke()
    }

    companion object {
        const val NO_FILL = 3
        const val AD_DOMAIN = "com.telriro.ads"

        @Volatile
        private var instance: PremiumHelper? = null

        /** Called once by the app's Application.onCreate. */
        @JvmStatic
        fun initialize(application: Application, config: PremiumHelperConfiguration): PremiumHelper =
            PremiumHelper(application, config).also { instance = it }

        @JvmStatic
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper.initialize() was not called from the Application")
    }
}
