/*
 * Picks calls out of a telecom call list by state, answers or ends them, and announces the caller
 * with text-to-speech. Every selector walks the list in order, returns the first match, and
 * returns null for a null or empty list. To announce, checkAndSpeckTTS picks between a contact
 * name and the spaced-out number, checks the ringer mode against the speak preferences, and hands
 * the text to speakString. speakString builds a new TextToSpeech engine in the shared tts field,
 * and releaseTTS stops and clears that engine.
 */
package com.dradadex.callscreen.utils

import android.annotation.TargetApi
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.telecom.Call
import com.dradadex.callscreen.R
import java.util.Timer
import java.util.TimerTask

/**
 * Call, its state constants and answer/reject all come from android.telecom, which the annotation
 * marks as needing API 23.
 */
@TargetApi(Build.VERSION_CODES.M)
object CallManager {

    /**
     * Holds the engine from the most recent speakString call: each call replaces it, and
     * releaseTTS clears it.
     */
    private var tts: TextToSpeech? = null
    /**
     * Reassigned on every announcement; only its ringer mode is read.
     */
    private var mAudioManager: AudioManager? = null

    fun acceptCall(call: Call?) {
        // Answers with the video state the call already reports, so a video call is accepted as
        // video and an audio call as audio.
        call?.answer(call.details.videoState)
    }

    /**
     * Only cancelCall calls this, and only for a ringing call.
     */
    private fun rejectCall(call: Call?, rejectWithMessage: Boolean = false, textMessage: String?) {
        call?.reject(rejectWithMessage, textMessage)
    }

    private fun disconnectCall(call: Call?) {
        call?.disconnect()
    }

    /**
     * Skips calls that have a parent, so a conference child is never returned: for [ringing A,
     * active B with a parent, active C] the result is C.
     */
    fun getActiveCall(calls: List<Call>?): Call? {
        return if (!calls.isNullOrEmpty()) {
            for (i in calls.indices) {
                if (calls[i].state == Call.STATE_ACTIVE && null == calls[i].parent) {
                    return calls[i]
                }
            }
            null
        } else {
            null
        }
    }

    /**
     * Unlike getActiveCall, this does not check the parent, so a ringing child call can match.
     */
    fun getRingingCall(calls: List<Call>?): Call? {
        return if (!calls.isNullOrEmpty()) {
            for (i in calls.indices) {
                if (calls[i].state == Call.STATE_RINGING) {
                    return calls[i]
                }
            }
            null
        } else {
            null
        }
    }

    /**
     * Returns the first top-level call that is ringing, active or dialing. List order decides, not
     * state: for [active A, ringing B] the result is A. Holding calls are never returned.
     */
    fun getActionableCall(calls: List<Call>?): Call? {
        return if (!calls.isNullOrEmpty()) {
            for (i in calls.indices) {
                if (null == calls[i].parent) {
                    //Actionable call will either be ringing or ongoing
                    if (calls[i].state == Call.STATE_RINGING) {
                        return calls[i]
                    } else if (calls[i].state == Call.STATE_ACTIVE || calls[i].state == Call.STATE_DIALING) {
                        return calls[i]
                    }
                }
            }
            null
        } else {
            null
        }
    }

    /**
     * Returns the first holding call, whether or not it has a parent.
     */
    fun getHoldCall(calls: List<Call>?): Call? {
        return if (!calls.isNullOrEmpty()) {
            for (i in calls.indices) {
                if (calls[i].state == Call.STATE_HOLDING) {
                    return calls[i]
                }
            }
            null
        } else {
            null
        }
    }

    /**
     * Never returns null. It builds a new list of the parentless calls in input order, empty for
     * null or empty input.
     */
    fun getCallWhichParentNull(calls: List<Call>?): List<Call> {
        val list: MutableList<Call> = ArrayList()
        return if (!calls.isNullOrEmpty()) {
            for (i in calls.indices) {
                if (null == calls[i].parent) {
                    list.add(calls[i])
                }
            }
            list
        } else {
            list
        }
    }

    /**
     * A ringing call is rejected, with the text message when rejectWithMessage is true. Any other
     * state is disconnected. A null call does nothing.
     */
    fun cancelCall(call: Call?, rejectWithMessage: Boolean = false, textMessage: String = "") {
        call?.run {
            if (call.state == Call.STATE_RINGING) {
                rejectCall(call, rejectWithMessage, textMessage)
            } else {
                disconnectCall(call)
            }
        }
    }

    /**
     * Chooses what to speak: a resolved contact name if there is one, otherwise the caller's
     * number from the call handle.
     */
    fun checkAndSpeckTTS(context: Context, call: Call?) {
        var callerNumberOrName: String?
        try {
            callerNumberOrName = FunctionHelper.getContactNameEmptyIfNotAvailable(
                context,
                call?.details?.handle?.schemeSpecificPart
            )
        } catch (e: IllegalStateException) {
            // A lookup that throws IllegalStateException falls back to the unknown string, which
            // is then spoken through the name branch.
            callerNumberOrName = context.getString(R.string.unknown)
        }
        // A null or empty name sends control to the number branch, which is governed by
        // getSpeakNumber instead of getSpeakName.
        if (!callerNumberOrName.isNullOrEmpty()) {
            // The preference getters return nullable Booleans; comparing with true treats null as
            // off.
            if (Preferences.getSpeakName(context) == true) {
                try {
                    mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Normal mode speaks whenever the name preference is on. Silent and vibrate
                    // modes also need their own preference. Any other ringer value speaks nothing.
                    when (mAudioManager?.ringerMode) {
                        AudioManager.RINGER_MODE_NORMAL -> speakString(context, callerNumberOrName)
                        AudioManager.RINGER_MODE_SILENT -> if (Preferences.getSpeakEnableSilent(
                                context
                            ) == true
                        ) speakString(context, callerNumberOrName)
                        AudioManager.RINGER_MODE_VIBRATE -> if (Preferences.getSpeakEnableVibrate(
                                context
                            ) == true
                        ) speakString(context, callerNumberOrName)
                    }
                } catch (ignored: Exception) {
                }
            }
        } else {
            // Any Exception here, such as a failed service cast or a preference read, is
            // swallowed, so the number is simply not announced.
            try {
                if (Preferences.getSpeakNumber(context) == true) {
                    mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    when (mAudioManager?.ringerMode) {
                        // The raw handle number goes through
                        // FunctionHelper.insertCharacterForEveryNDistance with distance 1 and a
                        // space before it is spoken.
                        AudioManager.RINGER_MODE_NORMAL -> speakString(
                            context, FunctionHelper.insertCharacterForEveryNDistance(
                                context,
                                1, call?.details?.handle?.schemeSpecificPart, ' '
                            )
                        )
                        AudioManager.RINGER_MODE_SILENT -> if (Preferences.getSpeakEnableSilent(
                                context
                            ) == true
                        ) speakString(
                            context, FunctionHelper.insertCharacterForEveryNDistance(
                                context,
                                1, call?.details?.handle?.schemeSpecificPart, ' '
                            )
                        )
                        AudioManager.RINGER_MODE_VIBRATE -> if (Preferences.getSpeakEnableVibrate(
                                context
                            ) == true
                        ) speakString(
                            context, FunctionHelper.insertCharacterForEveryNDistance(
                                context,
                                1, call?.details?.handle?.schemeSpecificPart, ' '
                            )
                        )
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Creates a fresh engine on each call. Setup finishes asynchronously, and the lambda runs once
     * the engine reports its init status.
     */
    private fun speakString(context: Context, str: String?) {
        try {
            tts = TextToSpeech(context, a@{ status: Int ->
                if (status == TextToSpeech.SUCCESS) {
                    var ttsLang: Int? = null
                    // Checks the preferred language before configuring. If its data is missing or
                    // it is unsupported, the lambda returns without speaking.
                    ttsLang = tts?.isLanguageAvailable(Preferences.getSpeakLanguage(context))
                    if (ttsLang == TextToSpeech.LANG_MISSING_DATA ||
                        ttsLang == TextToSpeech.LANG_NOT_SUPPORTED
                    ) return@a
                    var speakPitch = Preferences.getSpeakPitch(context)
                    // Pitch is converted to Float. A null pitch, speech rate or language leaves
                    // the engine default in place.
                    speakPitch?.run { tts?.setPitch(speakPitch.toFloat()) }
                    var speakSpeechRate = Preferences.getSpeakSpeechRate(context)
                    speakSpeechRate?.run { tts?.setSpeechRate(speakSpeechRate) }
                    var speakLanguage = Preferences.getSpeakLanguage(context)
                    speakLanguage?.run { tts?.setLanguage(speakLanguage) }
                    //utteranceId: to uniquely identify the utterance
                    var utteranceId = "utteranceId"
                    // spokenCount counts the times already spoken. finalSpokenCount is the total
                    // wanted and defaults to 1 when the preference is null.
                    var spokenCount = 1
                    val finalSpokenCount = Preferences.getSpeakCountPosition(context) ?: 1
                    // Speaks the before text, the caller, and the after text, joined by single
                    // spaces. QUEUE_ADD appends to the queue instead of interrupting it.
                    tts?.speak(
                        Preferences.getSpeakBefore(context) + " " + str + " " + Preferences.getSpeakAfter(
                            context
                        ), TextToSpeech.QUEUE_ADD, null, utteranceId
                    )
                    tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                        override fun onStart(s: String?) {}
                        override fun onError(s: String?) {}
                        // After each completed utterance, if more repeats are due, a new Timer
                        // waits getSpeakDuration seconds (1 by default) and speaks again. With
                        // count 3 and duration 2, the text plays three times with 2000 ms gaps.
                        override fun onDone(s: String?) {
                            try {
                                if (spokenCount < finalSpokenCount) {
                                    Timer().schedule(object : TimerTask() {
                                        override fun run() {
                                            // The count rises on the timer thread just before the
                                            // repeat is queued.
                                            spokenCount++
                                            tts?.speak(
                                                Preferences.getSpeakBefore(context) + " " + str + " " + Preferences.getSpeakAfter(
                                                    context
                                                ), TextToSpeech.QUEUE_ADD, null, utteranceId
                                            )
                                        }
                                    }, ((Preferences.getSpeakDuration(context) ?: 1) * 1000).toLong())
                                }
                            } catch (ignored: java.lang.Exception) {
                            }
                        }
                    })
                }
            })
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Stops any speech, shuts the engine down and nulls the field, so the next speakString starts
     * fresh. Does nothing when no engine exists.
     */
    fun releaseTTS() {
        tts?.run {
            tts?.stop()
            tts?.shutdown()
            tts = null
        }
    }

}
