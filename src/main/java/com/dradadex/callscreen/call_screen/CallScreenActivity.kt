/*
 * Drives the full-screen in-call interface for every call state reported by the telecom layer,
 * from ringing and dialing through active, held, conference and disconnected. At creation the
 * activity builds its view binding, wakes and unlocks the screen, registers for audio changes,
 * replays the state of each current call, wires the buttons and loads a background picked by the
 * saved wallpaper type. After that, onCallStateChanged is the single place that updates the UI. It
 * is fed by updateAllCalls and by the event-bus observers registered in onResume. The fields
 * wasRinging and isDisconnecting carry call history between those updates and decide whether a
 * finished call is reported as missed. The companion functions read the live call list from
 * TelecomAdapter on every use, so conference and primary call lookups are recomputed rather than
 * cached.
 */
package com.dradadex.callscreen.call_screen

import android.Manifest
import android.app.Dialog
import android.app.KeyguardManager
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.os.SystemClock
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.PhoneAccount
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.callscreen.ui.ViewClickHandler
import app.callscreen.ui2.EndCallClickListener
import app.callscreen.ui2.LottieCompositionListener
import app.callscreen.ui2.DeclineLottieCompositionListener
import app.callscreen.ui2.VideoPreparedListener
import app.callui.ConferenceCallsSheet
import app.listeners.ScreenClickListener
import app.listeners2.ActionClickListener
import app.listeners2.AudioClickListener
import app.listeners2.MultiActionClickListener
import app.transition.TransitionType
import app.ui.binding.ActivityCallScreenBinding
import app.ui.listeners.RouteClickListener
import callscreen.premium.ClickHandler
import callscreenactions.AddCallClickListener
import callscreenactions.CallEventObserver
import callscreenactions.CallScreenClickListener
import callscreenactions.SlideButtonRunnable
import clickhandlers.ScreenNavClickListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.call_back_screen.CallBackScreenActivity
import com.dradadex.callscreen.custom_views.auto_fit_edittext.AutoFitEditText
import com.dradadex.callscreen.custom_views.shinny_textview.ShinnyTextView
import com.dradadex.callscreen.utils.AudioModeProvider
import com.dradadex.callscreen.utils.CallManager
import com.dradadex.callscreen.utils.CallObject
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.NotificationUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.TelecomAdapter
import com.dradadex.callscreen.utils.TelecomUtil
import com.dradadex.callscreen.utils.WallpaperType
import com.jeremyliao.liveeventbus.LiveEventBus
import phoneaccount.OnCloseListener
import phoneaccount.PhoneAccountChooseDialog
import transformations.BlurTransformation
import ui.actions.ClickActionListener
import ui.listeners.ActionClickListener2
import java.io.File
import java.io.IOException
import java.util.ArrayList
import kotlin.UninitializedPropertyAccessException
import com.dradadex.callscreen.R

class CallScreenActivity : AppCompatActivity(), AudioModeProvider.AudioModeListener, OnCloseListener {

    /**
     * Holds 7 dp converted to pixels in onCreate. For example, on a screen with density 3.0 it
     * becomes 21.
     */
    var dpMargin = 0
    lateinit var callScreenBinding: ActivityCallScreenBinding
    /**
     * isHoldActive mirrors the mode last set by setAddCallEnabled, where true means merge and
     * false means add call. isHoldEnabled below mirrors setHoldEnabled, where true means the hold
     * slot shows swap and is clickable. Both change only through those two methods, so the flags
     * and the icons stay in step.
     */
    var isHoldActive = false
    @JvmField
    var isHoldEnabled = false
    /**
     * Set only by showResumeInMuteSlot. It is true while the mute slot shows the held-call icon
     * and label instead of mute.
     */
    var isResumeShown = false
    /**
     * Set to true when any call reaches STATE_ACTIVE and reset on ringing and on disconnect. On
     * disconnect, a true value means the call was answered, so it is not reported as missed.
     */
    var isDisconnecting = false
    /**
     * Set when a call rings and cleared after each disconnect. A call that never rang, such as an
     * outgoing one, is never reported as missed.
     */
    var wasRinging = false
    /**
     * Both dialogs are cancelled in onDestroy if they are still showing, so the window does not
     * leak when the activity ends.
     */
    var hangupDialog: Dialog? = null
    var alertDialog: AlertDialog? = null
    var ringCount = 0
    var answerCount = 0
    var declineCount = 0
    /**
     * Created in onCreate with the no-argument constructor, so it posts to the main thread's
     * looper.
     */
    var uiHandler: Handler? = null
    /**
     * The conference call from the last lookup. It is refreshed at the start of every
     * onCallStateChanged and compared against incoming calls to pick the conference branches.
     */
    @JvmField
    var conferenceCall: Call? = null
    var conferenceCallsSheet: ConferenceCallsSheet? = null
    /** The call the hold/swap button last looked at (see app.listeners.CallScreenClickListener). */
    var currentCall: Call? = null
    var powerManager: PowerManager? = null
    /**
     * A proximity wake lock created in onCreate, which lets the screen turn off while the phone is
     * held to the ear. It stays null if creation threw inside the guarded block, and
     * acquireWakeLock then does nothing.
     */
    var wakeLock: PowerManager.WakeLock? = null
    /**
     * Guards onResume so the three event-bus observers are registered once per activity instance
     * rather than on every resume.
     */
    private var callEventsObserved = false

    /**
     * Steps run in a set order. The binding must exist before any state update touches views, the
     * window flags must be set before the screen is shown over the lock screen, and the audio
     * listener and call replay come before the click handlers and wallpaper. A missing list of
     * calls finishes the activity at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent because the root is handed to setContentView through the binding
        // further down.
        val rootView = layoutInflater.inflate(R.layout.activity_call_screen, null, false)

        // Every view of the layout is required; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Some lookups keep their result for the binding and others only check that the view
        // exists. A layout missing either kind throws here before anything is shown.
        val conferenceButton: AppCompatImageView = requireChild(R.id.btnConference)
        val endCallButton: AppCompatImageView = requireChild(R.id.btnEndCall)
        val answerButton: AppCompatImageView = requireChild(R.id.btnIncomingAccept)
        val declineButton: AppCompatImageView = requireChild(R.id.btnIncomingDecline)
        val incomingMessageButton: AppCompatImageView = requireChild(R.id.btnIncomingMessage)
        val incomingReminderButton: AppCompatImageView = requireChild(R.id.btnIncomingRemind)
        val incomingMoreButton: AppCompatImageView = requireChild(R.id.btnIncomingMore)
        val callerInfoGroup: Group = requireChild(R.id.groupCallerInfo)
        val callControlsGroup: Group = requireChild(R.id.groupCallControls)
        val holdCallGroup: Group = requireChild(R.id.groupHoldCall)
        val waitingCallGroup: Group = requireChild(R.id.groupWaitingCall)
        val dialpadGroup: Group = requireChild(R.id.groupDialpad)
        val incomingCallGroup: Group = requireChild(R.id.groupIncomingCall)
        val slideButtonGroup: Group = requireChild(R.id.groupSlideToAnswerLayout)
        requireChild<Guideline>(R.id.guidelineCenterHorizontal)
        requireChild<Guideline>(R.id.guidelineCenterVertical)
        val simIcon: AppCompatImageView = requireChild(R.id.imgSim)
        val slideThumb: AppCompatImageView = requireChild(R.id.imageView_accept_anchor)
        val wallpaperImage: AppCompatImageView = requireChild(R.id.imgBackground)
        val contactPhoto: AppCompatImageView = requireChild(R.id.imgContactPicture)
        val addCallIcon: AppCompatImageView = requireChild(R.id.imgControlIcon1)
        val addCallButton: AppCompatImageView = requireChild(R.id.imgControl1)
        val addCallSecondaryButton: AppCompatImageView = requireChild(R.id.imgControl2)
        val muteButton: AppCompatImageView = requireChild(R.id.imgControl3)
        val dialpadButton: AppCompatImageView = requireChild(R.id.imgControl4)
        val audioRouteButton: AppCompatImageView = requireChild(R.id.imgControl5)
        val holdButton: AppCompatImageView = requireChild(R.id.imgControl6)
        requireChild<AppCompatImageView>(R.id.imgControlIcon2)
        val muteIcon: AppCompatImageView = requireChild(R.id.imgControlIcon3)
        requireChild<AppCompatImageView>(R.id.imgControlIcon4)
        val audioRouteIcon: AppCompatImageView = requireChild(R.id.imgControlIcon5)
        val holdIcon: AppCompatImageView = requireChild(R.id.imgControlIcon6)
        val dialpadHideButton: AppCompatImageView = requireChild(R.id.imgDialpadHide)
        val dialpadKey0: AppCompatImageView = requireChild(R.id.imgKey0)
        val dialpadKey1: AppCompatImageView = requireChild(R.id.imgKey1)
        val dialpadKey2: AppCompatImageView = requireChild(R.id.imgKey2)
        val dialpadKey3: AppCompatImageView = requireChild(R.id.imgKey3)
        val dialpadKey4: AppCompatImageView = requireChild(R.id.imgKey4)
        val dialpadKey5: AppCompatImageView = requireChild(R.id.imgKey5)
        val dialpadKey6: AppCompatImageView = requireChild(R.id.imgKey6)
        val dialpadKey7: AppCompatImageView = requireChild(R.id.imgKey7)
        val dialpadKey8: AppCompatImageView = requireChild(R.id.imgKey8)
        val dialpadKey9: AppCompatImageView = requireChild(R.id.imgKey9)
        val dialpadKeyHash: AppCompatImageView = requireChild(R.id.imgKeyHash)
        val dialpadKeyStar: AppCompatImageView = requireChild(R.id.imgKeyStar)
        requireChild<AppCompatImageView>(R.id.imgDialpadSpace)
        val dialpadDeleteButton: AppCompatImageView = requireChild(R.id.imgDialpadDelete)
        val answerAnimation: LottieAnimationView = requireChild(R.id.lotte_incoming_accept)
        val declineAnimation: LottieAnimationView = requireChild(R.id.lotte_incoming_decline)
        val decorImage: AppCompatImageView = requireChild(R.id.slide_to_answer_background)
        val shinnyText: ShinnyTextView = requireChild(R.id.text_slide_to_answer)
        requireChild<MaterialTextView>(R.id.txtCs3597)
        requireChild<MaterialTextView>(R.id.txtCs3598)
        requireChild<MaterialTextView>(R.id.txtCs3599)
        requireChild<MaterialTextView>(R.id.txtCs3600)
        requireChild<MaterialTextView>(R.id.txtCs3601)
        requireChild<MaterialTextView>(R.id.txtCs3602)
        requireChild<MaterialTextView>(R.id.txtCs3603)
        requireChild<MaterialTextView>(R.id.txtCs3604)
        requireChild<MaterialTextView>(R.id.txtCs3605)
        val answerLabel: MaterialTextView = requireChild(R.id.txtBtnAccept)
        val declineLabel: MaterialTextView = requireChild(R.id.txtBtnDecline)
        requireChild<MaterialTextView>(R.id.txtCs3608)
        requireChild<MaterialTextView>(R.id.txtCs3609)
        requireChild<MaterialTextView>(R.id.txtCs3610)
        val simLabel: MaterialTextView = requireChild(R.id.txtCallNumber)
        val callStateText: MaterialTextView = requireChild(R.id.txtCallState)
        val callTimer: Chronometer = requireChild(R.id.txtCallTimer)
        val callerNameText: MaterialTextView = requireChild(R.id.txtCallerName)
        val callerDetailsText: MaterialTextView = requireChild(R.id.txt_decline)
        val addCallLabel: MaterialTextView = requireChild(R.id.txtControl1)
        requireChild<MaterialTextView>(R.id.txtControl2)
        val muteLabel: MaterialTextView = requireChild(R.id.txtControl3)
        requireChild<MaterialTextView>(R.id.txtControl4)
        requireChild<MaterialTextView>(R.id.txtControl5)
        val holdLabel: MaterialTextView = requireChild(R.id.txtControl6)
        val dialpadHideText: MaterialTextView = requireChild(R.id.txtDialpadHide)
        val holdCallStateText: MaterialTextView = requireChild(R.id.txtHoldCallState)
        val holdCallerNameText: MaterialTextView = requireChild(R.id.txtHoldCallerName)
        val dialpadInput: AutoFitEditText = requireChild(R.id.edtDialpadInput)
        requireChild<MaterialTextView>(R.id.txtCs3627)
        requireChild<MaterialTextView>(R.id.txtCs3628)
        requireChild<MaterialTextView>(R.id.txtCs3660)
        requireChild<MaterialTextView>(R.id.txtCs3629)
        requireChild<MaterialTextView>(R.id.txtCs3630)
        requireChild<MaterialTextView>(R.id.txtCs3631)
        requireChild<MaterialTextView>(R.id.txtCs3632)
        requireChild<MaterialTextView>(R.id.txtCs3633)
        requireChild<MaterialTextView>(R.id.txtCs3634)
        requireChild<MaterialTextView>(R.id.txtCs3635)
        requireChild<MaterialTextView>(R.id.txtCs3636)
        requireChild<MaterialTextView>(R.id.txtCs3637)
        requireChild<MaterialTextView>(R.id.txtCs3638)
        requireChild<MaterialTextView>(R.id.txtCs3639)
        val wallpaperVideo: VideoView = requireChild(R.id.videoBackground)

        // The binding constructor takes the root and then the views positionally. The argument
        // order must match its parameter order exactly, or views of the same type will be silently
        // swapped.
        callScreenBinding = ActivityCallScreenBinding(
            rootView as ConstraintLayout,
            conferenceButton, endCallButton, answerButton, declineButton, incomingMessageButton,
            incomingReminderButton, incomingMoreButton, callerInfoGroup, callControlsGroup, holdCallGroup,
            waitingCallGroup, dialpadGroup, incomingCallGroup, slideButtonGroup, simIcon,
            slideThumb, wallpaperImage, contactPhoto, addCallIcon, addCallButton,
            addCallSecondaryButton, muteButton, dialpadButton, audioRouteButton, holdButton,
            muteIcon, audioRouteIcon, holdIcon, dialpadHideButton, dialpadKey0,
            dialpadKey1, dialpadKey2, dialpadKey3, dialpadKey4, dialpadKey5,
            dialpadKey6, dialpadKey7, dialpadKey8, dialpadKey9, dialpadKeyHash,
            dialpadKeyStar, dialpadDeleteButton, answerAnimation, declineAnimation, decorImage,
            shinnyText, answerLabel, declineLabel, simLabel, callStateText,
            callTimer, callerNameText, callerDetailsText, addCallLabel,
            muteLabel, holdLabel, dialpadHideText, holdCallStateText, holdCallerNameText,
            dialpadInput, wallpaperVideo
        )
        setContentView(callScreenBinding.root)
        // Must run on the main thread, where onCreate runs, so the handler is bound to the UI
        // looper.
        uiHandler = Handler()
        dpMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics)
                .toInt()
        // From API 27 the activity-level calls show the screen over the lock screen, turn the
        // display on and request keyguard dismissal. Older versions use the equivalent window
        // flags, and only that path also adds FLAG_KEEP_SCREEN_ON. Any exception in this block is
        // swallowed, leaving powerManager or wakeLock null.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true)
                setTurnScreenOn(true)
                (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).requestDismissKeyguard(this, null)
            } else {
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
            }
            // Lets the window extend past the system bars so the background can fill the whole
            // display.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // The lock is tagged with localClassName and is only created here. acquireWakeLock
            // takes it and the disconnect path or onDestroy releases it.
            wakeLock = powerManager?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, localClassName)
        } catch (ignored: Exception) {
        }

        // The listener is removed when the last call disconnects or when the screen is destroyed.
        AudioModeProvider.getInstance().addListener(this)
        // The cached conference is set before the replay. onCallStateChanged recomputes it anyway,
        // and the replay then draws each existing call and finishes the screen when the list is
        // null or empty. updateAudioState then paints the mute and route icons from the provider's
        // current state, because onAudioStateChanged only fires on later changes.
        conferenceCall = getConferenceCall()
        updateAllCalls()
        updateAudioState()
        // Several listener classes take this activity plus an integer code that selects which
        // action they run. The code belongs to the listener class, so the same number can mean
        // different things in different classes, such as 4 for decline, answer and hold here.
        callScreenBinding.endCallButton.setOnClickListener(CallScreenClickListener(this, 10))
        callScreenBinding.declineButton.setOnClickListener(ActionClickListener2(this, 4))
        callScreenBinding.declineAnimation.setOnClickListener(EndCallClickListener())
        callScreenBinding.callerDetailsText.setOnClickListener(EndCallClickListener())
        callScreenBinding.incomingMessageButton.setOnClickListener(CallScreenClickListener(this, 26))
        callScreenBinding.incomingReminderButton.setOnClickListener(ActionClickListener(this, 3))
        callScreenBinding.incomingMoreButton.setOnClickListener(CallScreenClickListener(this, 28))
        callScreenBinding.addCallButton.setOnClickListener(AddCallClickListener(
            this, 1
        ))
        callScreenBinding.addCallSecondaryButton.setOnClickListener(ClickActionListener(
            this, 2
        ))
        callScreenBinding.muteButton.setOnClickListener(CallScreenClickListener(this, 0))
        callScreenBinding.audioRouteButton.setOnClickListener(ClickHandler(this, 3))
        callScreenBinding.holdButton.setOnClickListener(app.listeners.CallScreenClickListener(this, 4))
        callScreenBinding.answerButton.setOnClickListener(ScreenClickListener(this, 4))
        callScreenBinding.answerAnimation.setOnClickListener(ScreenNavClickListener(this, 3))
        callScreenBinding.dialpadButton.setOnClickListener(RouteClickListener(this, 7))
        callScreenBinding.dialpadHideText.setOnClickListener(CallScreenClickListener(this, 6))
        callScreenBinding.dialpadHideButton.setOnClickListener(CallScreenClickListener(this, 7))
        callScreenBinding.dialpadDeleteButton.setOnClickListener(CallScreenClickListener(this, 8))
        callScreenBinding.conferenceButton.setOnClickListener(MultiActionClickListener(this, 3))
        // The second argument picks the action in the shared listener. Keys 0-9 map to codes
        // 11-20 and star to 22; keys 1, 3 and hash have listeners of their own.
        callScreenBinding.dialpadKey0.setOnClickListener(CallScreenClickListener(this, 11))
        callScreenBinding.dialpadKey1.setOnClickListener(AudioClickListener(this, 1))
        callScreenBinding.dialpadKey2.setOnClickListener(CallScreenClickListener(this, 13))
        callScreenBinding.dialpadKey3.setOnClickListener(ViewClickHandler(this, 2))
        callScreenBinding.dialpadKey4.setOnClickListener(CallScreenClickListener(this, 15))
        callScreenBinding.dialpadKey5.setOnClickListener(CallScreenClickListener(this, 16))
        callScreenBinding.dialpadKey6.setOnClickListener(CallScreenClickListener(this, 17))
        callScreenBinding.dialpadKey7.setOnClickListener(CallScreenClickListener(this, 18))
        callScreenBinding.dialpadKey8.setOnClickListener(CallScreenClickListener(this, 19))
        callScreenBinding.dialpadKey9.setOnClickListener(CallScreenClickListener(this, 20))
        callScreenBinding.dialpadKeyStar.setOnClickListener(CallScreenClickListener(this, 22))
        callScreenBinding.dialpadKeyHash.setOnClickListener(app.scroll.ActivityClickListener(this, 4))

        // The background follows the saved wallpaper type. Unknown types and RESOURCE use the bundled
        // drawable.
        when (Preferences.getWallpaperType(applicationContext)) {
            WallpaperType.RESOURCE -> {
                Glide.with(applicationContext).load(R.drawable.wp_0)
                    .into(callScreenBinding.wallpaperImage)
            }
            // A system wallpaper is read through WallpaperManager only when READ_EXTERNAL_STORAGE
            // is granted. Without it, both the blurred and plain branches fall back to the bundled
            // drawable.
            WallpaperType.SYSTEM -> {
                if (Preferences.isBlurEnable(applicationContext)) {
                    if (FunctionHelper.hasPermission(
                            applicationContext,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        // The blur comes from a Glide transform applied after centerCrop. The
                        // result is cached by Glide's automatic disk strategy, so later loads of
                        // the same source can skip decoding.
                        Glide.with(applicationContext).load(WallpaperManager.getInstance(this).drawable)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(BlurTransformation())
                            .into(callScreenBinding.wallpaperImage)
                    } else {
                        Glide.with(applicationContext).load(R.drawable.wp_0)
                            .into(callScreenBinding.wallpaperImage)
                    }
                } else {
                    if (FunctionHelper.hasPermission(
                            applicationContext,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        Glide.with(applicationContext).load(WallpaperManager.getInstance(this).drawable)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(callScreenBinding.wallpaperImage)
                    } else {
                        Glide.with(applicationContext).load(R.drawable.wp_0)
                            .into(callScreenBinding.wallpaperImage)
                    }
                }
            }
            // The file name saved in preferences is resolved inside the wallpaper photo folder. If
            // no name is saved, nothing is loaded and the image view keeps what the layout gave
            // it.
            WallpaperType.PHOTO -> {
                if (Preferences.isBlurEnable(applicationContext)) {
                    Preferences.getCurrentSetFileName(applicationContext)?.let {
                        Glide.with(applicationContext)
                            .load(
                                File(
                                    FunctionHelper.getWallpaperPhotoFolder(
                                        applicationContext
                                    ), it
                                )
                            )
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(BlurTransformation())
                            .into(callScreenBinding.wallpaperImage)
                    }
                } else {
                    Preferences.getCurrentSetFileName(applicationContext)?.let {
                        Glide.with(
                            applicationContext
                        )
                            .load(
                                File(
                                    FunctionHelper.getWallpaperPhotoFolder(
                                        applicationContext
                                    ), it
                                )
                            )
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(callScreenBinding.wallpaperImage)
                    }
                }
            }
            WallpaperType.GALLERY -> {
                if (Preferences.isBlurEnable(applicationContext)) {
                    // Gallery mode always loads the fixed "tempbg" file from the wallpaper
                    // folder.
                    Glide.with(applicationContext)
                        .load(File(FunctionHelper.getWallpaperPhotoFolder(applicationContext), "tempbg"))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(BlurTransformation())
                        .into(callScreenBinding.wallpaperImage)
                } else {
                    Glide.with(applicationContext)
                        .load(File(FunctionHelper.getWallpaperPhotoFolder(applicationContext), "tempbg"))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(callScreenBinding.wallpaperImage)
                }
            }
            // The video path is built from the saved file name in the video folder and playback
            // starts at once, while VideoPreparedListener handles the prepared callback. The video
            // view is made visible even when no file name is saved.
            WallpaperType.VIDEO -> {
                Preferences.getCurrentSetFileName(applicationContext)?.let {
                    val uri =
                        File(FunctionHelper.getWallpaperVideoFolder(applicationContext), it)
                    callScreenBinding.wallpaperVideo.setVideoPath(uri.absolutePath)
                    callScreenBinding.wallpaperVideo.start()
                    callScreenBinding.wallpaperVideo.setOnPreparedListener(VideoPreparedListener(this))
                }
                callScreenBinding.wallpaperVideo.visibility = View.VISIBLE
            }
            else -> {
                Glide.with(applicationContext)
                    .load(R.drawable.wp_0)
                    .into(callScreenBinding.wallpaperImage)
            }
        }

        // updateAllCalls has already finished the screen for a null or empty list. This check
        // repeats it for null after the wallpaper setup has run.
        if (getCallList() == null) {
            finish()
        }
    }

    /**
     * Clean-up releases the wake lock only if it is held, because release on an unheld lock
     * throws. It also cancels any dialog still on screen and unregisters the audio listener, which
     * the disconnect path may already have done. The listener removal comes before
     * super.onDestroy.
     */
    override fun onDestroy() {
        if (wakeLock != null && (wakeLock?.isHeld!!)) {
            wakeLock?.release()
        }
        if (alertDialog?.isShowing == true) {
            alertDialog?.cancel()
        }
        if (hangupDialog?.isShowing == true) {
            hangupDialog?.cancel()
        }
        AudioModeProvider.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * The observers are bound to this activity as lifecycle owner, so the bus delivers events only
     * while the activity is active and drops the observers on destroy. If registration throws, the
     * flag stays false and the next resume tries again.
     */
    override fun onResume() {
        super.onResume()
        if (callEventsObserved) {
            return
        }
        try {
            // Each channel gets a CallEventObserver with its own code: 0 for single call state
            // objects, 1 for a list-changed signal and 2 for a call joining a conference. What
            // each code runs is defined in that class.
            LiveEventBus.get("update_call_state", CallObject::class.java)
                .observe(this, CallEventObserver(this, 0))
            LiveEventBus.get("update_call_list", Boolean::class.java)
                .observe(this, CallEventObserver(this, 1))
            LiveEventBus.get("update_call_to_conference", Call::class.java)
                .observe(this, CallEventObserver(this, 2))
            callEventsObserved = true
        } catch (e: Exception) {
        }
    }

    /**
     * The lock is taken with a timeout of 10 × 60 × 1000 = 600,000 ms, or ten minutes, after which
     * the system frees it even if no release comes. The isHeld check stops repeated state updates
     * from stacking acquisitions.
     */
    fun acquireWakeLock() {
        if (wakeLock != null) {
            if (!wakeLock?.isHeld!!) {
                wakeLock?.acquire(10 * 60 * 1000L)
            }
        }
    }

    /**
     * Replays every call in TelecomAdapter's list through onCallStateChanged with its current
     * state, in list order. A later call's state can therefore overwrite what an earlier one drew.
     * A null or empty list finishes the activity.
     */
    fun updateAllCalls() {
        val list = getCallList()
        if (list != null && !list.isEmpty()) {
            for (call in list) {
                onCallStateChanged(CallObject(call, call.state))
            }
        } else {
            finish()
        }
    }

    /**
     * Appends the specified digit to the string representation of the Dialpad.
     *
     * @param digits
     */
    fun appendDialedDigit(call: Call?, digits: Char) {
        // The digit replaces the current selection, or is inserted at the cursor when the
        // selection is empty. For example, text "123" with selection 1..2 and digit '5' becomes
        // "1" + "5" + "3" = "153", with the cursor moved to 2.
        val text = callScreenBinding.dialpadInput.text
        val start = callScreenBinding.dialpadInput.selectionStart
        val end = callScreenBinding.dialpadInput.selectionEnd
        val currentLength = text?.length
        // The cursor is hidden when the field was empty before this key. Nothing in this method
        // shows it again.
        if (currentLength == 0) {
            callScreenBinding.dialpadInput.isCursorVisible = false
        }
        // The whole text is rebuilt and set again rather than edited in place. That resets the
        // selection, so setSelection below must follow the setText.
        callScreenBinding.dialpadInput.setText(
            java.lang.String.valueOf(text?.subSequence(0, start)) + digits + (currentLength?.let {
                java.lang.String.valueOf(
                    text.subSequence(
                        end,
                        it
                    )
                )
            })
        )
        callScreenBinding.dialpadInput.setSelection(start + 1)
        // PhoneNumberUtils.is12Key accepts 0-9, '*' and '#'. Only those send a DTMF tone, and only
        // when a call is given and the adapter instance exists.
        if (PhoneNumberUtils.is12Key(digits)) {
            if (call != null) {
                TelecomAdapter.getInstance()?.playDtmfTone(call, digits)
            }
        }
    }

    /**
     * The id is parsed as a contact row id and the photo is taken from that contact's
     * display_photo sub-path. Glide shows the unknown-caller drawable while loading and on any
     * load error. An id that does not parse as a Long skips Glide's request and loads the same
     * drawable directly.
     */
    fun loadContactPhotoById(id: String) {
        try {
            val contactUri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI,
                id.toLong()
            )
            // display_photo is the full-size photo path under a contact URI in ContactsContract.
            val photoUri = Uri.withAppendedPath(contactUri, "display_photo")
            Glide.with(applicationContext)
                .asDrawable()
                .load(photoUri)
                .placeholder(R.drawable.ic_callscreen_unknown)
                .error(R.drawable.ic_callscreen_unknown)
                .circleCrop()
                .into(callScreenBinding.contactPhoto)
        } catch (e: NumberFormatException) {
            if (applicationContext != null) {
                Glide.with(applicationContext)
                    .load(R.drawable.ic_callscreen_unknown)
                    .circleCrop()
                    .into(callScreenBinding.contactPhoto)
            }
        }
    }

    /**
     * Every state change funnels through here, whether from the replay in onCreate or from the
     * event-bus observers. Each call refreshes the conference lookup, syncs the conference sheet,
     * hides the held-call strip when nothing is on hold, logs, and then redraws the header,
     * controls and timer for the state of the given call. A null obj still runs the shared steps,
     * but matches no state branch.
     */
    fun onCallStateChanged(obj: CallObject?) {
        conferenceCall = getConferenceCall()
        // The conference sheet is updated only after it has been created by the conference button.
        // With a conference it gets the current children, and without one it redraws its list.
        conferenceCallsSheet?.let { adapter ->
            val call = conferenceCall
            if (call != null) {
                val list = call.children
                adapter.calls = list
                if (list != null) {
                    adapter.showCalls(list)
                }
            } else {
                adapter.calls?.let { adapter.showCalls(it) }
            }
        }
        // The held-call strip is hidden whenever the list has no held call. The HOLDING branch
        // below shows it again when it applies.
        if (CallManager.getHoldCall(getCallList()) == null) {
            setConnectingVisible(false)
        }
        // Only the log label differs. Conference calls are logged by name and others by the number
        // in their handle.
        if (obj?.call == conferenceCall) {
            Log.i(
                "updateCallState",
                "Conference Call: State: " + FunctionHelper.getStateName(applicationContext, obj?.state)
            )
        } else {
            Log.i(
                "updateCallState",
                (obj?.call?.details?.handle?.schemeSpecificPart)
                    .toString() + " State: " + FunctionHelper.getStateName(applicationContext, obj?.state)
            )
        }

        // The branches for NEW, CONNECTING, DIALING, SELECT_PHONE_ACCOUNT and RINGING share one
        // way of filling the header. A known contact name goes in the name line and "account label
        // plus number" in the SIM line. Without one, the raw number goes in the name line and only
        // the account label in the SIM line.
        when (obj?.state) {
            // Pre-connect states show the end-call controls with the status text instead of the
            // timer, and disable hold and merge because only one call is in progress. NEW,
            // CONNECTING and DIALING also take the proximity wake lock.
            Call.STATE_NEW -> {
                showAnsweringControls()
                showCallStatusText()
                acquireWakeLock()
                setHoldEnabled(false)
                setAddCallEnabled(false)
                val contactName = FunctionHelper.getContactNameEmptyIfNotAvailable(
                    applicationContext,
                    obj.call?.details?.handle?.schemeSpecificPart
                )
                if (contactName.isNullOrEmpty()) {
                    callScreenBinding.callerNameText.text = obj.call?.details?.handle?.schemeSpecificPart
                    callScreenBinding.simLabel.text =
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle)
                } else {
                    callScreenBinding.callerNameText.text = contactName
                    callScreenBinding.simLabel.text = String.format(
                        getString(R.string.sim_and_number),
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle),
                        obj.call?.details?.handle?.schemeSpecificPart
                    )
                }
                // If the account lookup or icon loading throws, the default SIM drawable is used.
                // If the account or its icon is null, simDrawable is null and Glide receives no
                // image to show.
                val simDrawable = try {
                    FunctionHelper.getAccountOrNull(applicationContext, obj.call?.details?.accountHandle)
                        ?.icon?.loadDrawable(applicationContext)
                } catch (e: Exception) {
                    AppCompatResources.getDrawable(applicationContext, R.drawable.ic_sim_default)
                }
                Glide.with(applicationContext).load(simDrawable).into(callScreenBinding.simIcon)
                callScreenBinding.callStateText.text =
                    FunctionHelper.getStateName(applicationContext, Call.STATE_NEW)
            }
            Call.STATE_CONNECTING -> {
                showAnsweringControls()
                showCallStatusText()
                acquireWakeLock()
                setHoldEnabled(false)
                setAddCallEnabled(false)
                val contactName = FunctionHelper.getContactNameEmptyIfNotAvailable(
                    applicationContext,
                    obj.call?.details?.handle?.schemeSpecificPart
                )
                if (contactName.isNullOrEmpty()) {
                    callScreenBinding.callerNameText.text = obj.call?.details?.handle?.schemeSpecificPart
                    callScreenBinding.simLabel.text =
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle)
                } else {
                    callScreenBinding.callerNameText.text = contactName
                    callScreenBinding.simLabel.text = String.format(
                        getString(R.string.sim_and_number),
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle),
                        obj.call?.details?.handle?.schemeSpecificPart
                    )
                }
                val simDrawable = try {
                    FunctionHelper.getAccountOrNull(applicationContext, obj.call?.details?.accountHandle)
                        ?.icon?.loadDrawable(applicationContext)
                } catch (e: Exception) {
                    AppCompatResources.getDrawable(applicationContext, R.drawable.ic_sim_default)
                }
                Glide.with(applicationContext).load(simDrawable).into(callScreenBinding.simIcon)
                callScreenBinding.callStateText.text =
                    FunctionHelper.getStateName(applicationContext, Call.STATE_CONNECTING)
            }
            // Dialing differs from NEW and CONNECTING in two ways. It first switches the
            // notification to its hang-up form and it loads the contact photo. Both happen before
            // the controls are laid out.
            Call.STATE_DIALING -> {
                NotificationUtils.updateNotificationToHangUp(obj.call, this)
                loadContactPhoto(obj.call)
                showAnsweringControls()
                showCallStatusText()
                acquireWakeLock()
                setHoldEnabled(false)
                setAddCallEnabled(false)
                val contactName = FunctionHelper.getContactNameEmptyIfNotAvailable(
                    applicationContext,
                    obj.call?.details?.handle?.schemeSpecificPart
                )
                if (contactName.isNullOrEmpty()) {
                    callScreenBinding.callerNameText.text = obj.call?.details?.handle?.schemeSpecificPart
                    callScreenBinding.simLabel.text =
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle)
                } else {
                    callScreenBinding.callerNameText.text = contactName
                    callScreenBinding.simLabel.text = String.format(
                        getString(R.string.sim_and_number),
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle),
                        obj.call?.details?.handle?.schemeSpecificPart
                    )
                }
                val simDrawable = try {
                    FunctionHelper.getAccountOrNull(applicationContext, obj.call?.details?.accountHandle)
                        ?.icon?.loadDrawable(applicationContext)
                } catch (e: Exception) {
                    AppCompatResources.getDrawable(applicationContext, R.drawable.ic_sim_default)
                }
                Glide.with(applicationContext).load(simDrawable).into(callScreenBinding.simIcon)
                callScreenBinding.callStateText.text =
                    FunctionHelper.getStateName(applicationContext, Call.STATE_DIALING)
            }
            // The chooser is started first. It may set an account right away, show a dialog or
            // request permissions. Unlike the other pre-connect states, no wake lock is taken
            // here.
            Call.STATE_SELECT_PHONE_ACCOUNT -> {
                selectPhoneAccount(obj.call)
                showAnsweringControls()
                showCallStatusText()
                setHoldEnabled(false)
                setAddCallEnabled(false)
                val contactName = FunctionHelper.getContactNameEmptyIfNotAvailable(
                    applicationContext,
                    obj.call?.details?.handle?.schemeSpecificPart
                )
                if (contactName.isNullOrEmpty()) {
                    callScreenBinding.callerNameText.text = obj.call?.details?.handle?.schemeSpecificPart
                    callScreenBinding.simLabel.text =
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle)
                } else {
                    callScreenBinding.callerNameText.text = contactName
                    callScreenBinding.simLabel.text = String.format(
                        getString(R.string.sim_and_number),
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle),
                        obj.call?.details?.handle?.schemeSpecificPart
                    )
                }
                val simDrawable = try {
                    FunctionHelper.getAccountOrNull(applicationContext, obj.call?.details?.accountHandle)
                        ?.icon?.loadDrawable(applicationContext)
                } catch (e: Exception) {
                    AppCompatResources.getDrawable(applicationContext, R.drawable.ic_sim_default)
                }
                Glide.with(applicationContext).load(simDrawable).into(callScreenBinding.simIcon)
                callScreenBinding.callStateText.text =
                    FunctionHelper.getStateName(applicationContext, Call.STATE_SELECT_PHONE_ACCOUNT)
            }
            // The header is not refilled. Only the controls and state text change.
            Call.STATE_PULLING_CALL -> {
                showAnsweringControls()
                showCallStatusText()
                setHoldEnabled(false)
                setAddCallEnabled(false)
                // Call.STATE_PULLING_CALL exists from API 25, so the state text is only set there.
                // Older devices keep the previous text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    callScreenBinding.callStateText.text =
                        FunctionHelper.getStateName(applicationContext, Call.STATE_PULLING_CALL)
                }
            }
            // Ringing resets isDisconnecting so that an unanswered hang-up later counts as missed.
            // Setting wasRinging marks the call as one that rang.
            Call.STATE_RINGING -> {
                wasRinging = true
                isDisconnecting = false
                // With more than one call, the ringing call is a waiting call and the waiting-call
                // layout is used. Otherwise the full incoming layout with the configured answer
                // buttons is shown.
                if (getCallList()?.size!! > 1) {
                    setupCallButtons(true)
                } else {
                    setupCallButtons(false)
                }
                showCallStatusText()
                loadContactPhoto(obj.call)
                val contactName = FunctionHelper.getContactNameEmptyIfNotAvailable(
                    applicationContext,
                    obj.call?.details?.handle?.schemeSpecificPart
                )
                if (contactName.isNullOrEmpty()) {
                    callScreenBinding.callerNameText.text = obj.call?.details?.handle?.schemeSpecificPart
                    callScreenBinding.simLabel.text =
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle)
                } else {
                    callScreenBinding.callerNameText.text = contactName
                    callScreenBinding.simLabel.text = String.format(
                        getString(R.string.sim_and_number),
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle),
                        obj.call?.details?.handle?.schemeSpecificPart
                    )
                }
                val simDrawable = try {
                    FunctionHelper.getAccountOrNull(applicationContext, obj.call?.details?.accountHandle)
                        ?.icon?.loadDrawable(applicationContext)
                } catch (e: Exception) {
                    AppCompatResources.getDrawable(applicationContext, R.drawable.ic_sim_default)
                }
                Glide.with(applicationContext).load(simDrawable).into(callScreenBinding.simIcon)
                callScreenBinding.callStateText.text =
                    FunctionHelper.getStateName(applicationContext, Call.STATE_RINGING)
            }
            // Only the status text changes. The header stays as the last state drew it.
            Call.STATE_DISCONNECTING -> {
                showCallStatusText()
                setHoldEnabled(false)
                setAddCallEnabled(false)
                callScreenBinding.callStateText.text =
                    FunctionHelper.getStateName(applicationContext, Call.STATE_DISCONNECTING)
            }
            // The screen closes only when at most one call remains, since the disconnected call
            // itself may still be counted, and only if it is not already finishing. With other
            // calls left, the flags are reset and the remaining calls redraw through their own
            // updates.
            Call.STATE_DISCONNECTED -> {
                // Inside this block the status is shown, the wake lock is released, the audio
                // listener is removed and finish is called before the call-back screen starts. The
                // activity is only marked as finishing, so the code after finish still runs.
                if (getCallList()?.size!! <= 1 && !isFinishing) {
                    showCallStatusText()
                    if (wakeLock?.isHeld == true) {
                        wakeLock?.release()
                    }
                    callScreenBinding.callStateText.text =
                        FunctionHelper.getStateName(applicationContext, Call.STATE_DISCONNECTED)
                    AudioModeProvider.getInstance().removeListener(this)
                    finish()
                    if (Preferences.isCallBackScreenEnable(applicationContext) == true) {
                        // A call counts as missed only if it rang and was never answered
                        var isMissed = true
                        // For example, an incoming call that rang and was rejected leaves
                        // wasRinging true and isDisconnecting false, so isMissed stays true. An
                        // answered incoming call has isDisconnecting true and an outgoing call has
                        // wasRinging false, so both give false.
                        if (isDisconnecting || !wasRinging) {
                            isMissed = false
                        }
                        val intent = Intent(this, CallBackScreenActivity::class.java)
                        // NEW_TASK is needed because the start comes from a finishing activity.
                        // CLEAR_TOP drops an existing call-back screen above it in its task, and
                        // NO_USER_ACTION suppresses the user-leave hint on this activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_USER_ACTION
                        intent.putExtra("phoneNumber", obj.call?.details?.handle?.schemeSpecificPart)
                        intent.putExtra("isMissed", isMissed)
                        intent.putExtra("show_relaunch", false)
                        startActivity(intent)
                    }
                }
                // Reset on every disconnect, even when the screen stays open for other calls, so
                // the next call starts with a clean history.
                wasRinging = false
                isDisconnecting = false
            }
            // There are two cases. A held conference or a parentless held call shows the small
            // held strip when more than one top-level call exists. When it is the only top-level
            // call, the main header is redrawn with the on-hold state. Held children of a
            // conference match neither case and only reach the hold and merge update at the end.
            Call.STATE_HOLDING -> {
                val conference = conferenceCall
                // The identity check against the cached conference must use the value refreshed at
                // the top of this method. A stale value would route a normal held call into the
                // conference display.
                if (conference != null && conference == obj.call) {
                    // getCallWhichParentNull leaves out conference children. "More than one"
                    // therefore means another independent call or conference exists alongside this
                    // held one.
                    if (CallManager.getCallWhichParentNull(getCallList()).size > 1) {
                        setConnectingVisible(true)
                        callScreenBinding.holdCallerNameText.text = getString(R.string.conference_call)
                        callScreenBinding.holdCallStateText.text = getString(R.string.on_hold)
                    } else {
                        // This is the lone held conference. The notification switches to hang-up,
                        // the strip is hidden, and the main header shows the conference label,
                        // icon and held state.
                        NotificationUtils.updateNotificationToHangUp(obj.call, this)
                        setConnectingVisible(false)
                        // While a call is held on its own, the mute slot switches to its alternate
                        // icon and label. STATE_ACTIVE switches it back through
                        // showResumeInMuteSlot(false).
                        if (obj.call?.state == Call.STATE_HOLDING) {
                            showResumeInMuteSlot(true)
                        }
                        callScreenBinding.simLabel.text =
                            FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle)
                        val simDrawable = try {
                            FunctionHelper.getAccountOrNull(applicationContext, obj.call?.details?.accountHandle)
                                ?.icon?.loadDrawable(applicationContext)
                        } catch (e: Exception) {
                            AppCompatResources.getDrawable(applicationContext, R.drawable.ic_sim_default)
                        }
                        Glide.with(applicationContext).load(simDrawable).into(callScreenBinding.simIcon)
                        callScreenBinding.callerNameText.text = getString(R.string.conference_call)
                        Glide.with(applicationContext).load(R.drawable.ic_callscreen_conference).into(callScreenBinding.contactPhoto)
                        showCallStatusText()
                        callScreenBinding.callStateText.text =
                            FunctionHelper.getStateName(applicationContext, Call.STATE_HOLDING)
                    }
                } else if (obj.call?.parent == null) {
                    // For a parentless held call next to another call, only the strip's name and
                    // state lines are filled, using the contact name when found and otherwise the
                    // number.
                    if (CallManager.getCallWhichParentNull(getCallList()).size > 1) {
                        setConnectingVisible(true)
                        val contactName = FunctionHelper.getContactNameEmptyIfNotAvailable(
                            applicationContext,
                            obj.call?.details?.handle?.schemeSpecificPart
                        )
                        if (contactName.isNullOrEmpty()) {
                            callScreenBinding.holdCallerNameText.text =
                                obj.call?.details?.handle?.schemeSpecificPart
                        } else {
                            callScreenBinding.holdCallerNameText.text = contactName
                        }
                        callScreenBinding.holdCallStateText.text = getString(R.string.on_hold)
                    } else {
                        NotificationUtils.updateNotificationToHangUp(obj.call, this)
                        setConnectingVisible(false)
                        if (obj.call?.state == Call.STATE_HOLDING) {
                            showResumeInMuteSlot(true)
                        }
                        val contactName = FunctionHelper.getContactNameEmptyIfNotAvailable(
                            applicationContext,
                            obj.call?.details?.handle?.schemeSpecificPart
                        )
                        if (contactName.isNullOrEmpty()) {
                            callScreenBinding.callerNameText.text = obj.call?.details?.handle?.schemeSpecificPart
                            callScreenBinding.simLabel.text =
                                FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle)
                        } else {
                            callScreenBinding.callerNameText.text = contactName
                            callScreenBinding.simLabel.text = String.format(
                                getString(R.string.sim_and_number),
                                FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle),
                                obj.call?.details?.handle?.schemeSpecificPart
                            )
                        }
                        val simDrawable = try {
                            FunctionHelper.getAccountOrNull(applicationContext, obj.call?.details?.accountHandle)
                                ?.icon?.loadDrawable(applicationContext)
                        } catch (e: Exception) {
                            AppCompatResources.getDrawable(applicationContext, R.drawable.ic_sim_default)
                        }
                        Glide.with(applicationContext).load(simDrawable).into(callScreenBinding.simIcon)
                        loadContactPhoto(obj.call)
                        showCallStatusText()
                        callScreenBinding.callStateText.text =
                            FunctionHelper.getStateName(applicationContext, Call.STATE_HOLDING)
                    }
                }
                // Swap and merge are offered only when the list has both an active and a held call
                // and more than one call in total. The early return then skips the disable step
                // below, and because this is the last statement of the method it ends the update.
                if (CallManager.getActiveCall(getCallList()) != null
                    && CallManager.getHoldCall(getCallList()) != null
                ) {
                    if (getCallList()!!.size > 1) {
                        setHoldEnabled(true)
                        setAddCallEnabled(true)
                        return
                    }
                }
                setHoldEnabled(false)
                setAddCallEnabled(false)
            }
            // Answering or connecting marks isDisconnecting, which the disconnect branch reads as
            // "was answered". The incoming controls are hidden, the dialpad is closed with its
            // input cleared, and the mute slot is reset from any held-call icon before the header
            // is drawn.
            Call.STATE_ACTIVE -> {
                isDisconnecting = true
                hideCallButtons()
                acquireWakeLock()
                setCallControlsVisible(false)
                showResumeInMuteSlot(false)
                // An active conference draws the conference header and shows the conference
                // button. A parentless call draws its own contact and hides the button. An active
                // child of a conference matches neither, so it leaves the header alone and only
                // updates the controls and timer.
                if (conferenceCall?.state == Call.STATE_ACTIVE) {
                    NotificationUtils.updateNotificationToHangUp(obj.call, this)
                    Glide.with(applicationContext).load(R.drawable.ic_callscreen_conference).into(callScreenBinding.contactPhoto)
                    callScreenBinding.callerNameText.text = getString(R.string.conference_call)
                    callScreenBinding.simLabel.text =
                        FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle)
                    val simDrawable = try {
                        FunctionHelper.getAccountOrNull(applicationContext, obj.call?.details?.accountHandle)
                            ?.icon?.loadDrawable(applicationContext)
                    } catch (e: Exception) {
                        AppCompatResources.getDrawable(applicationContext, R.drawable.ic_sim_default)
                    }
                    Glide.with(applicationContext).load(simDrawable).into(callScreenBinding.simIcon)
                    callScreenBinding.conferenceButton.visibility = View.VISIBLE
                } else if (obj.call?.parent == null) {
                    loadContactPhoto(obj.call)
                    val contactName = FunctionHelper.getContactNameEmptyIfNotAvailable(
                        applicationContext,
                        obj.call?.details?.handle?.schemeSpecificPart
                    )
                    NotificationUtils.updateNotificationToHangUp(obj.call, this)
                    if (contactName.isNullOrEmpty()) {
                        callScreenBinding.callerNameText.text = obj.call?.details?.handle?.schemeSpecificPart
                        callScreenBinding.simLabel.text =
                            FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle)
                    } else {
                        callScreenBinding.callerNameText.text = contactName
                        callScreenBinding.simLabel.text = String.format(
                            getString(R.string.sim_and_number),
                            FunctionHelper.getAccountLabel(applicationContext, obj.call?.details?.accountHandle),
                            obj.call?.details?.handle?.schemeSpecificPart
                        )
                    }
                    val simDrawable = try {
                        FunctionHelper.getAccountOrNull(applicationContext, obj.call?.details?.accountHandle)
                            ?.icon?.loadDrawable(applicationContext)
                    } catch (e: Exception) {
                        AppCompatResources.getDrawable(applicationContext, R.drawable.ic_sim_default)
                    }
                    Glide.with(applicationContext).load(simDrawable).into(callScreenBinding.simIcon)
                    callScreenBinding.conferenceButton.visibility = View.GONE
                }
                // The same rule as in the HOLDING branch. Swap and merge are enabled only with an
                // active call, a held call and more than one call in total.
                if (CallManager.getActiveCall(getCallList()) != null
                    && CallManager.getHoldCall(getCallList()) != null
                ) {
                    if (getCallList()!!.size > 1) {
                        setHoldEnabled(true)
                        setAddCallEnabled(true)
                    } else {
                        setHoldEnabled(false)
                        setAddCallEnabled(false)
                    }
                } else {
                    setHoldEnabled(false)
                    setAddCallEnabled(false)
                }
                // The timer uses obj.call's connect time. In the conference branch, that is the
                // time of whichever call triggered this update.
                showCallTimer()
                startCallTimer(obj.call)
            }
        }
    }

    /**
     * The Chronometer counts from a base on the elapsedRealtime clock, while connectTimeMillis is
     * wall-clock time. The base is therefore now-on-the-realtime-clock minus the time already
     * connected. For example, with elapsedRealtime 500,000 and a call connected 90,000 ms ago, the
     * base is 410,000 and the display starts at 1:30.
     */
    fun startCallTimer(call: Call?) {
        val timeElapsed =
            SystemClock.elapsedRealtime() - (System.currentTimeMillis() - (call?.details?.connectTimeMillis
                ?: 0L))
        callScreenBinding.callTimer.base = timeElapsed
        callScreenBinding.callTimer.start()
    }

    /**
     * Reads the provider's current audio state once, so the icons are right before any change
     * callback arrives. Mute and route sit in separate try blocks, so a failure on one still lets
     * the other update. An UninitializedPropertyAccessException is printed and that icon keeps its
     * last image.
     */
    fun updateAudioState() {
        try {
            if (AudioModeProvider.getInstance().audioState.isMuted) {
                Glide.with(applicationContext).load(R.drawable.ic_incall_mute_on)
                    .into(callScreenBinding.muteIcon)
                callScreenBinding.muteButton.isActivated = true
            } else {
                Glide.with(applicationContext).load(R.drawable.ic_incall_mute_off)
                    .into(callScreenBinding.muteIcon)
                callScreenBinding.muteButton.isActivated = false
            }
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
        // Bluetooth and speaker both show the route button activated with their own icons. Every
        // other route, such as earpiece or wired headset, shows the earpiece icon and a normal
        // button.
        try {
            val route = AudioModeProvider.getInstance().audioState.route
            if (route == CallAudioState.ROUTE_BLUETOOTH) {
                Glide.with(applicationContext).load(R.drawable.ic_incall_audio_bluetooth)
                    .into(callScreenBinding.audioRouteIcon)
                callScreenBinding.audioRouteButton.isActivated = true
            } else if (route == CallAudioState.ROUTE_SPEAKER) {
                Glide.with(applicationContext).load(R.drawable.ic_incall_speaker)
                    .into(callScreenBinding.audioRouteIcon)
                callScreenBinding.audioRouteButton.isActivated = true
            } else {
                Glide.with(applicationContext).load(R.drawable.ic_incall_earpiece)
                    .into(callScreenBinding.audioRouteIcon)
                callScreenBinding.audioRouteButton.isActivated = false
            }
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Applies a change delivered by AudioModeProvider, using the same icon mapping as
     * updateAudioState but taken from the passed state. A null state falls to the earpiece icon
     * and the unmuted mute icon.
     */
    override fun onAudioStateChanged(state: CallAudioState?) {
        try {
            if (state?.route == CallAudioState.ROUTE_BLUETOOTH) {
                Glide.with(applicationContext).load(R.drawable.ic_incall_audio_bluetooth)
                    .into(callScreenBinding.audioRouteIcon)
                callScreenBinding.audioRouteButton.isActivated = true
            } else if (state?.route == CallAudioState.ROUTE_SPEAKER) {
                Glide.with(applicationContext).load(R.drawable.ic_incall_speaker)
                    .into(callScreenBinding.audioRouteIcon)
                callScreenBinding.audioRouteButton.isActivated = true
            } else {
                Glide.with(applicationContext).load(R.drawable.ic_incall_earpiece)
                    .into(callScreenBinding.audioRouteIcon)
                callScreenBinding.audioRouteButton.isActivated = false
            }
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
        try {
            if (state?.isMuted == true) {
                Glide.with(applicationContext).load(R.drawable.ic_incall_mute_on)
                    .into(callScreenBinding.muteIcon)
                callScreenBinding.muteButton.isActivated = true
            } else {
                Glide.with(applicationContext).load(R.drawable.ic_incall_mute_off)
                    .into(callScreenBinding.muteIcon)
                callScreenBinding.muteButton.isActivated = false
            }
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Called when the phone-account chooser closes. If an account was picked, nothing happens here
     * and the call goes on. If the chooser was dismissed without a pick, the activity finishes,
     * unless it is already finishing.
     */
    override fun onDialogClosed(isSelected: Boolean) {
        if (isFinishing) {
            return
        }
        if (isSelected) {
            return
        }
        finish()
    }

    /**
     * true shows the dialpad and hides the controls, caller info, status, timer and conference
     * button. It also hides the held strip when a call is on hold. false restores the in-call view
     * and clears any typed digits.
     */
    fun setCallControlsVisible(visible: Boolean) {
        if (visible) {
            callScreenBinding.dialpadGroup.visibility = View.VISIBLE
            callScreenBinding.callControlsGroup.visibility = View.GONE
            callScreenBinding.callerInfoGroup.visibility = View.GONE
            callScreenBinding.callStateText.visibility = View.GONE
            callScreenBinding.callTimer.visibility = View.GONE
            callScreenBinding.conferenceButton.visibility = View.GONE
            if (CallManager.getHoldCall(getCallList()) != null) {
                setConnectingVisible(false)
            }
        } else {
            callScreenBinding.dialpadGroup.visibility = View.GONE
            callScreenBinding.callControlsGroup.visibility = View.VISIBLE
            callScreenBinding.callerInfoGroup.visibility = View.VISIBLE
            callScreenBinding.callStateText.visibility = View.VISIBLE
            callScreenBinding.callTimer.visibility = View.VISIBLE
            // Clearing the dialpad input means the next time the dialpad opens it starts empty.
            callScreenBinding.dialpadInput.setText("")
            if (CallManager.getHoldCall(getCallList()) != null) {
                setConnectingVisible(true)
            }
            if (CallManager.getActiveCall(getCallList()) != null) {
                showCallTimer()
            } else {
                showCallStatusText()
            }
            // The conference button is shown only when the active call is the cached conference.
            // When conferenceCall is null, the button keeps whatever visibility it already had.
            if (conferenceCall != null) {
                if (CallManager.getActiveCall(getCallList()) == conferenceCall) {
                    callScreenBinding.conferenceButton.visibility = View.VISIBLE
                } else {
                    callScreenBinding.conferenceButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Merge mode is used when two calls can be combined and is always clickable. In add-call mode,
     * both add buttons follow canAddCall. A null answer, which means no adapter instance, disables
     * them just as false does. In merge mode only the primary add button is touched.
     */
    fun setAddCallEnabled(enabled: Boolean) {
        if (enabled) {
            isHoldActive = true
            Glide.with(applicationContext).load(R.drawable.ic_incall_merge)
                .into(callScreenBinding.addCallIcon)
            callScreenBinding.addCallLabel.text = getString(R.string.merge_calls)
            callScreenBinding.addCallButton.isEnabled = true
        } else {
            isHoldActive = false
            Glide.with(applicationContext).load(R.drawable.ic_incall_call_add)
                .into(callScreenBinding.addCallIcon)
            callScreenBinding.addCallLabel.text = getString(R.string.add_call)
            // canAddCall is asked again on every call to this method, so the button tracks the
            // telecom layer rather than a cached value.
            val canAdd = TelecomAdapter.getInstance()?.canAddCall()
            if (canAdd == true) {
                callScreenBinding.addCallButton.isEnabled = true
                callScreenBinding.addCallSecondaryButton.isEnabled = true
            } else if (canAdd == false) {
                callScreenBinding.addCallButton.isEnabled = false
                callScreenBinding.addCallSecondaryButton.isEnabled = false
            } else if (canAdd == null) {
                callScreenBinding.addCallButton.isEnabled = false
                callScreenBinding.addCallSecondaryButton.isEnabled = false
            }
        }
    }

    /**
     * With false, the hold button is disabled as well as reset to its hold icon and label. As
     * onCallStateChanged uses it, the button is therefore only clickable while swap is offered.
     */
    fun setHoldEnabled(enabled: Boolean) {
        if (enabled) {
            isHoldEnabled = true
            Glide.with(applicationContext).load(R.drawable.ic_incall_swap)
                .into(callScreenBinding.holdIcon)
            callScreenBinding.holdLabel.text = getString(R.string.swap_calls)
            callScreenBinding.holdButton.isEnabled = true
        } else {
            isHoldEnabled = false
            Glide.with(applicationContext).load(R.drawable.ic_incall_hold_off)
                .into(callScreenBinding.holdIcon)
            callScreenBinding.holdLabel.text = getString(R.string.hold)
            callScreenBinding.holdButton.isEnabled = false
        }
    }

    /**
     * Switches from the incoming-call layout to the in-call layout. All answer and decline
     * variants, the slider and the waiting-call group are hidden, and the caller info, controls
     * and end-call button are shown.
     */
    fun hideCallButtons() {
        callScreenBinding.callerInfoGroup.visibility = View.VISIBLE
        callScreenBinding.callControlsGroup.visibility = View.VISIBLE
        callScreenBinding.endCallButton.visibility = View.VISIBLE
        callScreenBinding.incomingCallGroup.visibility = View.GONE
        callScreenBinding.declineButton.visibility = View.GONE
        callScreenBinding.answerButton.visibility = View.GONE
        callScreenBinding.answerAnimation.visibility = View.GONE
        callScreenBinding.declineAnimation.visibility = View.GONE
        callScreenBinding.answerLabel.visibility = View.GONE
        callScreenBinding.declineLabel.visibility = View.GONE
        callScreenBinding.slideButtonGroup.visibility = View.GONE
        callScreenBinding.waitingCallGroup.visibility = View.GONE
    }

    /**
     * The built-in answer and decline buttons. These are the fallback for every missing file or
     * failed animation in setupCallButtons. They reset the image resources because a downloaded
     * webp may have replaced them, and they also restore the end-call button image.
     */
    fun showDefaultButtons() {
        callScreenBinding.declineButton.visibility = View.VISIBLE
        callScreenBinding.answerButton.visibility = View.VISIBLE
        callScreenBinding.answerAnimation.visibility = View.GONE
        callScreenBinding.declineAnimation.visibility = View.GONE
        callScreenBinding.answerLabel.visibility = View.VISIBLE
        callScreenBinding.declineLabel.visibility = View.VISIBLE
        callScreenBinding.slideButtonGroup.visibility = View.GONE
        callScreenBinding.answerButton.setImageResource(R.drawable.selector_accept_btn)
        callScreenBinding.declineButton.setImageResource(R.drawable.selector_decline_btn)
        callScreenBinding.endCallButton.setImageResource(R.drawable.selector_decline_btn)
    }

    /**
     * Used for pre-connect states. It shows the end-call layout but does not hide the incoming
     * groups, which hideCallButtons or setupCallButtons handle.
     */
    fun showAnsweringControls() {
        callScreenBinding.callerInfoGroup.visibility = View.VISIBLE
        callScreenBinding.callControlsGroup.visibility = View.VISIBLE
        callScreenBinding.endCallButton.visibility = View.VISIBLE
        callScreenBinding.conferenceButton.visibility = View.GONE
    }

    /**
     * true is passed when another call already exists. That shows only the waiting-call group over
     * the caller info, with every individual answer control hidden. false picks the incoming-call
     * style from preferences: SLIDE shows the slider, DOWNLOAD loads a downloaded button set, and
     * anything else uses the built-in buttons. In every case the held strip is hidden at the end.
     */
    fun setupCallButtons(isRinging: Boolean) {
        if (isRinging) {
            callScreenBinding.callerInfoGroup.visibility = View.VISIBLE
            callScreenBinding.incomingCallGroup.visibility = View.VISIBLE
            callScreenBinding.waitingCallGroup.visibility = View.VISIBLE
            callScreenBinding.callControlsGroup.visibility = View.GONE
            callScreenBinding.declineButton.visibility = View.GONE
            callScreenBinding.answerButton.visibility = View.GONE
            callScreenBinding.answerAnimation.visibility = View.GONE
            callScreenBinding.declineAnimation.visibility = View.GONE
            callScreenBinding.answerLabel.visibility = View.GONE
            callScreenBinding.declineLabel.visibility = View.GONE
            callScreenBinding.slideButtonGroup.visibility = View.GONE
            callScreenBinding.conferenceButton.visibility = View.GONE
        } else {
            callScreenBinding.callerInfoGroup.visibility = View.VISIBLE
            callScreenBinding.incomingCallGroup.visibility = View.VISIBLE
            callScreenBinding.waitingCallGroup.visibility = View.GONE
            // The button type is read from preferences twice and compared by reference. The
            // preference must therefore return the same TransitionType instances for these checks
            // to match.
            if (Preferences
                    .getCallButtonType(applicationContext) === TransitionType.SLIDE
            ) {
                callScreenBinding.declineButton.visibility = View.GONE
                callScreenBinding.answerButton.visibility = View.GONE
                callScreenBinding.answerAnimation.visibility = View.GONE
                callScreenBinding.declineAnimation.visibility = View.GONE
                callScreenBinding.answerLabel.visibility = View.GONE
                callScreenBinding.declineLabel.visibility = View.GONE
                callScreenBinding.slideButtonGroup.visibility = View.VISIBLE
                // The runnable is queued on the thumb's UI thread instead of running now, so it
                // starts after this method and the visibility changes above it have finished.
                callScreenBinding.slideThumb.post(SlideButtonRunnable(this, 0))
            } else if (Preferences
                    .getCallButtonType(applicationContext) === TransitionType.DOWNLOAD
            ) {
                // The saved button id selects a folder through getCallButtonIDFolder. A null or
                // missing folder falls back to the built-in buttons.
                val callButtonId = Preferences
                    .getCallButtonId(applicationContext)
                callScreenBinding.answerLabel.visibility = View.VISIBLE
                callScreenBinding.declineLabel.visibility = View.VISIBLE
                callScreenBinding.slideButtonGroup.visibility = View.GONE
                val callButtonFolder = FunctionHelper.getCallButtonIDFolder(
                    applicationContext,
                    callButtonId
                )
                if (callButtonFolder != null && callButtonFolder.exists()) {
                    // Any saved animation type that contains "lottie" selects the JSON animation
                    // pair. Every other value, including null, selects the webp image pair from
                    // the same folder.
                    if (Preferences.getCallButtonAnimationType(
                            applicationContext
                        )?.contains("lottie") == true
                    ) {
                        val answerLottieFile = File(
                            FunctionHelper.getCallButtonIDFolder(
                                applicationContext,
                                callButtonId
                            ), "incoming_answer.json"
                        )
                        val declineLottieFile = File(
                            FunctionHelper.getCallButtonIDFolder(
                                applicationContext,
                                callButtonId
                            ), "incoming_decline.json"
                        )
                        // Both files must exist before the animation views replace the plain
                        // buttons. If either is missing, neither is used, so the answer and
                        // decline styles never mix.
                        if (answerLottieFile.exists() && declineLottieFile.exists()) {
                            callScreenBinding.declineButton.visibility = View.GONE
                            callScreenBinding.answerButton.visibility = View.GONE
                            callScreenBinding.answerAnimation.visibility = View.VISIBLE
                            callScreenBinding.declineAnimation.visibility = View.VISIBLE
                            try {
                                val answerJsonString =
                                    FunctionHelper.readFromFile(answerLottieFile.absolutePath)
                                val answerLottieDrawable = LottieDrawable()
                                // Compositions are parsed asynchronously and applied by the
                                // listener later. An IllegalStateException from reading or setup,
                                // or a parse failure reported by the task, falls back to the
                                // built-in buttons.
                                LottieCompositionFactory.fromJsonString(
                                    answerJsonString, null
                                ).addListener(LottieCompositionListener(this, answerLottieDrawable))
                                    .addFailureListener { showDefaultButtons() }
                            } catch (e: IllegalStateException) {
                                showDefaultButtons()
                            }
                            try {
                                val declineJsonString =
                                    FunctionHelper.readFromFile(declineLottieFile.absolutePath)
                                val declineLottieDrawable = LottieDrawable()
                                LottieCompositionFactory.fromJsonString(
                                    declineJsonString, null
                                ).addListener(DeclineLottieCompositionListener(this, declineLottieDrawable))
                                    .addFailureListener { showDefaultButtons() }
                            } catch (e: IllegalStateException) {
                                showDefaultButtons()
                            }
                        } else {
                            showDefaultButtons()
                        }
                    } else {
                        val answerImageFile = File(
                            FunctionHelper.getCallButtonIDFolder(
                                applicationContext,
                                callButtonId
                            ), "incoming_answer.webp"
                        )
                        val declineImageFile = File(
                            FunctionHelper.getCallButtonIDFolder(
                                applicationContext,
                                callButtonId
                            ), "incoming_decline.webp"
                        )
                        // The webp files are loaded into the plain answer and decline image views.
                        // showDefaultButtons later sets the built-in resources back if those views
                        // need to be reset.
                        if (answerImageFile.exists() && declineImageFile.exists()) {
                            callScreenBinding.declineButton.visibility = View.VISIBLE
                            callScreenBinding.answerButton.visibility = View.VISIBLE
                            callScreenBinding.answerAnimation.visibility = View.GONE
                            callScreenBinding.declineAnimation.visibility = View.GONE
                            Glide.with(applicationContext)
                                .load(answerImageFile)
                                .into(callScreenBinding.answerButton)
                            Glide.with(applicationContext)
                                .load(declineImageFile)
                                .into(callScreenBinding.declineButton)
                        } else {
                            showDefaultButtons()
                        }
                    }
                } else {
                    showDefaultButtons()
                }
            } else {
                showDefaultButtons()
            }
            // Whichever style was chosen, the in-call controls, end-call button and conference
            // button stay hidden while a single call is ringing.
            callScreenBinding.callControlsGroup.visibility = View.GONE
            callScreenBinding.endCallButton.visibility = View.GONE
            callScreenBinding.conferenceButton.visibility = View.GONE
        }
        // Runs for both layouts, so a ringing or waiting call never shows the held-call strip.
        setConnectingVisible(false)
    }

    /**
     * showCallStatusText and showCallTimer are the two settings of one shared slot. Exactly one of
     * callStateText and callTimer is visible after either runs.
     */
    fun showCallStatusText() {
        callScreenBinding.callStateText.visibility = View.VISIBLE
        callScreenBinding.callTimer.visibility = View.GONE
    }

    fun showCallTimer() {
        callScreenBinding.callStateText.visibility = View.GONE
        callScreenBinding.callTimer.visibility = View.VISIBLE
    }

    /**
     * Only toggles the held-call strip. The caller fills its name and state texts before showing
     * it.
     */
    fun setConnectingVisible(enabled: Boolean) {
        if (enabled) {
            callScreenBinding.holdCallGroup.visibility = View.VISIBLE
        } else {
            callScreenBinding.holdCallGroup.visibility = View.GONE
        }
    }

    /**
     * This changes only the mute button's icon, activated state and label, plus isResumeShown.
     * It does not change audio routing.
     */
    fun showResumeInMuteSlot(enabled: Boolean) {
        // HOLDING passes true when a single call or conference is held alone, and ACTIVE passes
        // false. isResumeShown lets other code tell which meaning the mute button has at the
        // moment.
        if (enabled) {
            isResumeShown = true
            Glide.with(applicationContext).load(R.drawable.ic_incall_resume)
                .into(callScreenBinding.muteIcon)
            callScreenBinding.muteButton.isActivated = true
            callScreenBinding.muteLabel.text = getString(R.string.held_call)
        } else {
            isResumeShown = false
            Glide.with(applicationContext).load(R.drawable.ic_incall_mute_off)
                .into(callScreenBinding.muteIcon)
            callScreenBinding.muteButton.isActivated = false
            callScreenBinding.muteLabel.text = getString(R.string.mute)
        }
    }

    /**
     * Needs CALL_PHONE and READ_PHONE_STATE. Without them, permissions are requested and the call
     * is left waiting for an account. With them, the default outgoing account for the "tel" scheme
     * is used when one is set. Otherwise the user picks from the call-capable accounts in a
     * dialog, whose closing reaches onDialogClosed.
     */
    fun selectPhoneAccount(call: Call?) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val manager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            // The default outgoing account for the "tel" scheme decides the path. null means no
            // default is set. A handle whose id is "E" gets the no-account toast. Any other handle
            // is applied to the call at once.
            val accountHandle = TelecomUtil.getDefaultOutgoingPhoneAccount(
                this,
                manager, "tel"
            )
            // Each call-capable handle is turned into its PhoneAccount, so the dialog can show
            // labels and icons rather than bare handles.
            if (accountHandle == null) {
                val accounts = ArrayList<PhoneAccount>()
                val handles = manager.callCapablePhoneAccounts
                for (tempHandle in handles) {
                    val phoneAccount = manager.getPhoneAccount(tempHandle)
                    accounts.add(phoneAccount)
                }
                if (accounts.isNotEmpty()) {
                    // A dialog fragment shown while the activity is finishing could fail, so none
                    // is shown then. The call is passed in so the dialog can apply the chosen
                    // account to it.
                    if (!isFinishing) {
                        val fragment = PhoneAccountChooseDialog()
                        fragment.phoneNumber =
                            call?.details?.handle?.schemeSpecificPart
                        fragment.phoneAccounts = accounts
                        fragment.waitingCall = call
                        fragment.show(
                            supportFragmentManager,
                            "javaClass"
                        )
                    }
                } else {
                    Toast.makeText(applicationContext, getString(R.string.no_phone_account), Toast.LENGTH_LONG).show()
                }
            } else if (accountHandle.id == "E") {
                // The same toast as when no accounts exist. The call receives no account from this
                // path.
                Toast.makeText(applicationContext, getString(R.string.no_phone_account), Toast.LENGTH_LONG).show()
            } else {
                val extras = Bundle()
                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountHandle)
                // The false argument to phoneAccountSelected means the choice applies to this call
                // only and is not saved as the default.
                call?.phoneAccountSelected(accountHandle, false)
            }
        } else {
            // Request code 1 is used for both permissions. Nothing in this class handles the
            // result, so the account is not chosen again from here when they are granted.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE
                ), 1
            )
        }
    }

    /**
     * Needs READ_CONTACTS. The number from the call handle is looked up through PhoneLookup's
     * filter URI, and the first matching row's _ID is passed to loadContactPhotoById. Without the
     * permission, and on any of the caught lookup errors, the unknown-caller drawable is shown
     * instead.
     */
    fun loadContactPhoto(call: Call?) {
        if (FunctionHelper.hasPermission(applicationContext, Manifest.permission.READ_CONTACTS)) {
            try {
                val phoneLookupUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI
                val number = call?.details?.handle?.schemeSpecificPart
                // The number is URI-encoded before being appended, so characters such as '+' or
                // '#' stay inside the path segment.
                val uri = Uri.withAppendedPath(phoneLookupUri, Uri.encode(number))
                val cursor = uri?.let {
                    contentResolver.query(
                        it,
                        arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID),
                        null,
                        null,
                        null
                    )
                }
                var contactId = ""
                // Only the first match is used when several contacts share the number. With no
                // match, contactId keeps its initial value and is still handed on.
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.moveToFirst()
                    contactId = cursor.getString(
                        cursor.getColumnIndex(
                            ContactsContract.PhoneLookup._ID
                        )
                    )
                }
                cursor?.close()
                // The cursor is closed before the photo load, which runs asynchronously through
                // Glide.
                loadContactPhotoById(contactId)
            } catch (e: IOException) {
                // Each catch repeats the same fallback. An error at any step between the query and
                // reading the id ends in the unknown-caller drawable.
                if (applicationContext != null) {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_callscreen_unknown)
                        .circleCrop()
                        .into(callScreenBinding.contactPhoto)
                }
            } catch (e: IllegalArgumentException) {
                if (applicationContext != null) {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_callscreen_unknown)
                        .circleCrop()
                        .into(callScreenBinding.contactPhoto)
                }
            } catch (e: SecurityException) {
                if (applicationContext != null) {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_callscreen_unknown)
                        .circleCrop()
                        .into(callScreenBinding.contactPhoto)
                }
            } catch (e: NullPointerException) {
                if (applicationContext != null) {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_callscreen_unknown)
                        .circleCrop()
                        .into(callScreenBinding.contactPhoto)
                }
            } catch (e: SQLiteException) {
                if (applicationContext != null) {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_callscreen_unknown)
                        .circleCrop()
                        .into(callScreenBinding.contactPhoto)
                }
            }
        } else {
            Glide.with(applicationContext)
                .load(R.drawable.ic_callscreen_unknown)
                .circleCrop()
                .into(callScreenBinding.contactPhoto)
        }
    }

    /**
     * The companion holds helpers that Java and listener classes can call without an instance. The
     * call-list lookups query TelecomAdapter again on each use.
     */
    companion object {

        @JvmField
        val DEFAULT_VALUE: Int = 0

        /**
         * Moves the slide-to-answer thumb by rewriting its left margin. The float is truncated
         * toward zero, so 12.7 becomes 12. The params must be set again for the layout to apply
         * the change.
         */
        @JvmStatic
        fun setLeftMargin(activity: CallScreenActivity, margin: Float) {
            val layoutParams = activity.callScreenBinding.slideThumb.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = margin.toInt()
            activity.callScreenBinding.slideThumb.layoutParams = layoutParams
        }

        // Returns the conference call that currently has more than one participant
        @JvmStatic
        fun getConferenceCall(): Call? {
            // A null or empty list returns null. Otherwise the list is scanned in order and the
            // first match is returned.
            val calls = getCallList()
            if (calls == null || calls.isEmpty()) {
                return null
            }
            for (call in calls) {
                // Both conditions are required. A call flagged as a conference with only one child
                // is not treated as a conference, so the screen shows a two-party conference that
                // has lost a member as a normal call.
                if (call.details.hasProperty(Call.Details.PROPERTY_CONFERENCE) && call.children.size > 1) {
                    return call
                }
            }
            return null
        }

        // The call the screen is about: the conference if there is one, otherwise the first call
        // that is not part of a conference.
        @JvmStatic
        fun getPrimaryCall(): Call? {
            // A conference takes priority. If there is none, the first parentless call in list
            // order is returned, or null when no call exists.
            return getConferenceCall() ?: CallManager.getCallWhichParentNull(getCallList()).firstOrNull()
        }

        /**
         * Returns null when TelecomAdapter has no instance. Callers here treat null like an empty
         * list to finish the screen, or dereference it directly inside state branches that run
         * only while calls exist.
         */
        @JvmStatic
        fun getCallList(): List<Call>? {
            return TelecomAdapter.getInstance()?.allCalls
        }
    }
}
