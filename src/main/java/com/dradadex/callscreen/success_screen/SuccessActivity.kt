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

/**
 * Shown after an action completes. The "success_type" extra (1 to 6) picks the message text; other
 * values keep the layout's text.
 */
class SuccessActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySuccessBinding

    private var adDisposable: Disposable? = null
    /**
     * Holds the orientation from before onCreate locks it, so onDestroy can put it back.
     */
    private var savedOrientation: Int? = DEFAULT_VALUE

    private var successType = 1

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Hides the loading animation and plays the success animation with repeatCount 1, so it runs
     * twice. It then swaps in a second message for the type; types outside 1 to 6 leave the text
     * unchanged.
     */
    fun setupMessage() {
        binding.loadingAnimation.visibility = View.GONE
        binding.successAnimation.setAnimation(2131820560)
        binding.successAnimation.repeatCount = 1
        binding.successAnimation.playAnimation()
        when (successType) {
            1 -> binding.messageText.text = getString(2131887006)
            2 -> binding.messageText.text = getString(2131886713)
            3 -> binding.messageText.text = getString(2131886271)
            4 -> binding.messageText.text = getString(2131886269)
            5 -> binding.messageText.text = getString(2131886417)
            6 -> binding.messageText.text = getString(2131886795)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the lock is applied; reading it afterwards would save the locked value.
        savedOrientation = requestedOrientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        // With no extra, successType stays 1.
        if (intent.hasExtra("success_type")) {
            this.successType = intent.getIntExtra("success_type", 1)
        }

        val view = layoutInflater.inflate(2131558461, null, false)
        // Id of the view being looked up; named in the error when it is missing
        var viewId = 2131361867
        // viewId is set before each lookup, so when one returns null, viewId names the view that
        // was missing. Lookups whose results are unused still make those views required.
        val inflated = run {
            val topCard = ViewBindings.findChildViewById<MaterialCardView>(view, viewId) ?: return@run null
            viewId = 2131361955
            val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, viewId) ?: return@run null
            viewId = 2131361956
            val successAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, viewId) ?: return@run null
            viewId = 2131361959
            ViewBindings.findChildViewById<AppBarLayout>(view, viewId) ?: return@run null
            viewId = 2131361994
            val messageLayout = ViewBindings.findChildViewById<RelativeLayout>(view, viewId) ?: return@run null
            viewId = 2131362037
            val primaryButton = ViewBindings.findChildViewById<MaterialButton>(view, viewId) ?: return@run null
            viewId = 2131362038
            val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(view, viewId) ?: return@run null
            viewId = 2131362080
            ViewBindings.findChildViewById<MaterialCardView>(view, viewId) ?: return@run null
            viewId = 2131362081
            val actionCard = ViewBindings.findChildViewById<MaterialCardView>(view, viewId) ?: return@run null
            viewId = 2131362111
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, viewId) ?: return@run null
            viewId = 2131362392
            ViewBindings.findChildViewById<AppCompatImageView>(view, viewId) ?: return@run null
            viewId = 2131362637
            ViewBindings.findChildViewById<ConstraintLayout>(view, viewId) ?: return@run null
            viewId = 2131362906
            ViewBindings.findChildViewById<NestedScrollView>(view, viewId) ?: return@run null
            viewId = 2131363250
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@run null
            viewId = 2131363251
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@run null
            viewId = 2131363255
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@run null
            viewId = 2131363256
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@run null
            viewId = 2131363262
            val messageText = ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@run null
            viewId = 2131363289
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

        binding.messageLayout.setOnClickListener { setupMessage() }

        when (successType) {
            1 -> binding.messageText.text = getString(2131886755)
            2 -> binding.messageText.text = getString(2131886753)
            3 -> binding.messageText.text = getString(2131886750)
            4 -> binding.messageText.text = getString(2131886748)
            5 -> binding.messageText.text = getString(2131886752)
            6 -> binding.messageText.text = getString(2131886754)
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
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            setupMessage()
        }

        binding.secondaryButton.setOnClickListener {
            startActivity(Intent(this, DialerActivity::class.java))
            finish()
        }

        binding.primaryButton.setOnClickListener {
            binding.loadingAnimation.visibility = View.GONE
        }

        binding.actionCard.setOnClickListener {
            startActivity(Intent(this, DialerActivity::class.java))
            finish()
        }
        // Covers every type from 1 to 6; any other value skips the happy-moment call.
        if (successType == 1 || successType == 2 || successType == 5 || successType == 3 || successType == 6 || successType == 4) {
            PhUtils.onHappyMoment(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips an observer that is already disposed.
        adDisposable?.takeIf { !it.isDisposed }?.let { d ->
            d.dispose()
        }
        // savedOrientation is set in onCreate, so the DEFAULT_VALUE fallback is used only when it
        // is null.
        requestedOrientation = savedOrientation ?: DEFAULT_VALUE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
