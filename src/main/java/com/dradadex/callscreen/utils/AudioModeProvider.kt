package com.dradadex.callscreen.utils

import android.telecom.CallAudioState

/**
 * Keeps the latest in-call audio state (route, mute) reported by CallService and passes every
 * change on to the registered listeners (the call screen).
 */
class AudioModeProvider private constructor() {

    interface AudioModeListener {
        fun onAudioStateChanged(state: CallAudioState?)
    }

    private val listeners = ArrayList<AudioModeListener>()

    var audioState: CallAudioState = CallAudioState(
        false, CallAudioState.ROUTE_EARPIECE,
        CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER
    )
        private set

    fun onAudioStateChanged(state: CallAudioState) {
        if (audioState != state) {
            audioState = state
            for (listener in ArrayList(listeners)) {
                listener.onAudioStateChanged(state)
            }
        }
    }

    /** A new listener is told the current state at once. */
    fun addListener(listener: AudioModeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            listener.onAudioStateChanged(audioState)
        }
    }

    fun removeListener(listener: AudioModeListener) {
        listeners.remove(listener)
    }

    companion object {
        private val sInstance: AudioModeProvider by lazy { AudioModeProvider() }

        @JvmStatic
        fun getInstance(): AudioModeProvider = sInstance
    }
}
