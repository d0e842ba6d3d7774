package com.dradadex.callscreen.utils

import a0.h_2
import a3.d_2
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.applovin.exoplayer2.a.u_2
import hb.a1_2
import hb.x0_2
import kb.q_2
import kotlin.jvm.internal.v_2
import lb.c
import oa.e0_2
import oa.f0_2
import oa.s_2
import qa.i_2
import x9.nb_2
import ya.g_2
import zb.b_2

class PhUtils {
    companion object {
        /** Set night mode */
        fun setNightMode() {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        /** Set day mode */
        fun setDayMode() {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        /** Returns the configuration value by key */
        fun getConfigString(key: String, defaultValue: String): String {
            return d_2.F(nb_2.f().g, key, defaultValue)
        }

        /** Mark that the intro screen has shown */
        fun setIntroComplete() {
            nb_2.f().f.j("intro_complete", true)
        }

        /** Contact support via email */
        fun contactSupport(activity: Activity, email: String) {
            h_2.K(activity, email, null)
        }

        /** Show website privacy policy */
        fun showPrivacyPolicy(activity: Activity) {
            h_2.I(
                activity,
                nb_2.f().g.g(i_2.z) as String
            )
        }

        /** Show website terms and conditions */
        fun showTermsAndConditions(activity: Activity) {
            h_2.I(
                activity,
                nb_2.f().g.g(i_2.y) as String
            )
        }

        /** Ignore next app start */
        fun ignoreNextAppStart() {
            nb_2.f().f()
        }

        /** Show premium offering */
        fun showPremiumOffering(activity: Activity, source: String) {
            nb_2.f()
            nb_2.g(
                activity,
                source,
                -1
            )
        }

        /** Check whether user has active purchase  */
        fun hasActivePurchases(): Boolean {
            return d3.a_2.g()
        }

        /** Force show rate dialog */
        fun showRateDialog(fragmentManager: FragmentManager) {
            nb_2.f()
            bb.h_2.e(fragmentManager, -1, false, null)
        }

        fun onHappyMoment(
            activity: AppCompatActivity,
            interstitialAdDelay: Int = 500,
            onPurchaseOfferShown: pc.a_2? = null) {
            val helper = nb_2.f()
            b_2.K(
                activity.lifecycleScope,
                null,
                f0_2(interstitialAdDelay, helper, activity, -1, onPurchaseOfferShown, null),
                3
            )
        }

        fun onMainActivityBackPressed(activity: Activity): Boolean {
            var displayRate = false
            val helper = nb_2.f()
            val rateHelper = helper.l
            // The rate prompt is considered only when this flag is true. Otherwise back handling
            // goes straight to the fallback.
            if (rateHelper.a.g(i_2.C) as Boolean) {

                displayRate = when (rateHelper.a.f(i_2.w) as bb.d_2) {
                    bb.d_2.NONE -> false
                    bb.d_2.ALL -> true
                    bb.d_2.VALIDATE_INTENT -> {
                        // The prompt is shown only if the stored rate intent equals "positive". An
                        // unset value defaults to an empty string and gives false.
                        d_2.F(rateHelper.b, "rate_intent", "") ==
                                "positive"
                    }
                }
            }
            return if (displayRate) {
                bb.h_2.c(activity, g_2(helper, 2, activity))
                // After the rate prompt is shown, false is returned to the caller. Otherwise the
                // result of the fallback call is returned.
                false
            } else {
                helper.j.h(activity)
            }
        }

        /** Shows an interstitial ad when one is ready and there are no active purchases */
        fun showInterstitialAd(activity: Activity): Boolean {
            // An active purchase always suppresses the interstitial and returns false.
            if (hasActivePurchases()) {
                return false
            }
            val interstitial = nb_2.f().j.f
            // True only when the interstitial exists and its check passes. Otherwise nothing is
            // shown.
            if (interstitial != null && interstitial.b()) {
                nb_2.f().j(activity, null, false, true)
                return true
            }
            return false
        }

        /** Show interstitial on next activity */
        fun showInterstitialAdOnNextActivity(activity: Activity) {
            val helper = nb_2.f()
            val callback = s_2(helper, 3)
            val activityName = v_2.a(activity.javaClass).b()
            activity.application.registerActivityLifecycleCallbacks(
                hb.d_2(
                    activity,
                    activityName,
                    callback
                )
            )
        }

        /** Get nativeAd binder */
        fun getNativeAdBinder(context: Context): ka.a_2 {
            return ka.a_2(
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
        fun loadNativeAdsCommonRx(context: Context): q_2 {
            val helper = nb_2.f()
            val nativeAdBinder = getNativeAdBinder(context)
            // The handler is installed once, only while the field is null. Later calls leave an
            // existing handler in place.
            if (com.google.android.play.core.assetpacks.s0_2.b == null) {
                helper.d().f("PremiumHelper set an undelivered exceptions handler")
                val handler = s_2(helper, 2)
                com.google.android.play.core.assetpacks.s0_2.b = androidx.activity.result.a_2(handler, 2)
            }
            val result: q_2
            // When this check passes, the result wraps an IllegalStateException with "App is
            // purchased" and no ad load is started.
            if (helper.f.h()) {
                val error = a1_2(IllegalStateException("App is purchased"))
                result = wb.a_2(error, 1)
            } else {
                val loader = e0_2(helper, nativeAdBinder, null)
                val source = u_2(kotlinx.coroutines.a1_2.c, ic.i_2.c, loader, 8)
                val single = wb.a_2(source, 0)
                // A null scheduler throws immediately instead of returning a result that cannot be
                // observed.
                val scheduler = c.a ?: throw NullPointerException("scheduler == null")
                result = wb.c(single, scheduler)
            }
            return result
        }

        fun isInternetConnected(context: Context): Boolean {
            return x0_2.c(context)
        }

        fun hasPermission(context: Context, permission: String): Boolean {
            return o.a_2.f(context, permission)
        }

        /**
         * An empty array returns true. The loop stops at the first permission not granted.
         */
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
            for (perm in permissions) {
                if (!hasPermission(context, perm)) return false
            }
            return true
        }
    }

}
