// Stand-in for the premium/ads library's preference store (com.telriro premium helper).
package com.telriro.premiumhelper

import android.content.Context
import android.content.SharedPreferences

class Preferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)

    /** Nothing can be bought in this build. */
    fun hasActivePurchase(): Boolean = false

    fun isIntroComplete(): Boolean = getBoolean(INTRO_COMPLETE, false)

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun saveValue(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    fun getString(key: String, defaultValue: String): String = sharedPreferences.getString(key, defaultValue) ?: defaultValue

    companion object {
        const val INTRO_COMPLETE = "intro_complete"
    }
}
