/*
 * Shows a confirmation screen after a setting has been applied, with the text chosen by the
 * "success_type" extra (1 to 6). onCreate locks the orientation, builds the view binding by
 * looking up each required view, and shows an in-progress message for the type. setupMessage later
 * swaps in the finished message and success animation. This happens right away for users with an
 * active purchase, after the native ad load ends for everyone else, or when the message area is
 * tapped. onDestroy disposes the ad subscription and restores the saved orientation.
 */
package com.dradadex.callscreen.success_screen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.utils.PhUtils
import app.ui.binding.ActivitySuccessBinding
import io.reactivex.disposables.Disposable
import com.dradadex.callscreen.R

class SuccessActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySuccessBinding

    private var adDisposable: Disposable? = null
    /**
     * Replaced in onCreate with the orientation requested before the lock, and read back in
     * onDestroy.
     */
    private var savedOrientation: Int? = DEFAULT_VALUE

    /**
     * Stays 1 when the intent has no "success_type"; a value outside 1 to 6 matches no branch in
     * either when, so the layout's own text stays.
     */
    private var successType = 1

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Can run more than once, from the ad result and from taps on the message layout; each call
     * restarts the success animation and rewrites the text.
     */
    fun setupMessage() {
        binding.loadingAnimation.visibility = View.GONE
        binding.successAnimation.setAnimation(R.raw.success_anim)
        // In Lottie, a repeatCount of 1 plays the animation twice in total: once, then one repeat.
        binding.successAnimation.repeatCount = 1
        binding.successAnimation.playAnimation()
        when (successType) {
            1 -> binding.messageText.text = getString(R.string.call_screen_applied)
            2 -> binding.messageText.text = getString(R.string.ringtone_applied)
            3 -> binding.messageText.text = getString(R.string.fake_caller_info_saved)
            4 -> binding.messageText.text = getString(R.string.caller_name_announcer_saved)
            5 -> binding.messageText.text = getString(R.string.flash_settings_saved)
            6 -> binding.messageText.text = getString(R.string.speed_dial_saved)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current request is stored before it is overwritten, so onDestroy can put it back.
        savedOrientation = requestedOrientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        if (intent.hasExtra("success_type")) {
            this.successType = intent.getIntExtra("success_type", 1)
        }

        // No parent is given; the root must be a CoordinatorLayout, or the cast in the binding
        // constructor throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_success, null, false)
        // Id of the view being looked up; named in the error when it is missing
        var viewId = R.id.cardTop
        // Each lookup sets viewId first, so when a view is missing, viewId names it in the
        // exception below; lookups whose result is discarded only check that the view is present,
        // and the binding keeps nine views.
        val inflated = run {
            val topCard = ViewBindings.findChildViewById<MaterialCardView>(view, viewId) ?: return@run null
            viewId = R.id.animLoading
            val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, viewId) ?: return@run null
            viewId = R.id.animSuccess
            val successAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, viewId) ?: return@run null
            viewId = R.id.appBarSuccess
            ViewBindings.findChildViewById<AppBarLayout>(view, viewId) ?: return@run null
            viewId = R.id.backLayout
            val messageLayout = ViewBindings.findChildViewById<RelativeLayout>(view, viewId) ?: return@run null
            viewId = R.id.btnPrimary
            val primaryButton = ViewBindings.findChildViewById<MaterialButton>(view, viewId) ?: return@run null
            viewId = R.id.btnSecondary
            val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(view, viewId) ?: return@run null
            viewId = R.id.cardMiddle
            ViewBindings.findChildViewById<MaterialCardView>(view, viewId) ?: return@run null
            viewId = R.id.cardHome
            val actionCard = ViewBindings.findChildViewById<MaterialCardView>(view, viewId) ?: return@run null
            viewId = R.id.collapsingSuccess
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, viewId) ?: return@run null
            viewId = R.id.imageBack
            ViewBindings.findChildViewById<AppCompatImageView>(view, viewId) ?: return@run null
            viewId = R.id.layoutSuccess
            ViewBindings.findChildViewById<ConstraintLayout>(view, viewId) ?: return@run null
            viewId = R.id.nestedScrollView
            ViewBindings.findChildViewById<NestedScrollView>(view, viewId) ?: return@run null
            viewId = R.id.txtSuccess1
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@run null
            viewId = R.id.txtSuccess2
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@run null
            viewId = R.id.txtSuccess3
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@run null
            viewId = R.id.txtSuccess4
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@run null
            viewId = R.id.txtMessage
            val messageText = ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@run null
            viewId = R.id.toolbar
            ViewBindings.findChildViewById<Toolbar>(view, viewId) ?: return@run null
            ActivitySuccessBinding(
                view as CoordinatorLayout, topCard, loadingAnimation, successAnimation,
                messageLayout, primaryButton, secondaryButton, actionCard, messageText
            )
        }
        binding = inflated ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(viewId)
        )
        setContentView(binding.root)

        // A tap shows the finished message at once, without waiting for the ad load.
        binding.messageLayout.setOnClickListener { setupMessage() }

        // For example, type 2 shows the setting-ringtone text here and later the ringtone-applied
        // text from setupMessage.
        when (successType) {
            1 -> binding.messageText.text = getString(R.string.setting_call_screen)
            2 -> binding.messageText.text = getString(R.string.setting_ringtone)
            3 -> binding.messageText.text = getString(R.string.saving_caller_info)
            4 -> binding.messageText.text = getString(R.string.saving_caller_name_announcer)
            5 -> binding.messageText.text = getString(R.string.saving_flash_settings)
            6 -> binding.messageText.text = getString(R.string.saving_speed_dial)
        }

        // Without an active purchase, the message waits for the native ad load; once it ends
        // either way, the observer shows the success message. If starting the load throws, the
        // error is recorded and the first message stays.
        if (!PhUtils.hasActivePurchases()) {
            try {
                val nativeAds = PhUtils.loadNativeAdsCommonRx(this)
                // The subscription is kept so onDestroy can dispose of it.
                this.adDisposable = nativeAds.subscribe { _, _ ->
                    setupMessage()
                }
            } catch (e: Exception) {
                // The screen keeps the in-progress text until the message layout is tapped.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            setupMessage()
        }

        // Opening DialerActivity and finishing means Back does not return to this screen.
        binding.secondaryButton.setOnClickListener {
            startActivity(Intent(this, DialerActivity::class.java))
            finish()
        }

        // Only hides the loading animation; the message text is left as it is.
        binding.primaryButton.setOnClickListener {
            binding.loadingAnimation.visibility = View.GONE
        }

        binding.actionCard.setOnClickListener {
            startActivity(Intent(this, DialerActivity::class.java))
            finish()
        }
        // The condition lists exactly the types 1 to 6, so onHappyMoment runs for every known type
        // and for no other value.
        if (successType == 1 || successType == 2 || successType == 5 || successType == 3 || successType == 6 || successType == 4) {
            PhUtils.onHappyMoment(this)
        }
    }

    /**
     * Disposing an ad subscription that is still active stops its observer from calling
     * setupMessage on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        adDisposable?.takeIf { !it.isDisposed }?.let { d ->
            d.dispose()
        }
        // savedOrientation is not null once onCreate has run, so the DEFAULT_VALUE fallback only
        // matters if that never happened.
        requestedOrientation = savedOrientation ?: DEFAULT_VALUE
    }

    /**
     * The Up button closes the screen, and the superclass still decides the returned result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
