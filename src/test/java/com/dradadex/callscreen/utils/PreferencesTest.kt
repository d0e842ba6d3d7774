/*
 * Checks Preferences against the raw "PREFS" shared preferences. It covers defaults when nothing
 * is stored, values read back after being set, and the key a flag is stored under. It also checks
 * that enum settings fall back to a default when the stored value is null or not a known name.
 */
package com.dradadex.callscreen.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.transition.TransitionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Opened directly so tests can read or plant raw values behind Preferences.
     */
    private val prefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)

    @Test
    fun valuesReadBackAsWrittenUnderTheirKeys() {
        assertFalse(Preferences.getEnableFlashOnCall(context))
        Preferences.setEnableFlashOnCall(context, true)
        assertTrue(Preferences.getEnableFlashOnCall(context))
        assertTrue(prefs.getBoolean("EnableFlashOnCall", false))

        assertEquals(MainTabs.KEYPAD.value, Preferences.getLastTab(context))
        Preferences.setLastTab(context, MainTabs.RECENT.value)
        assertEquals(MainTabs.RECENT.value, Preferences.getLastTab(context))

        assertEquals("is calling", Preferences.getSpeakAfter(context))
    }

    @Test
    fun enumSettingsFallBackOnUnknownOrNullValues() {
        assertEquals(WallpaperType.RESOURCE, Preferences.getWallpaperType(context))
        Preferences.setWallpaperType(context, WallpaperType.VIDEO)
        assertEquals(WallpaperType.VIDEO, Preferences.getWallpaperType(context))
        // Storing null brings back the RESOURCE default.
        Preferences.setWallpaperType(context, null)
        assertEquals(WallpaperType.RESOURCE, Preferences.getWallpaperType(context))

        Preferences.setCallButtonType(context, TransitionType.DOWNLOAD)
        assertEquals(TransitionType.DOWNLOAD, Preferences.getCallButtonType(context))
        // commit writes synchronously, so the unknown name is in place before the next read, which
        // falls back to SLIDE.
        prefs.edit().putString("call_button_type", "bogus").commit()
        assertEquals(TransitionType.SLIDE, Preferences.getCallButtonType(context))
    }
}
