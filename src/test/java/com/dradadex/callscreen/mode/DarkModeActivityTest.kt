/*
 * Robolectric tests for the dark-mode picker. chooseAndApply opens the activity, clicks one row of
 * its RecyclerView and then the apply text. The tests check the stored theme code,
 * AppCompatDelegate's default night mode and that the activity finishes. The second test resets
 * the night mode and reruns MyApplication.onCreate to show that the saved choice is applied again
 * at start.
 */
package com.dradadex.callscreen.mode

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.MyApplication
import com.dradadex.callscreen.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DarkModeActivityTest {
    /** A night-mode change recreates every live AppCompat activity: forget those of earlier tests in this JVM. */
    @Before
    fun forgetEarlierTestsActivities() {
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
    }

    private fun chooseAndApply(row: Int): DarkModeActivity {
        val activity = Robolectric.buildActivity(DarkModeActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        // The RecyclerView must be measured and laid out before findViewHolderForAdapterPosition
        // can return a holder for the row.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        activity.binding.actionTextView.performClick()
        return activity
    }

    @Test
    fun choosingDarkLightOrSystemSavesItAndSetsNightMode() {
        // Row order maps to theme codes: row 0 gives 222 and light mode, row 1 gives 111 and dark
        // mode, and row 2 gives 333 and follow-system.
        val expected = listOf(222 to AppCompatDelegate.MODE_NIGHT_NO, 111 to AppCompatDelegate.MODE_NIGHT_YES,
            333 to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        expected.forEachIndexed { row, (code, night) ->
            val activity = chooseAndApply(row)
            assertEquals(code, Preferences.getThemeType(activity))
            assertEquals(night, AppCompatDelegate.getDefaultNightMode())
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun aNewStartAppliesTheSavedMode() {
        chooseAndApply(1)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        ApplicationProvider.getApplicationContext<MyApplication>().onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Restores the process-wide default so that later tests in this JVM do not start in dark
        // mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
