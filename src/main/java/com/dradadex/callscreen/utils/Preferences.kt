/*
 * Keeps the app's user settings in one private SharedPreferences file named "PREFS", with a setter
 * and a getter for each key. Each setter opens the file, writes one value through an editor and
 * commits it with apply(). apply() updates the in-memory copy at once and writes to disk in the
 * background, so a getter called right after a setter already sees the new value. Most methods
 * accept a null Context: setters then store nothing, and getters return null or their default.
 * Enum settings are stored by name and the speech locale as Gson JSON, and both decode to a
 * fallback value instead of throwing.
 */
package com.dradadex.callscreen.utils

import android.content.Context
import android.os.Build
import app.transition.TransitionType
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.dradadex.callscreen.R
import java.util.Locale

/**
 * Holds no state of its own; the preferences file is the only shared state. Each key is a string
 * literal repeated in its setter and getter, so renaming one side makes previously saved values
 * unreadable.
 */
object Preferences {
    fun setEnableFlashOnCall(context: Context?, enable: Boolean) {
        // With a null context the safe-call chain short-circuits, so the call silently stores
        // nothing.
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putBoolean("EnableFlashOnCall", enable)
        editor?.apply()
    }

    fun getEnableFlashOnCall(context: Context?): Boolean {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        // The elvis turns a null context into false, so unlike several getters below the result
        // type stays non-null.
        return preferences?.getBoolean("EnableFlashOnCall", false) ?: false
    }

    /**
     * Takes a non-null Context, so unlike the nullable setters it cannot quietly do nothing.
     */
    fun setBlurEnable(context: Context, enable: Boolean) {
        val preferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean("BlurEnable", enable)
        editor.apply()
    }

    fun isBlurEnable(context: Context?): Boolean {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        return preferences?.getBoolean("BlurEnable", false) ?: false
    }

    /**
     * Returns null both for a null context and when no file name is stored. Passing null to
     * setCurrentSetFileName removes the key, which also reads back as null.
     */
    fun getCurrentSetFileName(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getString("wallpaper_file_name", null)

    fun setCurrentSetFileName(context: Context, fileName: String?) {
        val preferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("wallpaper_file_name", fileName)
        editor.apply()
    }

    fun setWallpaperType(context: Context?, type: WallpaperType?) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // On a null type, type.toString() stores the text "null". getWallpaperType then fails
        // valueOf on that text and returns RESOURCE.
        editor?.putString("wallpaper_type", type.toString())
        editor?.apply()
    }

    fun getWallpaperType(context: Context?): WallpaperType? {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        // Returns null only for a null context, because `?: return null` leaves the function
        // before valueOf runs. A missing key yields the RESOURCE name, and any stored text that is
        // not a constant name makes valueOf throw, which the catch maps to RESOURCE.
        return try {
            WallpaperType.valueOf(
                preferences?.getString(
                    "wallpaper_type",
                    WallpaperType.RESOURCE.toString()
                ) ?: return null
            )
        } catch (e: Exception) {
            WallpaperType.RESOURCE
        }
    }

    fun setCallButtonType(context: Context?, type: TransitionType?) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // Uses the same scheme as the wallpaper type: a null type is stored as "null" and reads
        // back as SLIDE.
        editor?.putString("call_button_type", type.toString())
        editor?.apply()
    }

    fun getCallButtonType(context: Context?): TransitionType? {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        // Mirrors getWallpaperType, with SLIDE as both the missing-key default and the fallback
        // for stored text that is not a TransitionType name, such as "null".
        return try {
            TransitionType.valueOf(
                preferences?.getString(
                    "call_button_type",
                    TransitionType.SLIDE.toString()
                ) ?: return null
            )
        } catch (e: Exception) {
            TransitionType.SLIDE
        }
    }

    fun setFakeCallAudioFileName(context: Context?, fileName: String?) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putString("FakeCallAudioFileName", fileName)
        editor?.apply()
    }

    /**
     * Needs a non-null Context and returns null until a file name has been stored.
     */
    fun getFakeCallAudioFileName(context: Context) = context.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    ).getString("FakeCallAudioFileName", null)

    fun setCallButtonAnimationType(context: Context?, animationType: String?) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // Stored as free text; nothing here checks it against a fixed set of names.
        editor?.putString("call_button_anim_type", animationType)
        editor?.apply()
    }

    fun getCallButtonAnimationType(context: Context?): String? {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        return preferences?.getString("call_button_anim_type", null)
    }

    fun setCallButtonId(context: Context?, id: String?) {
        val sharedPreferences =
            context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.putString("call_button_id", id)
        editor?.apply()
    }

    fun getCallButtonId(context: Context?): String? {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        // Returns null until setCallButtonId stores an id, and also when the context is null.
        return preferences?.getString("call_button_id", null)
    }

    fun setFakeCallerNumber(context: Context, number: String?) {
        val preferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("FakeCallerNumber", number)
        editor.apply()
    }

    fun setFakeCallerName(context: Context, name: String?) {
        val preferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("FakeCallerName", name)
        editor.apply()
    }


    /**
     * Falls back to a fixed placeholder number when the key is unset, but returns null when the
     * context is null.
     */
    fun getFakeCallerNumber(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getString("FakeCallerNumber", "09999999999")

    /**
     * Uses the same pattern as getFakeCallerNumber, with a fixed placeholder name as the default.
     */
    fun getFakeCallerName(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getString("FakeCallerName", "Boss")


    fun setFlashOnTime(context: Context?, time: Float) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // The on and off durations are stored under separate keys, so setting one leaves the other
        // at its previous value or default.
        editor?.putFloat("FlashOnTime", time)
        editor?.apply()
    }

    /**
     * Both flash durations read as 500 until set; the result is null only for a null context.
     */
    fun getFlashOnTime(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getFloat("FlashOnTime", 500F)

    fun setFlashOffTime(context: Context?, time: Float) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putFloat("FlashOffTime", time)
        editor?.apply()
    }

    fun getFlashOffTime(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getFloat("FlashOffTime", 500F)

    fun setCallBackScreenEnable(context: Context, enable: Boolean) {
        val preferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean("CallBackScreenEnable", enable)
        editor.apply()
    }

    /**
     * Defaults to true, so the setting reads as enabled until it is explicitly stored as false.
     * The Boolean? result is null for a null context, and callers must choose how to treat that.
     */
    fun isCallBackScreenEnable(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getBoolean("CallBackScreenEnable", true)

    fun setThemeType(context: Context?, type: Int?) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // A null type writes the same API-level value that getThemeType falls back to, so storing
        // null and never storing anything read back identically: 333 on Android Q and later, 222
        // below.
        editor?.putInt(
            "ThemeType", type ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                333
            } else {
                222
            }
        )
        editor?.apply()
    }

    /**
     * The default is chosen at read time from the running API level rather than being stored. An
     * unset value therefore follows the device it runs on.
     */
    fun getThemeType(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getInt(
        "ThemeType", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            333
        } else {
            222
        }
    )

    fun setCurrentNotificationChannelIDName(context: Context, name: String?) {
        val preferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("notification_channel_id", name)
        editor.apply()
    }

    /**
     * The trailing elvis returns the same fixed ID for a null context as for a missing key, so the
     * result is always a non-null String.
     */
    fun getCurrentNotificationChannelIDName(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getString(
        "notification_channel_id",
        "FAKE_CALL_1234567891011121"
    ) ?: "FAKE_CALL_1234567891011121"

    fun setFakeCallDefaultRingtoneSelect(context: Context?, select: Boolean) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putBoolean("FakeCallDefaultRingtoneSelect", select)
        editor?.apply()
    }

    /**
     * Defaults to true, so the default ringtone counts as selected until the setting is stored as
     * false.
     */
    fun isFakeCallDefaultRingtoneSelect(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getBoolean(
        "FakeCallDefaultRingtoneSelect",
        true
    )

    fun setFakeCallImageSelected(context: Context, selected: Boolean) {
        val preferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean("FakeCallImageSelected", selected)
        editor.apply()
    }

    /**
     * The elvis maps a null context to false, so the result is a plain Boolean, unlike
     * isFakeCallDefaultRingtoneSelect.
     */
    fun isFakeCallImageSelected(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getBoolean(
        "FakeCallImageSelected",
        false
    ) ?: false

    fun setSpeakName(context: Context?, enable: Boolean) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putBoolean("SpeakName", enable)
        editor?.apply()
    }

    /**
     * Returns false when unset and null for a null context; getSpeakNumber follows the same rule.
     */
    fun getSpeakName(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getBoolean("SpeakName", false)

    fun setSpeakNumber(context: Context?, enable: Boolean) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putBoolean("SpeakNumber", enable)
        editor?.apply()
    }

    fun getSpeakNumber(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getBoolean("SpeakNumber", false)

    fun setSpeakLanguage(context: Context?, locale: Locale?) {
        // Encoding runs before the context check, so a null locale is replaced by the device
        // default even when nothing ends up stored.
        val json = encodeSpeakLanguageLocale(locale)
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putString("SpeakLanguage", json)
        editor?.apply()
    }

    /**
     * Reads the raw JSON and then decodes it. A null context gives null, and an unset key gives
     * the empty default; both decode to the device's default locale.
     */
    fun getSpeakLanguage(context: Context?) = decodeSpeakLanguageLocale(
        getSpeakLanguageLocaleJson(context)
    )

    /**
     * Returns the stored JSON as-is. Its empty-string default is what decodeSpeakLanguageLocale
     * treats as unset.
     */
    fun getSpeakLanguageLocaleJson(context: Context?) = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getString(
        "SpeakLanguage",
        ""
    )

    fun setSpeakBefore(context: Context?, text: String?) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // Passing null removes the key, so getSpeakBefore then returns its empty default.
        editor?.putString("SpeakBefore", text)
        editor?.apply()
    }

    fun setSpeakPitch(context: Context?, pitch: Float) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // Stores the value with no range check; pitch and speech rate both read as 1 until set.
        editor?.putFloat("SpeakPitch", pitch)
        editor?.apply()
    }

    fun setSpeakSpeechRate(context: Context?, rate: Float) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putFloat("SpeakSpeechRate", rate)
        editor?.apply()
    }

    fun setSpeakAfter(context: Context?, text: String?) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putString("SpeakAfter", text)
        editor?.apply()
    }

    fun setSpeakDuration(context: Context?, duration: Int?) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // A null duration stores 1, which matches getSpeakDuration's default, so null and unset
        // read the same.
        editor?.putInt("SpeakDuration", duration ?: 1)
        editor?.apply()
    }

    fun setSpeakCountPosition(context: Context?, count: Int?) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // A null count stores 1, which matches getSpeakCountPosition's default.
        editor?.putInt("SpeakCountPosition", count ?: 1)
        editor?.apply()
    }

    fun setSpeakEnableVibrate(context: Context?, enable: Boolean) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // Vibrate and silent are independent flags under separate keys, and both default to false.
        editor?.putBoolean("SpeakEnableVibrate", enable)
        editor?.apply()
    }

    fun setSpeakEnableSilent(context: Context?, enable: Boolean) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putBoolean("SpeakEnableSilent", enable)
        editor?.apply()
    }

    fun getSpeakBefore(context: Context?): String? {
        return context?.getSharedPreferences(
            "PREFS",
            Context.MODE_PRIVATE
        )?.getString("SpeakBefore", "")
    }

    fun getSpeakPitch(context: Context?): Float? {
        return context?.getSharedPreferences(
            "PREFS",
            Context.MODE_PRIVATE
        )?.getFloat("SpeakPitch", 1f)
    }

    fun getSpeakSpeechRate(context: Context?): Float? {
        return context?.getSharedPreferences(
            "PREFS",
            Context.MODE_PRIVATE
        )?.getFloat("SpeakSpeechRate", 1f)
    }

    /**
     * The default text comes from the is_calling string resource. It is looked up only when the
     * context is non-null, because the argument is evaluated inside the safe-call chain. The
     * default therefore follows the resources of the current configuration.
     */
    fun getSpeakAfter(context: Context?): String? {
        return context?.getSharedPreferences(
            "PREFS",
            Context.MODE_PRIVATE
        )?.getString("SpeakAfter", context.getString(R.string.is_calling))
    }

    /**
     * Returns the same default of 1 that setSpeakDuration substitutes for null.
     */
    fun getSpeakDuration(context: Context?): Int? {
        return context?.getSharedPreferences(
            "PREFS",
            Context.MODE_PRIVATE
        )?.getInt("SpeakDuration", 1)
    }

    /**
     * Returns the same default of 1 that setSpeakCountPosition substitutes for null.
     */
    fun getSpeakCountPosition(context: Context?): Int? {
        return context?.getSharedPreferences(
            "PREFS",
            Context.MODE_PRIVATE
        )?.getInt("SpeakCountPosition", 1)
    }

    /**
     * Returns false when unset and null for a null context; getSpeakEnableSilent behaves the same
     * way.
     */
    fun getSpeakEnableVibrate(context: Context?): Boolean? {
        return context?.getSharedPreferences(
            "PREFS",
            Context.MODE_PRIVATE
        )?.getBoolean("SpeakEnableVibrate", false)
    }

    fun getSpeakEnableSilent(context: Context?): Boolean? {
        return context?.getSharedPreferences(
            "PREFS",
            Context.MODE_PRIVATE
        )?.getBoolean("SpeakEnableSilent", false)
    }

    fun setLastTab(context: Context?, tab: Int) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        // Stores the tab as a raw Int, and getLastTab returns MainTabs.KEYPAD.value until a tab is
        // saved.
        editor?.putInt("LAST_TAB_PREF", tab)
        editor?.apply()
    }

    fun getLastTab(context: Context) = context.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    ).getInt("LAST_TAB_PREF", MainTabs.KEYPAD.value)

    fun setLastAdShownTime(context: Context?, time: Long) {
        val preferences = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.putLong("LastAdShownTime", time)
        editor?.apply()
    }

    /**
     * The elvis gives 0 both when no time has been recorded and when the context is null, so
     * callers always get a plain Long.
     */
    fun getLastAdShownTime(context: Context?): Long = context?.getSharedPreferences(
        "PREFS",
        Context.MODE_PRIVATE
    )?.getLong("LastAdShownTime", 0L) ?: 0L

    fun encodeSpeakLanguageLocale(locale: Locale?): String {
        if (locale == null) {
            // A null locale encodes the device default rather than the JSON literal null, so
            // decoding this value yields a Locale.
            return Gson().toJson(Locale.getDefault())
        }
        return try {
            Gson().toJson(locale)
        } catch (e: JsonIOException) {
            Gson().toJson(Locale.getDefault())
        }
    }

    fun decodeSpeakLanguageLocale(json: String?): Locale {
        // Null or empty input returns the device default locale. It is round-tripped through Gson,
        // so the fallback goes through the same fromJson path as stored values.
        if (json.isNullOrEmpty()) {
            return Gson().fromJson(
                Gson().toJson(Locale.getDefault()),
                Locale::class.java
            )
        }
        return try {
            Gson().fromJson(json, Locale::class.java)
        } catch (e: JsonSyntaxException) {
            Gson().fromJson(
                Gson().toJson(Locale.getDefault()),
                Locale::class.java
            )
        }
    }

    /**
     * The ad unit ids stored as JSON under "AdJson"; null when unset or unreadable.
     */
    fun getAdJson(context: Context?): com.dradadex.callscreen.model.AdJson? {
        // The elvis return skips Gson entirely when the context is null or the key is absent.
        val json = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)?.getString("AdJson", null) ?: return null
        return try {
            // A stored JSON literal null also comes back as null from fromJson, matching the unset
            // case.
            Gson().fromJson(json, com.dradadex.callscreen.model.AdJson::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
