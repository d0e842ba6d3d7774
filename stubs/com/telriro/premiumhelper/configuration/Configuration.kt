// Stand-in for the premium/ads library's remote configuration (com.telriro premium helper): local values only.
package com.telriro.premiumhelper.configuration

import android.content.Context
import android.content.SharedPreferences
import com.telriro.premiumhelper.PremiumHelperConfiguration
import com.telriro.premiumhelper.rate.RateFlow

class ConfigParam<T : Any>(val key: String, val defaultValue: T)

object ConfigManager {
    @JvmField val RATE_US_ON_BACK_PRESS = ConfigParam("rateus_on_back_press", false)
    @JvmField val RATE_US_MODE = ConfigParam("rate_us_mode", RateFlow.VALIDATE_INTENT)
    @JvmField val PRIVACY_POLICY_URL = ConfigParam("privacy_policy_url", "")
    @JvmField val TERMS_CONDITIONS_URL = ConfigParam("terms_conditions_url", "")
    @JvmField val SUPPORT_EMAIL = ConfigParam("support_email", "")
}

/**
 * The values a remote config would give. Each value can be set on this machine (tests, runs) with
 * put(key, value): it is kept in the "premium_helper_remote_config" preferences.
 */
class Configuration(context: Context, private val appConfig: PremiumHelperConfiguration) {
    val store: SharedPreferences = context.getSharedPreferences("premium_helper_remote_config", Context.MODE_PRIVATE)

    fun put(key: String, value: String) = store.edit().putString(key, value).apply()

    fun getString(key: String, defaultValue: String): String = store.getString(key, null) ?: defaultValue

    fun get(param: ConfigParam<*>): Any {
        val default: Any = when (param) {
            ConfigManager.PRIVACY_POLICY_URL -> appConfig.privacyPolicyUrl
            ConfigManager.TERMS_CONDITIONS_URL -> appConfig.termsAndConditionsUrl
            ConfigManager.SUPPORT_EMAIL -> appConfig.supportEmail
            else -> param.defaultValue
        }
        val stored = store.getString(param.key, null) ?: return default
        return when (default) {
            is Boolean -> stored.toBoolean()
            is Long -> stored.toLongOrNull() ?: default
            is Enum<*> -> getEnum(param)
            else -> stored
        }
    }

    fun getEnum(param: ConfigParam<*>): Enum<*> {
        val default = param.defaultValue as Enum<*>
        val stored = store.getString(param.key, null) ?: return default
        return default.declaringJavaClass.enumConstants?.firstOrNull { it.name.equals(stored, true) } ?: default
    }
}
