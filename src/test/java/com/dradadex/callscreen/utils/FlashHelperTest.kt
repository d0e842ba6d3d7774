/*
 * Tests FlashHelper against a shadow camera "0". callAlert blinks the torch on the main looper
 * with the two given times until closeFlash stops it, and one closeFlash also stops a second
 * callAlert. A camera without a flash unit never has its torch turned on. torchOn reads a torch
 * that was never set as off.
 */
package com.dradadex.callscreen.utils

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FlashHelperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val cameras = context.getSystemService(CameraManager::class.java)

    private fun addCamera(flash: Boolean) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        shadowOf(cameras).addCamera("0", characteristics)
    }

    private fun torchOn() = runCatching { shadowOf(cameras).getTorchMode("0") }.getOrDefault(false)

    @Test
    fun blinksWithTheGivenTimesUntilStopped() {
        addCamera(flash = true)
        val flash = FlashHelper(context)
        // Traced below: off at start, on at 300 ms, off at 400 ms, on again at 700 ms. So the
        // torch waits 300 ms before each on and stays on for 100 ms.
        flash.callAlert(100f, 300f)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertFalse(torchOn())
        looper.idleFor(Duration.ofMillis(300))
        assertTrue(torchOn())
        looper.idleFor(Duration.ofMillis(100))
        assertFalse(torchOn())
        looper.idleFor(Duration.ofMillis(300))
        assertTrue(torchOn())

        // Closing turns the torch off at once, and two further seconds of looper time bring no
        // more blinks.
        flash.closeFlash(true)
        assertFalse(torchOn())
        looper.idleFor(Duration.ofSeconds(2))
        assertFalse(torchOn())
    }

    @Test
    fun aSecondAlertStopsTogetherWithTheFirst() {
        addCamera(flash = true)
        val flash = FlashHelper(context)
        flash.callAlert(100f, 300f)
        // Two alerts run together, and one close must stop both, or the torch would come on again
        // within the following two seconds.
        flash.callAlert(100f, 300f)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(300))
        flash.closeFlash(true)
        looper.idleFor(Duration.ofSeconds(2))
        assertFalse(torchOn())
    }

    @Test
    fun noTorchWithoutAFlashUnit() {
        addCamera(flash = false)
        val flash = FlashHelper(context)
        flash.openFlash()
        assertFalse(torchOn())
    }
}
