/*
 * Shows a full-screen fake incoming call that rings until it is answered into a simulated in-call
 * screen, with a running timer and voice audio, or dismissed. onCreate builds the view binding by
 * hand and fills in the caller's name, number and picture from Preferences. It then wires listener
 * objects to each button and to two LiveEventBus keys. It also chooses a wallpaper source and one
 * of three answer/decline styles: a slider, downloaded Lottie or WebP buttons, or the default
 * icons. showActiveCall and dismissCall move the screen on from ringing. The ringtone player,
 * voice player, wake lock and dialogs are kept in fields so onDestroy can release them.
 */
package com.dradadex.callscreen.fake_call_screen

import android.Manifest
import android.app.Dialog
import android.app.KeyguardManager
import android.app.WallpaperManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.VideoView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.custom_views.shinny_textview.ShinnyTextView
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.NotificationUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.WallpaperType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dradadex.callscreen.database.DatabaseClient
import com.dradadex.callscreen.database.QuickResponseEntity
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope

import actions.CallActionClickListener
import app.callscreen.dialog.ActivityClickListener
import app.fakecall.FakeCallDeclineLottieListener
import app.fakecall.FakeCallLottieListener
import app.fakecall.VideoScaleOnPreparedListener
import app.listeners.CallScreenClickListener
import app.listeners.ScreenClickListener
import app.transition.TransitionType
import app.ui.binding.ActivityFakeCallScreenBinding
import transformations.BlurTransformation
import ui.listeners.ActivityClickListener2
import ui.listeners.ActivityNavigationListener

import fakecall.CallDecisionListener
import fakecall.SlideLayoutRunnable

import java.io.File
import com.dradadex.callscreen.R

/**
 * Most listeners are built with the activity itself plus a mode number, so the fields and methods
 * they may need are public rather than private.
 */
class FakeCallScreenActivity : AppCompatActivity() {

    /**
     * Proximity wake lock created in onCreate and acquired with a timeout. It stays null if
     * creation throws, which is why every use goes through a null-safe call.
     */
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * Assigned once in onCreate, before setContentView. setLeftMargin in the companion reads it,
     * so that helper must not run before onCreate has finished building it.
     */
    lateinit var binding: ActivityFakeCallScreenBinding

    /**
     * Cancelled in onDestroy if it is still showing.
     */
    var dialog: Dialog? = null
    /**
     * Set by LaunchBlock when the quick-response list is shown. It is cancelled in onDestroy if
     * still visible, so the dialog's window is not left behind the finished activity.
     */
    var alertDialog: AlertDialog? = null

    var sliderStartX = 0
    var sliderEndX = 0
    var sliderWidth = 0

    /** Plays the fake call's ringtone while the call rings (see startIncomingCallSound). */
    var incomingCallSound: MediaPlayer? = null

    /** Plays the voice audio chosen for fake calls once the call is answered (see startFakeCallAudio). */
    var fakeCallAudio: MediaPlayer? = null

    /**
     * Order matters here. The binding must exist before any view is touched, and the ringtone
     * starts only at the very end, once the incoming-call UI is fully set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with a null parent and without attaching, so the root keeps its own layout
        // params. It is handed to setContentView only after every child lookup succeeds.
        val view = layoutInflater.inflate(R.layout.activity_fake_call_screen, null, false)
        // Look up every bound view; the id of the first missing one goes into the error
        var missingId = 0
        // Each lookup sets missingId before searching, so when one fails and the block returns
        // null, missingId still holds the id that was not found. Some lookups only check that the
        // view exists and are not passed to the binding. The layout must still contain them, or
        // construction fails.
        val inflatedBinding: ActivityFakeCallScreenBinding? = run {
            missingId = R.id.btnEndCall
            val callEndIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.btnIncomingAccept
            val callAcceptIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.btnIncomingDecline
            val callRejectIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.groupCallerInfo
            val callerInfoGroup = ViewBindings.findChildViewById<Group>(view, missingId)
                ?: return@run null
            missingId = R.id.groupCallControls
            val activeCallGroup = ViewBindings.findChildViewById<Group>(view, missingId)
                ?: return@run null
            missingId = R.id.groupIncomingCall
            val incomingCallGroup = ViewBindings.findChildViewById<Group>(view, missingId)
                ?: return@run null
            missingId = R.id.groupSlideToAnswerLayout
            val sliderGroup = ViewBindings.findChildViewById<Group>(view, missingId)
                ?: return@run null
            missingId = R.id.guidelineCenterHorizontal
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run null
            missingId = R.id.guidelineCenterVertical
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run null
            missingId = R.id.imageView_accept_anchor
            val sliderIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.imgBackground
            val callWallpaperImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.imgContactPicture
            val profilePictureCIV = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.imgControlIcon1
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = R.id.imgControl1
            val muteIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.imgControl2
            val keypadIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.imgControl3
            val speakerIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.imgControl4
            val addCallIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.imgControl5
            val holdIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.imgControl6
            val recordIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.imgControlIcon2
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = R.id.imgControlIcon3
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = R.id.imgControlIcon4
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = R.id.imgControlIcon5
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = R.id.imgControlIcon6
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = R.id.imgDialpadHide
            val reminderIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.imgDialpadSpace
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = R.id.imgDialpadDelete
            val messageIC = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.lotte_incoming_accept
            val callAcceptLottie = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId)
                ?: return@run null
            missingId = R.id.lotte_incoming_decline
            val callRejectLottie = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId)
                ?: return@run null
            missingId = R.id.slide_to_answer_background
            val overlayIV = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                ?: return@run null
            missingId = R.id.text_slide_to_answer
            val slideToAnswerTV = ViewBindings.findChildViewById<ShinnyTextView>(view, missingId)
                ?: return@run null
            missingId = R.id.txtBtnAccept
            val callAcceptTV = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                ?: return@run null
            missingId = R.id.txtBtnDecline
            val callRejectTV = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                ?: return@run null
            missingId = R.id.txtCallNumber
            val contactNumberTV = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                ?: return@run null
            missingId = R.id.txtCallState
            val callStateTV = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                ?: return@run null
            missingId = R.id.txtCallTimer
            val callTimerChronometer = ViewBindings.findChildViewById<Chronometer>(view, missingId)
                ?: return@run null
            missingId = R.id.txtCallerName
            val contactNameTV = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                ?: return@run null
            missingId = R.id.txt_decline
            val dismissTV = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                ?: return@run null
            missingId = R.id.txtControl1
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = R.id.txtControl2
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = R.id.txtControl3
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = R.id.txtControl4
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = R.id.txtControl5
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = R.id.txtControl6
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = R.id.txtCs3627
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = R.id.txtCs3639
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = R.id.videoBackground
            val callWallpaperVideoView = ViewBindings.findChildViewById<VideoView>(view, missingId)
                ?: return@run null
            // The root is cast to ConstraintLayout. A layout whose root is of another type throws
            // ClassCastException here rather than the missing-view error below.
            ActivityFakeCallScreenBinding(
                view as ConstraintLayout, callEndIC, callAcceptIC, callRejectIC, callerInfoGroup,
                activeCallGroup, incomingCallGroup, sliderGroup, sliderIC, callWallpaperImageView,
                profilePictureCIV, muteIC, keypadIC, speakerIC, addCallIC,
                holdIC, recordIC, reminderIC, messageIC, callAcceptLottie,
                callRejectLottie, overlayIV, slideToAnswerTV, callAcceptTV, callRejectTV,
                contactNumberTV, callStateTV, callTimerChronometer, contactNameTV,
                dismissTV, callWallpaperVideoView
            )
        }
        // A null binding means one required view was absent. The message names it through
        // getResourceName, for example "com.dradadex.callscreen:id/btnEndCall" when that lookup
        // failed first.
        if (inflatedBinding == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        binding = inflatedBinding
        setContentView(binding.root)

        // A null name or number sets the TextView to empty text rather than failing.
        val callerName: String? = Preferences.getFakeCallerName(applicationContext)
        val callerNumber: String? = Preferences.getFakeCallerNumber(applicationContext)
        val fakeCallImageSelected: Boolean = Preferences.isFakeCallImageSelected(applicationContext)
        binding.contactNameTV.text = callerName
        binding.contactNumberTV.text = callerNumber
        val stateName = FunctionHelper.getStateName(
            applicationContext, 2
        )
        binding.callStateTV.text = stateName

        when {
            // circleCrop makes both the chosen caller photo and the fallback unknown-contact
            // drawable appear round.
            fakeCallImageSelected -> Glide.with(applicationContext)
                .load(FunctionHelper.getFakeCallerImage(applicationContext))
                .circleCrop()
                .into(binding.profilePictureCIV)
            else -> Glide.with(applicationContext)
                .load(R.drawable.ic_callscreen_unknown)
                .circleCrop()
                .into(binding.profilePictureCIV)
        }

        // Observed with this activity as lifecycle owner, so the observers for both keys are tied
        // to this screen's lifecycle. The 0 and 1 are passed unchanged to CallDecisionListener.
        LiveEventBus
            .get("fake_call_accepted", Boolean::class.java)
            .observe(this, CallDecisionListener(this, 0))

        LiveEventBus
            .get("fake_call_decline", Boolean::class.java)
            .observe(this, CallDecisionListener(this, 1))

        // Lets the call appear over the lock screen and wake the display. Any exception in this
        // block, including from creating the wake lock, is swallowed, and the call screen still
        // opens.
        try {
            when {
                // From API 27 the activity methods replace the window flags.
                // requestDismissKeyguard only asks for the keyguard to go away, and the null
                // callback means the outcome is not reported. FLAG_KEEP_SCREEN_ON is added only on
                // the older branch.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 -> {
                    setShowWhenLocked(true)
                    setTurnScreenOn(true)
                    val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                    keyguardManager.requestDismissKeyguard(this, null)
                }
                else -> window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
            }

            // Lets the window extend past the screen decor, so the wallpaper can fill the area
            // behind the status and navigation bars.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            // A proximity lock turns the display off while the sensor is covered, as when the
            // phone is held to the ear. It is only created here and acquired further down.
            wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, localClassName)
        } catch (e: Exception) {
        }

        binding.callEndIC.setOnClickListener(
            ScreenClickListener(this, 1)
        )
        binding.dismissTV.setOnClickListener(
            CallScreenClickListener(this, 1)
        )
        // The decline icon and the decline Lottie view get the same listener class and mode, so
        // both decline styles lead to the same action.
        binding.callRejectIC.setOnClickListener(
            ui.listeners.ActivityClickListener(this, 2)
        )
        // Each in-call control gets its own mode number. These objects receive no activity
        // reference, so whatever they do cannot reach this screen's fields.
        binding.speakerIC.setOnClickListener(
            CallActionClickListener(3)
        )
        binding.holdIC.setOnClickListener(
            CallActionClickListener(4)
        )
        binding.muteIC.setOnClickListener(
            CallActionClickListener(5)
        )
        binding.keypadIC.setOnClickListener(
            CallActionClickListener(6)
        )
        binding.addCallIC.setOnClickListener(
            CallActionClickListener(1)
        )
        binding.recordIC.setOnClickListener(
            CallActionClickListener(2)
        )
        binding.callAcceptIC.setOnClickListener(
            ActivityClickListener2(this, 2)
        )
        binding.callAcceptLottie.setOnClickListener(
            ActivityNavigationListener(this, 1)
        )
        binding.callRejectLottie.setOnClickListener(
            ui.listeners.ActivityClickListener(this, 2)
        )
        binding.reminderIC.setOnClickListener(
            ActivityClickListener(this, 1)
        )
        binding.messageIC.setOnClickListener(
            app.callui.ActionClickListener(this, 1)
        )

        // Picks the background source. Image types load into callWallpaperImageView, and VIDEO
        // plays in callWallpaperVideoView instead. Any unlisted type falls back to the bundled
        // wp_0 drawable.
        val wallpaperType = Preferences.getWallpaperType(applicationContext)
        when (wallpaperType) {
            WallpaperType.RESOURCE -> {
                val requestBuilder =
                    Glide.with(applicationContext).load(R.drawable.wp_0)
                requestBuilder.into(binding.callWallpaperImageView)
            }
            WallpaperType.GALLERY -> {
                when {
                    Preferences.isBlurEnable(applicationContext) -> {
                        val requestManager = Glide.with(applicationContext)
                        // GALLERY always reads the fixed file name "tempbg" from the wallpaper
                        // photo folder, whatever image was picked.
                        val file = File(
                            FunctionHelper.getWallpaperPhotoFolder(applicationContext),
                            "tempbg"
                        )
                        // The blur is applied after centerCrop, so the crop is blurred rather than
                        // the full image.
                        val requestBuilder = requestManager.load(file)
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(BlurTransformation())
                        requestBuilder.into(binding.callWallpaperImageView)
                    }
                    else -> {
                        val requestManager = Glide.with(applicationContext)
                        val file = File(
                            FunctionHelper.getWallpaperPhotoFolder(applicationContext),
                            "tempbg"
                        )
                        val requestBuilder =
                            requestManager.load(file).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        requestBuilder.into(binding.callWallpaperImageView)
                    }
                }
            }
            WallpaperType.PHOTO -> {
                when {
                    Preferences.isBlurEnable(applicationContext) -> {
                        val currentSetFileName =
                            Preferences.getCurrentSetFileName(applicationContext)
                        // With no stored file name, nothing is loaded and the image view keeps
                        // whatever the layout gives it.
                        if (currentSetFileName != null) {
                            val requestManager = Glide.with(applicationContext)
                            val file = File(
                                FunctionHelper.getWallpaperPhotoFolder(applicationContext),
                                currentSetFileName
                            )
                            val requestBuilder = requestManager.load(file)
                                .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(BlurTransformation())
                            requestBuilder.into(binding.callWallpaperImageView)
                        }
                    }
                    else -> {
                        val currentSetFileName =
                            Preferences.getCurrentSetFileName(applicationContext)
                        if (currentSetFileName != null) {
                            val requestManager = Glide.with(applicationContext)
                            val file = File(
                                FunctionHelper.getWallpaperPhotoFolder(applicationContext),
                                currentSetFileName
                            )
                            val requestBuilder =
                                requestManager.load(file).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            requestBuilder.into(binding.callWallpaperImageView)
                        }
                    }
                }
            }
            WallpaperType.SYSTEM -> {
                when {
                    Preferences.isBlurEnable(applicationContext) -> when {
                        // Reading the system wallpaper drawable is gated on READ_EXTERNAL_STORAGE.
                        // Without it, both the blurred and plain branches show wp_0 instead, and
                        // the blur setting is ignored.
                        FunctionHelper.hasPermission(
                            applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE
                        ) -> Glide.with(applicationContext)
                            .load(WallpaperManager.getInstance(this).drawable)
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(BlurTransformation()).into(binding.callWallpaperImageView)
                        else -> Glide.with(applicationContext).load(R.drawable.wp_0)
                            .into(binding.callWallpaperImageView)
                    }
                    else -> when {
                        FunctionHelper.hasPermission(
                            applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE
                        ) -> Glide.with(applicationContext)
                            .load(WallpaperManager.getInstance(this).drawable).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.callWallpaperImageView)
                        else -> Glide.with(applicationContext).load(R.drawable.wp_0)
                            .into(binding.callWallpaperImageView)
                    }
                }
            }
            WallpaperType.VIDEO -> {
                val currentSetFileName: String? =
                    Preferences.getCurrentSetFileName(applicationContext)
                if (currentSetFileName != null) {
                    val folder = FunctionHelper.getWallpaperVideoFolder(applicationContext)
                    val file = File(folder, currentSetFileName)
                    // start() is called before preparation finishes. The video view starts once it
                    // is ready, and the prepared listener set next is already in place when the
                    // asynchronous preparation completes.
                    binding.callWallpaperVideoView.setVideoPath(file.absolutePath)
                    binding.callWallpaperVideoView.start()
                    binding.callWallpaperVideoView.setOnPreparedListener(
                        VideoScaleOnPreparedListener(this)
                    )
                }
                // Made visible even when no file name is stored, in which case the video view
                // shows no video.
                binding.callWallpaperVideoView.visibility = View.VISIBLE
            }
            else -> {
                val requestBuilder =
                    Glide.with(applicationContext).load(R.drawable.wp_0)
                requestBuilder.into(binding.callWallpaperImageView)
            }
        }
        // The timeout is in milliseconds: 600000 ms is 10 minutes, after which the system releases
        // the lock on its own. The isHeld check keeps a second acquire from stacking on the same
        // lock.
        wakeLock?.let {
            if (!it.isHeld) {
                it.acquire(600000)
            }
        }

        binding.callerInfoGroup.visibility = View.VISIBLE
        binding.incomingCallGroup.visibility = View.VISIBLE

        // slider
        if (Preferences.getCallButtonType(applicationContext) == TransitionType.SLIDE) {
            binding.callRejectIC.visibility = View.GONE
            binding.callAcceptIC.visibility = View.GONE
            binding.callAcceptLottie.visibility = View.GONE
            binding.callRejectLottie.visibility = View.GONE
            binding.callAcceptTV.visibility = View.GONE
            binding.callRejectTV.visibility = View.GONE

            binding.sliderGroup.visibility = View.VISIBLE

            val slideLayoutRunnable = SlideLayoutRunnable(this, 0)
            binding.sliderIC.post(slideLayoutRunnable)
        } else if (Preferences.getCallButtonType(applicationContext) == TransitionType.DOWNLOAD) {
            // DOWNLOAD uses the button set saved under callCategoryId. A missing folder, missing
            // files or a failed animation all end in showDefaultButtons.
            val callCategoryId = Preferences.getCallButtonId(applicationContext)
            binding.callAcceptTV.visibility = View.VISIBLE
            binding.callRejectTV.visibility = View.VISIBLE
            binding.sliderGroup.visibility = View.GONE

            val callIncomingButtonIDFolder =
                FunctionHelper.getCallButtonIDFolder(applicationContext, callCategoryId)
            if (callIncomingButtonIDFolder != null && callIncomingButtonIDFolder.exists()) {
                // The match is case-sensitive. A type of "lottie_v2" takes the Lottie path, while
                // "Lottie" falls through to the WebP files.
                if (Preferences.getCallButtonAnimationType(applicationContext)?.contains("lottie", false) == true) {
                    val callButtonIDFolder = FunctionHelper.getCallButtonIDFolder(applicationContext, callCategoryId)
                    val incomingAnimationFile = File(callButtonIDFolder, "incoming_answer.json")

                    val callButtonIDFolder2 = FunctionHelper.getCallButtonIDFolder(applicationContext, callCategoryId)
                    val declineAnimationFile = File(callButtonIDFolder2, "incoming_decline.json")
                    // Both JSON files must exist. If only one is present, neither animation is
                    // used, so the accept and decline sides never mix styles.
                    if (incomingAnimationFile.exists() && declineAnimationFile.exists()) {
                        binding.callRejectIC.visibility = View.GONE
                        binding.callAcceptIC.visibility = View.GONE
                        binding.callAcceptLottie.visibility = View.VISIBLE
                        binding.callRejectLottie.visibility = View.VISIBLE
                        try {
                            val receiveJsonString = FunctionHelper.readFromFile(incomingAnimationFile.absolutePath)
                            val receiveLottieDrawable = LottieDrawable()
                            // A null cache key means the parsed composition is not cached. Loading
                            // is asynchronous: the listeners run later, and a failure then
                            // switches the whole screen back to the default buttons even though
                            // the Lottie views were already made visible.
                            LottieCompositionFactory.fromJsonString(receiveJsonString, null)
                                .addListener(FakeCallLottieListener(this, receiveLottieDrawable))
                                .addFailureListener { showDefaultButtons() }
                        } catch (e: IllegalStateException) {
                            showDefaultButtons()
                        }
                        try {
                            val declineJsonString = FunctionHelper.readFromFile(declineAnimationFile.absolutePath)
                            val declineLottieDrawable = LottieDrawable()
                            LottieCompositionFactory.fromJsonString(declineJsonString, null)
                                .addListener(FakeCallDeclineLottieListener(this, declineLottieDrawable))
                                .addFailureListener { showDefaultButtons() }
                        }
                        catch (e: IllegalStateException) {
                            showDefaultButtons()
                        }
                    }
                    else {
                        showDefaultButtons()
                    }
                }
                else {
                    // Static style: the same folder must hold incoming_answer.webp and
                    // incoming_decline.webp. Glide then draws them into the ordinary accept and
                    // decline icons.
                    val acceptStaticAnimationFile = File(FunctionHelper.getCallButtonIDFolder(applicationContext, callCategoryId), "incoming_answer.webp")
                    val declineStaticAnimationFile = File(FunctionHelper.getCallButtonIDFolder(applicationContext, callCategoryId), "incoming_decline.webp")
                    if (acceptStaticAnimationFile.exists() && declineStaticAnimationFile.exists()) {
                        binding.callRejectIC.visibility = View.VISIBLE
                        binding.callAcceptIC.visibility = View.VISIBLE
                        binding.callAcceptLottie.visibility = View.GONE
                        binding.callRejectLottie.visibility = View.GONE
                        val requestBuilder = Glide.with(applicationContext)
                            .load(acceptStaticAnimationFile)
                        requestBuilder.into(binding.callAcceptIC)
                        val requestBuilder2 = Glide.with(applicationContext)
                            .load(declineStaticAnimationFile)
                        requestBuilder2.into(binding.callRejectIC)
                    }
                    else {
                        showDefaultButtons()
                    }
                }
            }
            else {
                showDefaultButtons()
            }
        } else {
            showDefaultButtons()
        }

        // The in-call controls and end button stay hidden until showActiveCall reveals them.
        binding.activeCallGroup.visibility = View.GONE
        binding.callEndIC.visibility = View.GONE
        // Started only after the UI has been set up, so the ringing matches a fully built screen.
        startIncomingCallSound()
    }

    /**
     * Releases everything onCreate and the answer path may have started, then cancels any dialog
     * still showing. All steps run before super.onDestroy.
     */
    override fun onDestroy() {
        stopIncomingCallSound()
        // Released but not set to null. This is harmless only because the activity is being
        // destroyed.
        fakeCallAudio?.release()
        wakeLock?.let {
            // Releasing a lock that the 10-minute timeout already let go would throw, so isHeld is
            // checked first.
            if (it.isHeld) {
                it.release()
            }
        }

        when {
            alertDialog?.isShowing == true -> {
                alertDialog?.cancel()
            }
        }

        when {
            dialog?.isShowing == true -> {
                dialog?.cancel()
            }
        }
        super.onDestroy()
    }

    /**
     * Resets to the built-in accept and decline icons and hides the Lottie views and slider. It
     * can run from the asynchronous Lottie failure listeners, and then undoes visibility set
     * earlier in onCreate. The end-call icon is set here too, so it matches the default style even
     * when the screen falls back after the incoming phase.
     */
    fun showDefaultButtons() {
        binding.callRejectIC.visibility = View.VISIBLE
        binding.callAcceptIC.visibility = View.VISIBLE
        binding.callAcceptLottie.visibility = View.GONE
        binding.callRejectLottie.visibility = View.GONE
        binding.callAcceptTV.visibility = View.VISIBLE
        binding.callRejectTV.visibility = View.VISIBLE
        binding.sliderGroup.visibility = View.GONE
        binding.callAcceptIC.setImageResource(R.drawable.selector_accept_btn)
        binding.callRejectIC.setImageResource(R.drawable.selector_decline_btn)
        binding.callEndIC.setImageResource(R.drawable.selector_decline_btn)
    }

    /**
     * Switches from the incoming layout to the in-call layout. The ringtone is stopped before the
     * voice audio starts, so the two never play together.
     */
    fun showActiveCall() {
        binding.callerInfoGroup.visibility = View.VISIBLE
        binding.activeCallGroup.visibility = View.VISIBLE
        binding.callEndIC.visibility = View.VISIBLE

        binding.incomingCallGroup.visibility = View.GONE
        binding.callRejectIC.visibility = View.GONE
        binding.callAcceptIC.visibility = View.GONE

        binding.callAcceptLottie.visibility = View.GONE
        binding.callRejectLottie.visibility = View.GONE
        binding.callAcceptTV.visibility = View.GONE
        binding.callRejectTV.visibility = View.GONE
        binding.sliderGroup.visibility = View.GONE
        binding.callStateTV.visibility = View.GONE

        stopIncomingCallSound()
        startFakeCallAudio()
        binding.callTimerChronometer.visibility = View.VISIBLE
        // Setting the base to the current elapsed time makes the timer count up from 0:00 at the
        // moment of answering.
        binding.callTimerChronometer.base = SystemClock.elapsedRealtime()
        binding.callTimerChronometer.start()

        // Clears notification 1009 once the call is answered.
        NotificationUtils.removeNotificationFromID(
            this, 1009
        )
    }

    /**
     * Rings the fake call: the default ringtone, or the custom one chosen for fake calls, looped
     * until the call is answered or the screen closes.
     */
    fun startIncomingCallSound() {
        // Stops any previous player first, so calling this again does not leave an earlier
        // ringtone playing.
        stopIncomingCallSound()
        // Only an explicit false from the default-ringtone preference, with an existing custom
        // file, selects the custom ringtone. Otherwise the system default is used, and if the
        // system has none, the call stays silent.
        val uri: Uri = if (Preferences.isFakeCallDefaultRingtoneSelect(applicationContext) == false &&
            FunctionHelper.getFakeRingtoneFile(applicationContext).exists()
        ) {
            Uri.fromFile(FunctionHelper.getFakeRingtoneFile(applicationContext))
        } else {
            RingtoneManager.getActualDefaultRingtoneUri(applicationContext, RingtoneManager.TYPE_RINGTONE) ?: return
        }
        // Preparation is asynchronous, and playback starts in the prepared callback. If setting
        // the data source throws, the player is released and the field cleared.
        try {
            incomingCallSound = MediaPlayer()
            incomingCallSound?.apply {
                setAudioAttributes(
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                )
                setDataSource(applicationContext, uri)
                // Looping keeps the ringtone going until stopIncomingCallSound releases it.
                isLooping = true
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            stopIncomingCallSound()
        }
    }

    /** Plays the voice audio picked in the fake-call audio list (copied into the fake-audio folder). */
    fun startFakeCallAudio() {
        // Returns quietly when no audio is chosen or the chosen file has been removed from the
        // fake-audio folder.
        val name = Preferences.getFakeCallAudioFileName(applicationContext) ?: return
        val file = File(FunctionHelper.getFakeAudioFolder(applicationContext), name)
        if (!file.exists()) return
        try {
            fakeCallAudio = MediaPlayer()
            fakeCallAudio?.apply {
                // Voice-communication usage with speech content routes the audio like a call's
                // voice stream. Looping is not set, so the file plays once.
                setAudioAttributes(
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
                )
                setDataSource(file.absolutePath)
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            fakeCallAudio?.release()
            fakeCallAudio = null
        }
    }

    /**
     * Can be called any number of times: after the first call the field is null and later calls do
     * nothing.
     */
    fun stopIncomingCallSound() {
        incomingCallSound?.release()
        incomingCallSound = null
    }

    /**
     * Closes the screen and removes notification 1009. LaunchBlock also calls this when a quick
     * response is picked.
     */
    fun dismissCall() {
        finish()
        NotificationUtils.removeNotificationFromID(
            this, 1009
        )
    }

    /**
     * The message button's work (run by app.callui.ActionClickListener mode 1 in the screen's
     * lifecycle scope): lists the saved quick responses; picking one declines the fake call, as a
     * real call is declined with a message. The second argument is unused.
     */
    class LaunchBlock(private val activity: FakeCallScreenActivity, private val unused: Any?) :
        suspend (CoroutineScope) -> Unit {
        /**
         * Nothing here suspends. LiveData.observe must run on the main thread, so the scope
         * running this block has to use it. Without a database client or DAO it returns and shows
         * nothing.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            val dao = DatabaseClient.getInstance(activity.applicationContext)?.appDatabase?.quickResponseDao() ?: return
            val liveData = dao.allQuickResponses
            liveData.observe(activity, object : Observer<List<QuickResponseEntity>> {
                override fun onChanged(list: List<QuickResponseEntity>?) {
                    // The observer removes itself on the first delivery, so the dialog is built
                    // from one snapshot and later database changes do not open another.
                    liveData.removeObserver(this)
                    // Responses with null text are dropped. For example, three saved entries with
                    // one null text give a two-item list.
                    val messages = list?.mapNotNull { it.messageText } ?: emptyList()
                    // No dialog is shown when there are no texts or the activity is already
                    // finishing, since a dialog needs a live activity window.
                    if (messages.isEmpty() || activity.isFinishing) return
                    // Stored in the activity's field so onDestroy can cancel it. Picking any item
                    // calls dismissCall, whichever text was chosen.
                    activity.alertDialog = AlertDialog.Builder(activity)
                        .setItems(messages.toTypedArray()) { _, _ -> activity.dismissCall() }
                        .create()
                    activity.alertDialog?.show()
                }
            })
        }
    }

    companion object {

        const val NONE = 0

        @JvmStatic
        fun setLeftMargin(activity: FakeCallScreenActivity, margin: Float) {
            // The slider icon's parent must be a ConstraintLayout, or the cast throws. The float
            // margin is truncated, so 12.7f becomes 12 pixels.
            val layoutParams: ViewGroup.LayoutParams = activity.binding.sliderIC.layoutParams
            layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = margin.toInt()
            // Reassigning the params is what requests a new layout, so the icon moves to the new
            // margin.
            activity.binding.sliderIC.layoutParams = layoutParams
        }
    }

}
