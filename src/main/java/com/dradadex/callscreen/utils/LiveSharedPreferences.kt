/*
 * getInt wraps a reader lambda in a PreferenceLiveData, which listens to the preferences only
 * while it has active observers.
 */
package com.dradadex.callscreen.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * LiveData views of SharedPreferences values: each one emits the current value when it becomes
 * active and again whenever its key changes.
 */
class LiveSharedPreferences(private val preferences: SharedPreferences) {

    fun getInt(key: String, defaultValue: Int): LiveData<Int> =
        PreferenceLiveData(preferences, key) { it.getInt(key, defaultValue) }

    private class PreferenceLiveData<T>(
        private val preferences: SharedPreferences,
        private val key: String,
        private val read: (SharedPreferences) -> T,
    ) : LiveData<T>() {

        /**
         * Kept as a field because SharedPreferences holds change listeners weakly; changes to
         * other keys are ignored.
         */
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
            if (changedKey == key) value = read(prefs)
        }

        override fun onActive() {
            super.onActive()
            // Reads the value before registering, so a newly active observer gets the current
            // value even if the key never changes.
            value = read(preferences)
            preferences.registerOnSharedPreferenceChangeListener(listener)
        }

        override fun onInactive() {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
            super.onInactive()
        }
    }
}
