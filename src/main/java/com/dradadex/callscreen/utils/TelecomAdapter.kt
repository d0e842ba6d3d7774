package com.dradadex.callscreen.utils

import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService

/**
 * The app's handle on the bound InCallService (CallService): the call list, audio route, DTMF and
 * add-call checks go through the service while it is bound, and answer null / do nothing when it
 * is not.
 */
class TelecomAdapter private constructor() {

    private var inCallService: InCallService? = null

    fun setInCallService(service: InCallService?) {
        inCallService = service
    }

    fun clearInCallService() {
        inCallService = null
    }

    val allCalls: List<Call>?
        get() = inCallService?.calls

    val audioState: CallAudioState?
        get() = inCallService?.callAudioState

    fun canAddCall(): Boolean? = inCallService?.canAddCall()

    fun setAudioRoute(route: Int) {
        inCallService?.setAudioRoute(route)
    }

    /** Moves the call's audio to one bluetooth device (the audio-route sheet's device rows). */
    fun requestBluetoothAudio(device: android.bluetooth.BluetoothDevice) {
        inCallService?.requestBluetoothAudio(device)
    }

    /** Mutes or unmutes the microphone for every call (the call screen's mute button). */
    fun mute(shouldMute: Boolean) {
        inCallService?.setMuted(shouldMute)
    }

    fun unholdCall(call: Call?) {
        call?.unhold()
    }

    /** Sends one keypad digit as a short DTMF tone. */
    fun playDtmfTone(call: Call?, digit: Char) {
        call?.playDtmfTone(digit)
        call?.stopDtmfTone()
    }

    companion object {
        private val sInstance: TelecomAdapter by lazy { TelecomAdapter() }

        @get:JvmName("instance")
        val instance: TelecomAdapter?
            get() = sInstance

        fun getInstance(): TelecomAdapter? = sInstance
    }
}
