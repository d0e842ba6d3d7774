/*
 * Robolectric tests for the flash-on-call settings screen. The first test registers a fake camera
 * with a flash unit, turns the feature on and sets the on and off times on the sliders. It then
 * tests the blink and saves. The second test checks that pressing the test button while the switch
 * is off only shows a toast. Results are read back through Preferences, the shadow camera
 * manager's torch state and the next started activity.
 */
package com.dradadex.callscreen.flashlight_setting

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.R
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FlashLightSettingActivityTest {
    private fun open() = Robolectric.buildActivity(FlashLightSettingActivity::class.java).setup().get()

    @Test
    fun switchOnSetTimesTestTheFlashAndSave() {
        // The torch can only be observed if the shadow CameraManager knows a camera whose
        // characteristics report a flash, so one is registered under id "0", the id whose torch
        // mode is checked later.
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        val cameras = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(CameraManager::class.java))
        cameras.addCamera("0", camera)
        val activity = open()
        with(activity.binding) {
            assertEquals(View.GONE, onTimeLayout.visibility)
            timerLayout.performClick()
            assertTrue(flashSwitch.isChecked)
            assertEquals(View.VISIBLE, onTimeLayout.visibility)
            // These slider values, 300 and 700, are the ones expected back from Preferences after
            // saving.
            onTimeSlider.value = 300f; offTimeSlider.value = 700f
            resetButton.performClick()
            assertTrue(activity.flashEnabled)
            assertEquals(activity.getString(R.string.txt_on), resetButton.text.toString())
            // Advances the main looper by 700 ms, the off time set above, before the torch state
            // of camera "0" is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            assertTrue(cameras.getTorchMode("0"))
            flashButton.performClick()
        }
        assertEquals(true, Preferences.getEnableFlashOnCall(activity))
        assertEquals(300f, Preferences.getFlashOnTime(activity))
        assertEquals(700f, Preferences.getFlashOffTime(activity))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SuccessActivity::class.java.name, next.component!!.className)
        // The extra must equal 5; getIntExtra's default of 0 would show up if the extra were
        // absent.
        assertEquals(5, next.getIntExtra("success_type", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun testingTheFlashWhileSwitchedOffOnlyAsksToSwitchItOn() {
        // No camera is registered and the switch is left off, so the test button must leave
        // flashEnabled false and only show the need-to-enable toast.
        val activity = open()
        activity.binding.resetButton.performClick()
        assertFalse(activity.flashEnabled)
        assertEquals(activity.getString(R.string.need_to_enable_flash_on_call), ShadowToast.getTextOfLatestToast())
    }
}
