/*
 * Drives a CallService through a TestTelecom wrapper under Robolectric and checks how it reacts as
 * calls are added, changed and removed. It covers the incoming-call notification with its Accept
 * and Decline actions, the start of the call screen, the blinking torch, the caller's name being
 * spoken, and audio state reaching AudioModeProvider listeners. Each test builds calls with
 * newCall and feeds them in with add, setState or remove. It then reads back the recorded
 * requests, the notification manager's shadow and the started activities.
 */
package com.dradadex.callscreen.service

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.telecom.Call
import android.telecom.CallAudioState
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.receiver.NotificationActionService
import com.dradadex.callscreen.utils.AudioModeProvider
import com.dradadex.callscreen.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowTextToSpeech
import testing.TestPhone
import testing.TestTelecom
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CallServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val notifications = app.getSystemService(NotificationManager::class.java)
    /**
     * Created anew in setUp for each test, around the service built there; its requests list
     * records what the service asked of telecom, as strings such as "answerCall c1 0".
     */
    private lateinit var telecom: TestTelecom

    @Before
    fun setUp() {
        // Providers are registered and the contacts permission granted before the service exists,
        // so callers added with addContact can be matched to a name for the notification title.
        TestPhone.registerProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        telecom = TestTelecom(Robolectric.buildService(CallService::class.java).create().get())
    }

    /**
     * Returns null while nothing is posted under id 1008, which is how the tests check that the
     * notification was cleared.
     */
    private fun incomingNotification(): Notification? = shadowOf(notifications).getNotification(1008)

    private fun tapAction(notification: Notification, action: String) {
        // Picks the action whose PendingIntent carries the wanted intent action; first throws if
        // the notification has no such action.
        val intent = notification.actions.map { shadowOf(it.actionIntent).savedIntent }.first { it.action == action }
        val service = Robolectric.buildIntentService(NotificationActionService::class.java, intent).create().get()
        // Robolectric does not fire PendingIntents by itself, so the service is built and
        // onHandleIntent called directly. The main looper is then idled so work the handler posted
        // has run before any assertion.
        service.onHandleIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLoneRingingCallFromAContactGetsTheNotificationAndAnswerAnswersIt() {
        TestPhone.addContact("Ada Lovelace", "5551234")
        telecom.add(telecom.newCall("c1", "5551234", Call.STATE_RINGING))

        val notification = incomingNotification()!!
        assertEquals("Ada Lovelace", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // A lone ringing call shows only the notification; the call screen starts only after
        // Accept.
        assertNull(shadowOf(app).nextStartedActivity)

        tapAction(notification, "Accept")
        // The recorded requests are the failure message, so a failed run shows what was asked
        // instead.
        assertTrue(telecom.requests.toString(), telecom.requests.contains("answerCall c1 0"))
        assertEquals(CallScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun declineRejectsTheRingingCallAndClearsTheNotification() {
        telecom.add(telecom.newCall("c1", "5550000", Call.STATE_RINGING))
        tapAction(incomingNotification()!!, "Decline")
        // Matched by prefix since the request carries more text after the boolean.
        assertTrue(telecom.requests.toString(), telecom.requests.any { it.startsWith("rejectCall c1 false") })
        assertNull(incomingNotification())
    }

    private fun torchesSeen(cameras: CameraManager): Set<Boolean> {
        val looper = shadowOf(Looper.getMainLooper())
        val seen = mutableSetOf<Boolean>()
        // Samples the torch four times at 250 ms steps, covering one second of looper time. A
        // torch whose mode was never set reads as off through getOrDefault, so a blinking torch
        // yields {true, false} and one left off yields {false}.
        repeat(4) { looper.idleFor(Duration.ofMillis(250)); seen += runCatching { shadowOf(cameras).getTorchMode("0") }.getOrDefault(false) }
        return seen
    }

    /**
     * Registers camera "0" with a flash unit and turns on the flash-on-call preference; callers
     * add their call only after this returns.
     */
    private fun flashOnCall(): CameraManager {
        val cameras = app.getSystemService(CameraManager::class.java)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera("0", characteristics)
        Preferences.setEnableFlashOnCall(app, true)
        return cameras
    }

    @Test
    fun flashAlertsBlinkAndTheAnnouncerSpeaksTheCallersName() {
        val cameras = flashOnCall()
        Preferences.setSpeakName(app, true)
        // Marks the default locale as available so the shadow engine reports the language as
        // usable.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        TestPhone.addContact("Grace Hopper", "5559876")

        telecom.add(telecom.newCall("c1", "5559876", Call.STATE_RINGING))
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()!!
        // The shadow engine never calls its init listener itself; success is reported here so the
        // announcement can be spoken.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertTrue(shadowOf(tts).lastSpokenText, shadowOf(tts).lastSpokenText.contains("Grace Hopper"))

        assertEquals(setOf(true, false), torchesSeen(cameras))
    }

    @Test
    fun theFlashStopsOnceTheCallIsAnswered() {
        val cameras = flashOnCall()
        val call = telecom.add(telecom.newCall("c1", "5559876", Call.STATE_RINGING))
        assertEquals(setOf(true, false), torchesSeen(cameras))
        // Moving the call to active must stop the blinking, so every later sample reads off.
        telecom.setState(call, Call.STATE_ACTIVE)
        assertEquals(setOf(false), torchesSeen(cameras))
    }

    @Test
    fun otherCallsOpenTheCallScreenAndTheLastRemovedCallClearsTheNotification() {
        val ringing = telecom.add(telecom.newCall("c1", "5550001", Call.STATE_RINGING))
        assertNull(shadowOf(app).nextStartedActivity)
        // A second call opens the call screen, even while the first is still ringing.
        val second = telecom.add(telecom.newCall("c2", "5550002", Call.STATE_RINGING))
        assertEquals(CallScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Removing one of two calls keeps the notification; only removing the last call clears it.
        telecom.remove(second)
        assertTrue(incomingNotification() != null)
        telecom.remove(ringing)
        assertNull(incomingNotification())

        // A dialing call opens the call screen directly.
        telecom.add(telecom.newCall("c3", "5550003", Call.STATE_DIALING))
        assertEquals(CallScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun audioStateChangesReachTheListeners() {
        val heard = mutableListOf<CallAudioState?>()
        val listener = object : AudioModeProvider.AudioModeListener {
            override fun onAudioStateChanged(state: CallAudioState?) { heard += state }
        }
        // AudioModeProvider is a shared instance, so the listener is removed again before
        // asserting, to keep it from outliving this test.
        AudioModeProvider.getInstance().addListener(listener)
        val speaker = CallAudioState(true, CallAudioState.ROUTE_SPEAKER, CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER)
        telecom.service.onCallAudioStateChanged(speaker)
        AudioModeProvider.getInstance().removeListener(listener)
        // last() checks only the state delivered most recently, which must be the one passed in.
        assertEquals(speaker, heard.last())
    }
}
