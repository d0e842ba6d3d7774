/*
 * Controls the torch of the first camera ID. The init block records whether that camera reports a
 * flash, and openFlash and closeFlash act only when it does; isFlashOn skips re-sending a torch
 * mode that is already set. callAlert posts a runnable on a Handler that alternates the two calls
 * and reposts itself, and closeFlash(true) stops that loop.
 */
package com.dradadex.callscreen.utils

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler

class FlashHelper constructor(@SuppressLint("StaticFieldLeak") var context: Context?) {
    private var camManager: CameraManager? = null
    private var state: Boolean = false
    /**
     * The value stays false unless the lookup succeeds, and the get call can also return null. The
     * == true checks treat null as no flash.
     */
    private var flashAvailable: Boolean? = false
    private var callHandler: Handler? = null
    private var callRunnable: Runnable? = null
    private var isFlashOn: Boolean = false


    init {
        // Exceptions here are swallowed, which leaves flashAvailable false so both torch methods
        // do nothing.
        try {
            camManager = context?.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
            val cameraId: Array<String>? = camManager?.cameraIdList
            if (cameraId?.isNotEmpty() == true) {
                val cc: CameraCharacteristics? = camManager?.getCameraCharacteristics(cameraId[0])
                flashAvailable = cc?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
            }
        }
        catch (exe: java.lang.AssertionError){

        }
        catch (ex: Exception) {
        }
    }

    fun callAlert(onTime: Float?, offTime: Float?) {
        // Cancels any earlier loop first, so two loops never toggle the torch at the same time.
        callRunnable?.let { callHandler?.removeCallbacks(it) }
        // Handler() binds to the calling thread's Looper, so callAlert must run on a thread that
        // has one, such as the main thread.
        callHandler = Handler()
        callRunnable = object : Runnable {
            override fun run() {

                if (state) {
                    openFlash()
                } else {
                    closeFlash(false)
                }

                state = !state

                // state flips before the delay is chosen, so the delay after closing is offTime
                // and after opening is onTime. For example, onTime 200.9 and offTime 800 give 800
                // ms off, then 200 ms on. A null time gives 500 ms.
                callHandler?.postDelayed(
                    this,
                    if (state)
                        offTime?.toLong() ?: 500
                    else
                        onTime?.toLong()
                            ?: 500
                )
            }
        }

        callHandler?.post(callRunnable!!)
    }

    fun openFlash() {
        try {
            if (camManager != null && flashAvailable == true) {
                val CamId = camManager?.cameraIdList
                if (CamId?.isNotEmpty() == true) {
                    if (isFlashOn)
                        return
                    camManager?.setTorchMode(CamId[0]!!, true)
                    isFlashOn = true
                }
            }
        } catch (exception: CameraAccessException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun closeFlash(isStop: Boolean) {
        try {
            if (camManager != null && flashAvailable == true) {
                val CamId = camManager?.cameraIdList
                if (CamId?.isNotEmpty() == true) {
                    if (isFlashOn){
                        camManager?.setTorchMode(CamId[0]!!, false)
                        isFlashOn = false
                    }

                }
            }
        } catch (exception: CameraAccessException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // Only isStop true removes the pending runnable. The loop's own closeFlash(false) call
        // leaves it scheduled.
        if (isStop && callRunnable != null && callHandler != null) {
            callHandler?.removeCallbacks(callRunnable!!)
        }
    }
}
