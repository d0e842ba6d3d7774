/*
 * Previews a call-screen wallpaper with the chosen call buttons, and stores the choice when the
 * user confirms. onCreate checks and binds the layout, then reads the wallpaper and button types
 * from the launching intent. It then sets up the buttons as static icons, slide-to-answer, or
 * downloaded Lottie or WebP assets, and loads the background through Glide or a VideoView. The
 * fields filled in during onCreate are the state that onOptionsItemSelected later writes to
 * Preferences, so the done action can only save what onCreate managed to read. resetCallButtons is
 * the shared fallback that restores the default static buttons whenever a downloaded asset is
 * missing or fails.
 */
package com.dradadex.callscreen.view_wallpaper

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Chronometer
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import androidx.activity.enableEdgeToEdge
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.custom_views.shinny_textview.ShinnyTextView
import com.dradadex.callscreen.custom_views.switch_button.SwitchButton
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.WallpaperType
import com.dradadex.callscreen.utils.handleInsets
import app.ui.binding.ViewWallpaperBinding
import java.io.File
import app.transition.TransitionType
import ui.wallpaper.DeclineCompositionResultListener
import ui.wallpaper.AcceptCompositionResultListener
import ui.wallpaper.VideoWallpaperPreparedListener
import ui.wallpaper.WallpaperHistoryCallback
import transformations.BlurTransformation

class ViewWallpaperActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other member reads it; reading it earlier throws
     * UninitializedPropertyAccessException, since it is lateinit.
     */
    lateinit var binding: ViewWallpaperBinding

    /**
     * Null until parsed from the intent, and it stays null when the required extras are absent;
     * every when on it then falls into an empty or clearing branch.
     */
    var wallpaperType: WallpaperType? = null
    /**
     * Chooses which button style onCreate shows and which button preferences the done action
     * writes.
     */
    var callButtonType: TransitionType? = null
    /**
     * Read only for TransitionType.DOWNLOAD, where it picks the asset folder and is saved together
     * with the button type.
     */
    var callButtonId: String? = null
    /**
     * Matched against "lottie" to choose between JSON animations and WebP icons; a null value
     * takes the WebP path.
     */
    var callButtonAnimType: String? = null
    /**
     * Starts empty; only GALLERY, PHOTO and VIDEO set it, and the done action saves it only for
     * PHOTO and VIDEO.
     */
    var wallpaperFileName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the window is already edge to edge when the content
        // view is attached.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        // Inflated by hand rather than through a generated inflate method, so each child is looked
        // up and checked below before the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_view_wallpaper, null, false)

        // Every view of the layout is required; the first one missing is reported
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Lookups whose result is kept feed the binding constructor. The rest are only checked for
        // presence, so a layout missing any of them fails at once, with the resource name in the
        // message.
        val btnIncomingAccept = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btnIncomingAccept)
            ?: missingView(R.id.btnIncomingAccept)
        val btnIncomingDecline = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btnIncomingDecline)
            ?: missingView(R.id.btnIncomingDecline)
        val groupEnableBlur = ViewBindings.findChildViewById<Group>(view, R.id.group_enable_blur)
            ?: missingView(R.id.group_enable_blur)
        val groupSlideToAnswerLayout = ViewBindings.findChildViewById<Group>(view, R.id.groupSlideToAnswerLayout)
            ?: missingView(R.id.groupSlideToAnswerLayout)
        // The result is discarded: the guideline must exist in the layout, but this activity never
        // touches it.
        ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineCenterVertical)
            ?: missingView(R.id.guidelineCenterVertical)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView_accept_anchor)
            ?: missingView(R.id.imageView_accept_anchor)
        val imgBackground = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgBackground)
            ?: missingView(R.id.imgBackground)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgContactPicture)
            ?: missingView(R.id.imgContactPicture)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgMessage)
            ?: missingView(R.id.imgMessage)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgOverlay)
            ?: missingView(R.id.imgOverlay)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgRemindMe)
            ?: missingView(R.id.imgRemindMe)
        val lotteIncomingAccept = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lotte_incoming_accept)
            ?: missingView(R.id.lotte_incoming_accept)
        val lotteIncomingDecline = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lotte_incoming_decline)
            ?: missingView(R.id.lotte_incoming_decline)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.slide_to_answer_background)
            ?: missingView(R.id.slide_to_answer_background)
        val switchEnableBlur = ViewBindings.findChildViewById<SwitchButton>(view, R.id.switch_enable_blur)
            ?: missingView(R.id.switch_enable_blur)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_label_enable_blur_wallpaper)
            ?: missingView(R.id.text_label_enable_blur_wallpaper)
        ViewBindings.findChildViewById<ShinnyTextView>(view, R.id.text_slide_to_answer)
            ?: missingView(R.id.text_slide_to_answer)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val txtBtnAccept = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtBtnAccept)
            ?: missingView(R.id.txtBtnAccept)
        val txtBtnDecline = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtBtnDecline)
            ?: missingView(R.id.txtBtnDecline)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtCallNumber)
            ?: missingView(R.id.txtCallNumber)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtCallState)
            ?: missingView(R.id.txtCallState)
        ViewBindings.findChildViewById<Chronometer>(view, R.id.txtCallTimer)
            ?: missingView(R.id.txtCallTimer)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtCallerName)
            ?: missingView(R.id.txtCallerName)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt_decline)
            ?: missingView(R.id.txt_decline)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtMessage)
            ?: missingView(R.id.txtMessage)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtRemindMe)
            ?: missingView(R.id.txtRemindMe)
        val videoBackground = ViewBindings.findChildViewById<VideoView>(view, R.id.videoBackground)
            ?: missingView(R.id.videoBackground)

        // The binding holds only the views the activity changes later. The cast requires the
        // layout root to be a ConstraintLayout and throws ClassCastException otherwise.
        binding = ViewWallpaperBinding(
            view as ConstraintLayout, btnIncomingAccept, btnIncomingDecline, groupEnableBlur,
            groupSlideToAnswerLayout, imgBackground, lotteIncomingAccept, lotteIncomingDecline,
            switchEnableBlur, toolbar, txtBtnAccept, txtBtnDecline, videoBackground
        )
        setContentView(binding.root)

        // Making the toolbar the action bar is what lets the options menu and the up arrow appear
        // on it.
        setSupportActionBar(binding.toolbar)

        handleInsets()

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(getString(R.string.wallpaper))
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        // Both extras are required. finish() does not return from onCreate, so without them the
        // method still runs to the end with both types null, and the else branches of both when
        // blocks leave the views untouched.
        if (intent.hasExtra("wallpaper_type") && intent.hasExtra("call_button_type")) {
            // An unknown name makes valueOf throw IllegalArgumentException, which is caught here;
            // for example "ABC" becomes RESOURCE. A null string skips valueOf and leaves the type
            // null.
            wallpaperType = try {
                intent.getStringExtra("wallpaper_type")?.let { WallpaperType.valueOf(it) }
            } catch (e: Exception) {
                WallpaperType.RESOURCE
            }
            // Same rule for the button type: any name that is not a TransitionType constant
            // becomes DEFAULT.
            callButtonType = try {
                intent.getStringExtra("call_button_type")?.let { TransitionType.valueOf(it) }
            } catch (e: Exception) {
                TransitionType.DEFAULT
            }
            if (intent.hasExtra("call_button_id")) {
                callButtonId = intent.getStringExtra("call_button_id")
            }
            if (intent.hasExtra("call_button_anim_type")) {
                callButtonAnimType = intent.getStringExtra("call_button_anim_type")
            }
        } else {
            finish()
        }

        // The switch starts from the stored preference; the done action later reads its current
        // state to save the blur setting.
        val enable_blur = Preferences.isBlurEnable(applicationContext)
        binding.switchEnableBlur.isChecked = enable_blur
        binding.switchEnableBlur.setOnCheckedChangeListener(WallpaperHistoryCallback(this))

        // Exactly one button style is made visible: slide-to-answer, default static icons, or
        // downloaded assets. A null type keeps whatever visibility the layout declares.
        when (callButtonType) {
            // Slide mode hides every tap button, image or Lottie, together with their labels, and
            // shows the slide group instead.
            TransitionType.SLIDE -> {
                binding.btnIncomingAccept.isGone = true
                binding.btnIncomingDecline.isGone = true
                binding.lotteIncomingAccept.isGone = true
                binding.lotteIncomingDecline.isGone = true
                binding.txtBtnAccept.isGone = true
                binding.txtBtnDecline.isGone = true
                binding.groupSlideToAnswerLayout.isVisible = true
            }

            TransitionType.DEFAULT -> resetCallButtons()

            TransitionType.DOWNLOAD -> {
                binding.txtBtnAccept.isVisible = true
                binding.txtBtnDecline.isVisible = true
                binding.groupSlideToAnswerLayout.isGone = true

                // A null or nonexistent folder for callButtonId means the downloaded assets are
                // unavailable, so the default buttons are used.
                val files_dir = FunctionHelper.getCallButtonIDFolder(applicationContext, callButtonId)

                if (files_dir != null && files_dir.exists()) {

                    // This match is case-sensitive, because ignoreCase is false. "lottie_anim"
                    // takes the JSON path, while "Lottie" or null takes the WebP path.
                    if (callButtonAnimType?.contains("lottie", false) == true) {
                        val accept_lottie_file = File(
                            FunctionHelper.getCallButtonIDFolder(applicationContext, callButtonId),
                            "incoming_answer.json"
                        )
                        val decline_lottie_file = File(
                            FunctionHelper.getCallButtonIDFolder(applicationContext, callButtonId),
                            "incoming_decline.json"
                        )

                        // Both animation files must exist; if either is missing, both buttons fall
                        // back to the default icons.
                        if (accept_lottie_file.exists() && decline_lottie_file.exists()) {
                            binding.btnIncomingAccept.isGone = true
                            binding.btnIncomingDecline.isGone = true
                            binding.lotteIncomingAccept.isVisible = true
                            binding.lotteIncomingDecline.isVisible = true

                            // Each composition is parsed on its own. An IllegalStateException from
                            // reading, or a parse failure reported by the task, triggers the
                            // fallback, and that fallback hides both Lottie views.
                            try {
                                // With a null cache key the composition is parsed fresh and not
                                // kept in Lottie's cache. On success it goes to the listener,
                                // which is built with a new LottieDrawable.
                                val jsonString = FunctionHelper.readFromFile(accept_lottie_file.absolutePath)
                                LottieCompositionFactory.fromJsonString(
                                    jsonString, null
                                ).addListener(
                                    AcceptCompositionResultListener(this, LottieDrawable())
                                ).addFailureListener { resetCallButtons() }
                            } catch (e: IllegalStateException) {
                                resetCallButtons()
                            }

                            try {
                                // Parsed separately from the accept animation, so a failure here
                                // still resets both buttons even after the accept composition
                                // succeeded.
                                val jsonString = FunctionHelper.readFromFile(decline_lottie_file.absolutePath)
                                LottieCompositionFactory.fromJsonString(
                                    jsonString, null
                                ).addListener(
                                    DeclineCompositionResultListener(this, LottieDrawable())
                                ).addFailureListener { resetCallButtons() }
                            } catch (e: IllegalStateException) {
                                resetCallButtons()
                            }

                        } else {
                            resetCallButtons()
                        }
                    } else {
                        val accept_icon_file = File(
                            FunctionHelper.getCallButtonIDFolder(applicationContext, callButtonId),
                            "incoming_answer.webp"
                        )
                        val decline_icon_file = File(
                            FunctionHelper.getCallButtonIDFolder(applicationContext, callButtonId),
                            "incoming_decline.webp"
                        )

                        // WebP icons need both files. Glide then replaces the default selector
                        // images in the image buttons, and the Lottie views stay hidden.
                        if (accept_icon_file.exists() && decline_icon_file.exists()) {
                            binding.btnIncomingAccept.isVisible = true
                            binding.btnIncomingDecline.isVisible = true
                            binding.lotteIncomingAccept.isGone = true
                            binding.lotteIncomingDecline.isGone = true

                            Glide.with(applicationContext).load(accept_icon_file)
                                .into(binding.btnIncomingAccept)
                            Glide.with(applicationContext).load(decline_icon_file)
                                .into(binding.btnIncomingDecline)
                        } else {
                            resetCallButtons()
                        }
                    }
                } else {
                    resetCallButtons()
                }
            }

            else -> {}
        }

        // Only SYSTEM, GALLERY and PHOTO show the blur switch, matching the types whose blur
        // setting the done action saves.
        when (wallpaperType) {
            WallpaperType.RESOURCE -> {
                binding.groupEnableBlur.isGone = true
                // RESOURCE always shows the bundled wp_0 drawable, with no crop options and no
                // blur.
                Glide.with(applicationContext).load(R.drawable.wp_0).into(binding.imgBackground)
            }

            WallpaperType.SYSTEM -> {
                binding.groupEnableBlur.isVisible = true
                val drawable = FunctionHelper.getSystemWallpaperDrawable(this)
                // temp holds either the system drawable or the fallback resource id; Glide's
                // untyped load call accepts both.
                val temp = drawable ?: R.drawable.wp_0
                val requestBuilder = Glide.with(applicationContext).asDrawable().load(temp)

                // Blur radius 5 is applied only if the preference was on when the screen opened,
                // because the request is built once, here.
                val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                if (Preferences.isBlurEnable(applicationContext)) {
                    // transform changes requestOptions in place, so its return value need not be
                    // kept.
                    requestOptions.transform(BlurTransformation(5))
                }
                requestBuilder.apply(requestOptions).into(binding.imgBackground)
            }

            WallpaperType.GALLERY -> {
                binding.groupEnableBlur.isVisible = true
                // GALLERY always reads the fixed file "tempbg" from the wallpaper photo folder; no
                // extra supplies the name.
                wallpaperFileName = "tempbg"
                val requestBuilder =
                    Glide.with(applicationContext).load(
                        wallpaperFileName?.let {
                            File(
                                FunctionHelper.getWallpaperPhotoFolder(applicationContext),
                                it
                            )
                        }
                    )
                val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                if (Preferences.isBlurEnable(applicationContext)) {
                    requestOptions.transform(BlurTransformation(5))
                }
                requestBuilder.apply(requestOptions).into(binding.imgBackground)
            }

            WallpaperType.PHOTO -> {
                binding.groupEnableBlur.isVisible = true
                // PHOTO requires wallpaper_file_name; without it the activity finishes and no
                // background is loaded.
                if (intent.hasExtra("wallpaper_file_name")) {
                    wallpaperFileName = intent.getStringExtra("wallpaper_file_name")
                    val requestBuilder =
                        Glide.with(applicationContext)
                            .load(
                                wallpaperFileName?.let {
                                    File(
                                        FunctionHelper.getWallpaperPhotoFolder(applicationContext),
                                        it
                                    )
                                }
                            )
                    val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    if (Preferences.isBlurEnable(applicationContext)) {
                        requestOptions.transform(
                            BlurTransformation(5)
                        )
                    }
                    requestBuilder.apply(requestOptions).into(binding.imgBackground)
                } else {
                    finish()
                }

            }

            WallpaperType.VIDEO -> {
                binding.groupEnableBlur.isGone = true
                if (intent.hasExtra("wallpaper_file_name")) {
                    // The string template turns a null extra into the text "null", so
                    // wallpaperFileName is never null here and the !! below cannot throw.
                    wallpaperFileName = "${intent.getStringExtra("wallpaper_file_name")}"
                    val wallpaper_file = File(
                        FunctionHelper.getWallpaperVideoFolder(applicationContext),
                        wallpaperFileName!!
                    )
                    binding.videoBackground.setVideoPath(
                        wallpaper_file.absolutePath
                    )
                    // Calling start() before preparation is accepted: VideoView records the
                    // request and plays once the file is prepared. The prepared listener is
                    // registered right after.
                    binding.videoBackground.start()
                    binding.videoBackground.setOnPreparedListener(
                        VideoWallpaperPreparedListener(this)
                    )
                    binding.videoBackground.isVisible = true
                } else {
                    finish()
                }
            }

            else -> {}
        }
    }

    /**
     * Returning true shows the R.menu.bg items, whose ids action_done and action_cancel are
     * handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.bg, menu)
        return true
    }

    /**
     * Each handled item returns true; any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.action_done -> {
                // The wallpaper type is written even when null, before the type-specific values
                // below.
                Preferences.setWallpaperType(applicationContext, wallpaperType)

                // SYSTEM, GALLERY and PHOTO save the blur switch, and PHOTO and VIDEO save the
                // file name. RESOURCE and a null type clear the file name, while SYSTEM and
                // GALLERY leave the stored file name as it was.
                when (wallpaperType) {
                    WallpaperType.SYSTEM, WallpaperType.GALLERY -> {
                        Preferences.setBlurEnable(applicationContext, binding.switchEnableBlur.isChecked)
                    }

                    WallpaperType.PHOTO -> {
                        Preferences.setBlurEnable(applicationContext, binding.switchEnableBlur.isChecked)
                        Preferences.setCurrentSetFileName(applicationContext, wallpaperFileName)
                    }

                    WallpaperType.VIDEO -> {
                        Preferences.setCurrentSetFileName(applicationContext, wallpaperFileName)
                    }

                    else -> {
                        Preferences.setCurrentSetFileName(applicationContext, null)
                    }
                }

                // DOWNLOAD also stores the id and animation type that located its assets; a null
                // button type stores nothing.
                when (callButtonType) {
                    TransitionType.SLIDE -> {
                        Preferences.setCallButtonType(applicationContext, TransitionType.SLIDE)
                    }
                    TransitionType.DEFAULT -> {
                        Preferences.setCallButtonType(applicationContext, TransitionType.DEFAULT)
                    }
                    TransitionType.DOWNLOAD -> {
                        Preferences.setCallButtonType(applicationContext, TransitionType.DOWNLOAD)
                        Preferences.setCallButtonId(applicationContext, callButtonId)
                        Preferences.setCallButtonAnimationType(applicationContext, callButtonAnimType)
                    }
                    else -> {}
                }

                // success_type 1 is passed to SuccessActivity. This screen then finishes, so Back
                // does not return to the preview.
                val intent = Intent(applicationContext, SuccessActivity::class.java)
                    .putExtra("success_type", 1)
                startActivity(intent)
                finish()
                return true
            }

            R.id.action_cancel -> {
                // Cancel writes no preferences; it only calls PhUtils before finishing.
                PhUtils.showInterstitialAdOnNextActivity(this)
                finish()
                return true
            }

            // The toolbar up arrow leaves without saving anything.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Restores the default tap buttons: static selector images and visible labels, with the Lottie
     * and slide views hidden. It serves DEFAULT and is the fallback whenever a downloaded asset is
     * missing or fails to parse, so it overrides any Lottie views shown earlier.
     */
    fun resetCallButtons() {
        binding.btnIncomingAccept.isVisible = true
        binding.btnIncomingDecline.isVisible = true
        binding.lotteIncomingAccept.isGone = true
        binding.lotteIncomingDecline.isGone = true
        binding.txtBtnAccept.isVisible = true
        binding.txtBtnDecline.isVisible = true
        binding.groupSlideToAnswerLayout.isGone = true
        binding.btnIncomingAccept.setImageResource(R.drawable.selector_accept_btn)
        binding.btnIncomingDecline.setImageResource(R.drawable.selector_decline_btn)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
