/*
 * Robolectric tests drive the in-call screen against a CallService wrapped by a TestTelecom, whose
 * `requests` list of strings is what most tests assert on. Each test seeds its calls first, and
 * sometimes contacts, preferences, database rows or phone accounts, and only then builds the
 * activity, because the screen reads the calls when it is created and closes if there are none.
 * User actions are simulated with clicks and touch events. The tests then idle the main looper or
 * poll until the expected request text or view state appears. setUp puts every test on the same
 * starting audio route and button style.
 */
package com.dradadex.callscreen.call_screen

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.os.Looper
import android.provider.CallLog
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.recyclerview.widget.RecyclerView
import app.calldetail.CallBackDetailDialog
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_back_screen.CallBackScreenActivity
import com.dradadex.callscreen.utils.FunctionHelper
import phoneaccount.PhoneAccountChooseDialog
import android.os.SystemClock
import android.telecom.Call
import android.telecom.CallAudioState
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.transition.TransitionType
import com.dradadex.callscreen.add_call_dialer.AddCallDialerDialerActivity
import com.dradadex.callscreen.database.DatabaseClient
import com.dradadex.callscreen.database.QuickResponseEntity
import com.dradadex.callscreen.receiver.AlarmReceiverSingleTime
import com.dradadex.callscreen.service.CallService
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.WallpaperType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInCallService
import testing.TestPhone
import testing.TestTelecom
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CallScreenActivityTest {
    /**
     * Application context shared by the Preferences calls, the permission grants and the shadows
     * that inspect started activities, alarms and notifications.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: CallService
    private lateinit var telecom: TestTelecom

    @Before
    fun setUp() {
        // Providers are registered before any test adds a contact or call-log entry through
        // TestPhone.
        TestPhone.registerProviders()
        // Lets the screen resolve the caller's contact name, which the first test expects in place
        // of the raw number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The service goes through its create step, so TestTelecom wraps a started CallService
        // rather than a bare instance.
        service = Robolectric.buildService(CallService::class.java).create().get()
        telecom = TestTelecom(service)
        // Audio starts on the earpiece with both earpiece and speaker in the supported mask (the
        // two route flags ORed). The route button therefore has a speaker route to switch to in
        // the in-call test.
        service.onCallAudioStateChanged(CallAudioState(false, CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER))
        // Default button style unless a test overrides it; the overrides happen before the screen
        // is built, since the style is read at creation.
        Preferences.setCallButtonType(app, TransitionType.DEFAULT)
    }

    /**
     * Clearing earlier started activities makes a later `nextStartedActivity` return only what
     * this screen or its dialogs launched.
     */
    private fun screen(): CallScreenActivity {
        shadowOf(app).clearNextStartedActivities()
        // `setup()` runs create, start, resume and visible, so the view binding is populated when
        // it is returned.
        return Robolectric.buildActivity(CallScreenActivity::class.java).setup().get()
    }

    /**
     * Runs the tasks the screen has posted to the main looper; clicks that post work need this
     * before their effect is visible.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Bytes of the app icon serve as a contact photo; `use` closes the raw resource stream.
     */
    private fun photo() = app.resources.openRawResource(R.drawable.app_icon).use { it.readBytes() }

    /**
     * Polls up to 200 times, sleeping 10 ms and idling the looper between checks, so work done off
     * the main thread has time to post back. It returns on the first request that starts with the
     * prefix, so "rejectCall c1" matches whatever reply flag and text follow. If none matches, it
     * fails and prints every request seen.
     */
    private fun awaitRequest(prefix: String) {
        repeat(200) { if (telecom.requests.any { it.startsWith(prefix) }) return; Thread.sleep(10); idle() }
        fail("no \"$prefix\" in ${telecom.requests}")
    }

    private fun pickItem(dialog: AlertDialog, text: String) {
        val list: ListView = dialog.listView
        // Matches rows by the string form of each adapter item; `first` throws if no row has that
        // text.
        val index = (0 until list.adapter.count).first { "${list.adapter.getItem(it)}" == text }
        // A real row view from the adapter is passed so the dialog's item listener receives the
        // same arguments as a tap.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        idle()
    }

    @Test
    fun anIncomingCallShowsTheCallerAndTheButtonsAnswerAndDecline() {
        TestPhone.addContact("Ada Lovelace", "5551234")
        telecom.add(telecom.newCall("c1", "5551234", Call.STATE_RINGING))
        val screen = screen()
        val binding = screen.callScreenBinding
        assertEquals("Ada Lovelace", binding.callerNameText.text.toString())
        assertEquals(View.VISIBLE, binding.answerButton.visibility)
        assertEquals(View.GONE, binding.slideButtonGroup.visibility)

        // Both buttons are clicked on the same ringing call. The request list keeps earlier
        // entries, so the second wait still finds the reject after the answer.
        binding.answerButton.performClick()
        awaitRequest("answerCall c1")
        binding.declineButton.performClick()
        // Declining without a message is expected to report `false` and `null` for the reply,
        // unlike the quick-response test's `true` and text.
        awaitRequest("rejectCall c1 false null")
    }

    @Test
    fun theSlideStyleShowsTheSliderAndDraggingItAcrossAnswers() {
        Preferences.setCallButtonType(app, TransitionType.SLIDE)
        telecom.add(telecom.newCall("c1", "5550001", Call.STATE_RINGING))
        val binding = screen().callScreenBinding
        idle()
        assertEquals(View.VISIBLE, binding.slideButtonGroup.visibility)
        assertEquals(View.GONE, binding.answerButton.visibility)

        val now = SystemClock.uptimeMillis()
        // Each event uses the same down and event time, with only the action and x changing. An x
        // of 5000 lies far past the track, so the thumb is dragged fully across.
        fun touch(action: Int, x: Float) = MotionEvent.obtain(now, now, action, x, 0f, 0).also { binding.slideThumb.dispatchTouchEvent(it) }
        touch(MotionEvent.ACTION_DOWN, 0f)
        touch(MotionEvent.ACTION_MOVE, 5000f)
        // Moving the thumb alone must not answer; the answer request is only expected after the
        // finger lifts.
        assertTrue(telecom.requests.none { it.startsWith("answerCall") })
        touch(MotionEvent.ACTION_UP, 5000f)
        awaitRequest("answerCall c1")
    }

    @Test
    fun anUnreadableDownloadedButtonFallsBackToTheBuiltInButtons() {
        Preferences.setCallButtonType(app, TransitionType.DOWNLOAD)
        // Downloaded style with a lottie animation under id "7". The folder for that id receives
        // answer and decline files that are not valid JSON, so loading them fails.
        Preferences.setCallButtonAnimationType(app, "lottie")
        Preferences.setCallButtonId(app, "7")
        val folder = FunctionHelper.getCallButtonIDFolder(app, "7")!!.apply { mkdirs() }
        listOf("incoming_answer.json", "incoming_decline.json").forEach { File(folder, it).writeText("{not json") }
        telecom.add(telecom.newCall("c1", "5550001", Call.STATE_RINGING))
        val binding = screen().callScreenBinding
        // Waits up to 200 rounds for the fallback button to appear. The loop itself never fails;
        // the assertions below do.
        repeat(200) { if (binding.answerButton.visibility != View.VISIBLE) { Thread.sleep(10); idle() } }
        assertEquals(View.VISIBLE, binding.answerButton.visibility)
        assertEquals(View.GONE, binding.answerAnimation.visibility)
    }

    @Test
    fun aQuickResponseRejectsTheCallWithThatText() {
        val dao = DatabaseClient.getInstance(app)!!.appDatabase!!.quickResponseDao()
        // `runBlocking` makes the insert finish before the call is added and the screen reads the
        // responses.
        runBlocking { dao.insert(QuickResponseEntity().apply { messageText = "On my way"; setStatic(false) }) }
        telecom.add(telecom.newCall("c1", "5550002", Call.STATE_RINGING))
        val screen = screen()
        screen.callScreenBinding.incomingMessageButton.performClick()
        // `return@repeat` only ends the current round. Once the dialog shows, the remaining rounds
        // pass without sleeping.
        repeat(200) { if (screen.alertDialog?.isShowing == true) return@repeat; Thread.sleep(10); idle() }

        pickItem(screen.alertDialog!!, "On my way")
        awaitRequest("rejectCall c1 true On my way")
    }

    @Test
    fun remindLaterRejectsTheCallAndTheAlarmPostsTheReminder() {
        TestPhone.addContact("Grace Hopper", "5559876", photo = photo())
        telecom.add(telecom.newCall("c1", "5559876", Call.STATE_RINGING))
        val screen = screen()
        screen.callScreenBinding.incomingReminderButton.performClick()
        val dialog = screen.alertDialog!!
        // Chooses the first reminder option by position with no row view. Rejecting the call is
        // expected to follow.
        dialog.listView.performItemClick(null, 0, 0)
        idle()
        awaitRequest("rejectCall c1")

        // The reminder alarm must be scheduled in the future. Its PendingIntent's saved intent is
        // then handed straight to the receiver to simulate the alarm firing.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiverSingleTime::class.java.name, intent.component!!.className)
        AlarmReceiverSingleTime().onReceive(app, intent)

        // The reminder's title must name the contact. Its actions must be call-back then SMS, in
        // that order, and the call-back intent must carry the caller's number.
        val reminder = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1002)!!
        assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Grace Hopper"))
        assertEquals(listOf("CALL_BACK", "SMS"), reminder.actions.map { shadowOf(it.actionIntent).savedIntent.action })
        assertEquals("5559876", shadowOf(reminder.actions[0].actionIntent).savedIntent.getStringExtra("number"))
    }

    @Test
    fun inCallMuteSpeakerDialpadAndEnd() {
        telecom.add(telecom.newCall("c1", "5550003", Call.STATE_ACTIVE))
        val binding = screen().callScreenBinding
        assertEquals(View.VISIBLE, binding.callTimer.visibility)

        binding.muteButton.performClick()
        // The mute state is read from the service right after the click, with no looper idle.
        assertTrue(service.callAudioState.isMuted)

        binding.audioRouteButton.performClick()
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.callAudioState.route)
        // The changed audio state is fed back to the service so the screen refreshes, and the
        // route button shows as activated while on speaker.
        service.onCallAudioStateChanged(service.callAudioState)
        assertTrue(binding.audioRouteButton.isActivated)

        binding.dialpadButton.performClick()
        assertEquals(View.VISIBLE, binding.dialpadGroup.visibility)
        // Keys 5, 1 and # append "51#" to the input, and each key sends one DTMF tone in the same
        // order. Filtering on "play" drops every other request from the comparison.
        binding.dialpadKey5.performClick()
        binding.dialpadKey1.performClick()
        binding.dialpadKeyHash.performClick()
        assertEquals("51#", binding.dialpadInput.text.toString())
        assertEquals(listOf("playDtmfTone c1 5", "playDtmfTone c1 1", "playDtmfTone c1 #"), telecom.requests.filter { it.startsWith("play") })

        binding.endCallButton.performClick()
        awaitRequest("disconnectCall c1")
    }

    @Test
    fun aHeldCallShowsTheBannerHoldSwapsAndMergeMakesAConference() {
        TestPhone.addContact("Bob Held", "5550005")
        telecom.add(telecom.newCall("c1", "5550004", Call.STATE_ACTIVE))
        // One active call and one held call; the held caller's contact name fills the hold banner.
        telecom.add(telecom.newCall("c2", "5550005", Call.STATE_HOLDING))
        val binding = screen().callScreenBinding
        assertEquals(View.VISIBLE, binding.holdCallGroup.visibility)
        assertEquals("Bob Held", binding.holdCallerNameText.text.toString())

        // With a call on hold, the hold button is expected to unhold that held call, and the
        // add-call button to merge both calls into a conference.
        binding.holdButton.performClick()
        awaitRequest("unholdCall c2")
        binding.addCallButton.performClick()
        awaitRequest("conference c1 c2")
    }

    @Test
    fun theConferenceSheetSplitsOneCallAndEndsAnother() {
        val conference = telecom.newCall("conf", "5550010", Call.STATE_ACTIVE)
        // The parent call gets the conference property, and each leg gets both the separate and
        // disconnect capabilities so its row offers split and end. All three calls are linked
        // before they are added.
        telecom.setState(conference, Call.STATE_ACTIVE, properties = Call.Details.PROPERTY_CONFERENCE)
        val legs = listOf("5550011", "5550012").mapIndexed { i, number ->
            telecom.newCall("leg$i", number, Call.STATE_ACTIVE).also {
                telecom.setState(it, Call.STATE_ACTIVE, capabilities = Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE or Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE)
            }
        }
        telecom.conference(conference, *legs.toTypedArray())
        listOf(conference, *legs.toTypedArray()).forEach { telecom.add(it) }
        val screen = screen()
        assertEquals(View.VISIBLE, screen.callScreenBinding.conferenceButton.visibility)

        screen.callScreenBinding.conferenceButton.performClick()
        idle()
        val list = screen.conferenceCallsSheet!!.binding.recyclerviewConfrenceCall
        // The sheet's list is measured and laid out by hand at 800 by 800 so that
        // `findViewHolderForAdapterPosition` has bound rows to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image_split_call).performClick()
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image_end_call).performClick()
        // Exact equality: splitting the first leg and ending the second must be the only requests
        // sent.
        assertEquals(listOf("splitFromConference leg0", "disconnectCall leg1"), telecom.requests)
    }

    @Test
    fun aSecondRingingCallShowsTheWaitingCallBarWhoseDeclineRejectsOnlyIt() {
        telecom.add(telecom.newCall("c1", "5550020", Call.STATE_ACTIVE))
        telecom.add(telecom.newCall("c2", "5550021", Call.STATE_RINGING))
        val binding = screen().callScreenBinding
        assertEquals(View.VISIBLE, binding.waitingCallGroup.visibility)
        // A ringing call during an active one shows the waiting bar instead of the normal answer
        // button.
        assertEquals(View.GONE, binding.answerButton.visibility)

        binding.callerDetailsText.performClick()
        // Clicking the caller-details text in the waiting bar rejects only the waiting call, with
        // an empty reply text rather than `null`.
        assertEquals(listOf("rejectCall c2 false "), telecom.requests)
    }

    @Test
    fun addCallOpensTheAddCallDialer() {
        // The shadow's add-call flag makes the service report that a call can be added, which
        // enables the button.
        Shadow.extract<ShadowInCallService>(service).setCanAddCall(true)
        telecom.add(telecom.newCall("c1", "5550006", Call.STATE_ACTIVE))
        val binding = screen().callScreenBinding
        assertTrue(binding.addCallButton.isEnabled)
        binding.addCallButton.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AddCallDialerDialerActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun theSavedVideoBackgroundPlaysBehindTheCall() {
        // Video wallpaper with a saved file name. The player's path is expected to be that name
        // inside the wallpaper video folder; the test never creates the file.
        Preferences.setWallpaperType(app, WallpaperType.VIDEO)
        Preferences.setCurrentSetFileName(app, "waves.mp4")
        telecom.add(telecom.newCall("c1", "5550007", Call.STATE_RINGING))
        val binding = screen().callScreenBinding
        assertEquals(View.VISIBLE, binding.wallpaperVideo.visibility)
        assertEquals(File(FunctionHelper.getWallpaperVideoFolder(app), "waves.mp4").absolutePath,
            shadowOf(binding.wallpaperVideo).videoPath)
    }

    @Test
    fun theSimChosenForACallThatAsksForOneGoesToThatCall() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        val telecomManager = app.getSystemService(TelecomManager::class.java)
        // Two accounts registered under the CallService component with ids sim1 and sim2, both
        // enabled call providers.
        val sims = listOf("sim1", "sim2").map { PhoneAccountHandle(ComponentName(app, CallService::class.java), it) }
        sims.forEach { telecomManager.registerPhoneAccount(PhoneAccount.builder(it, it.id).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build()) }
        // A call waiting for an account selection makes the screen open the account chooser.
        telecom.add(telecom.newCall("c1", "5550008", Call.STATE_SELECT_PHONE_ACCOUNT))
        val screen = screen()
        idle()
        // The chooser is looked up under the literal tag "javaClass".
        val chooser = screen.supportFragmentManager.findFragmentByTag("javaClass") as PhoneAccountChooseDialog
        val list = chooser.requireView().findViewById<RecyclerView>(R.id.recyclerview_phone_accounts)
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        // Row 1 is the second account. The choice must go to the call as `phoneAccountSelected`
        // with that handle, and no new outgoing call may be placed through TelecomManager.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()

        assertEquals(listOf("phoneAccountSelected c1 ${sims[1]} false"), telecom.requests)
        assertTrue(shadowOf(telecomManager).allOutgoingCalls.isEmpty())
    }

    @Test
    fun theLastCallEndingOpensTheAfterCallCardWithNameNumberAndDuration() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        TestPhone.addContact("Ada Lovelace", "5551234", photo = photo())
        // A 95-second incoming call-log entry supplies the duration shown on the after-call card.
        TestPhone.addCall("5551234", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis(), 95)
        val call = telecom.add(telecom.newCall("c1", "5551234", Call.STATE_ACTIVE))
        val screen = screen()
        // Disconnecting the only call must finish the screen and start the after-call activity.
        telecom.setState(call, Call.STATE_DISCONNECTED)
        idle()
        assertTrue(screen.isFinishing)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CallBackScreenActivity::class.java.name, intent.component!!.className)

        // The card is built from the exact intent the call screen started, so its extras carry
        // over.
        val card = Robolectric.buildActivity(CallBackScreenActivity::class.java, intent).setup().get()
        idle()
        val dialog = card.supportFragmentManager.findFragmentByTag(CallBackDetailDialog::class.java.name) as CallBackDetailDialog
        // The name loads asynchronously; this polls up to 200 rounds until the text matches.
        repeat(200) { if (dialog.binding.textCallerName.text.toString() == "Ada Lovelace") return@repeat; Thread.sleep(10); idle() }
        assertEquals("Ada Lovelace", dialog.binding.textCallerName.text.toString())
        val numberLine = dialog.binding.textCallerNumber.text.toString()
        // The number line must start with the number and end with the 95-second duration as
        // formatted by `covertTimeToText`. The line itself is the assertion message.
        assertTrue(numberLine, numberLine.startsWith("5551234") && numberLine.endsWith(FunctionHelper.covertTimeToText(app, 95L)!!))

        dialog.binding.imageCloseDialog.performClick()
        idle()
        assertTrue(card.isFinishing)
    }

    @Test
    fun noCallsClosesTheScreen() {
        // With no calls added, the screen finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(CallScreenActivity::class.java).setup().get().isFinishing)
    }
}
