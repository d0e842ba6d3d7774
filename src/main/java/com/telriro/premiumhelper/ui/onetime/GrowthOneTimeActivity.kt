/*
 * Shows a one-time purchase offer screen and decides where the app goes when the screen closes.
 * onCreate picks a theme, reads the stored offer start time to decide whether the 24-hour window
 * has passed, and binds the views. It then starts a coroutine that loads the default and discount
 * offers in parallel, picks one, fills in the prices and starts a countdown. The purchase button
 * relies on selectedOffer, which only that coroutine sets. finish() opens the main or intro screen
 * when the offer was reached from onboarding or replaces it, and onStop cancels the countdown.
 */
package com.telriro.premiumhelper.ui.onetime

import screen.ScreenUtils
import markers.OfferScreen
import monitor.ActivityMonitor
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.util.PHResult
import offers.Offer
import config.Configuration
import analytics.Analytics
import timer.OfferTimer
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class GrowthOneTimeActivity : AppCompatActivity(), OfferScreen, ActivityMonitor.Excluded {

    private lateinit var premiumHelper: PremiumHelper
    /**
     * Null until the loading coroutine assigns either a loaded offer or a Fallback. The purchase
     * button and finish() both read it.
     */
    private var selectedOffer: Offer? = null
    private lateinit var source: String
    private var fromOnboarding: Boolean = false
    /**
     * True for both INSTEAD_ONBOARDING modes of ONBOARDING_MODE. It turns on the legal disclaimer
     * and the extra finish-time tracking.
     */
    private var isInsteadOnboarding: Boolean = false
    /**
     * Computed once in onCreate before any view work. Both the loading coroutine and the title
     * styling read this same value.
     */
    private var offerExpired: Boolean = false

    private var timer: OfferTimer? = null
    private var timerView: TextView? = null

    private var titleText: TextView? = null
    private lateinit var textPrice: TextView
    private var originalPriceText: TextView? = null
    private lateinit var buttonPurchase: TextView
    private lateinit var progressView: View
    private lateinit var buttonClose: View

    override fun finish() {
        if (fromOnboarding || isInsteadOnboarding) {
            val ph = PremiumHelper.getInstance()

            // Tracking when shown in place of onboarding
            if (isInsteadOnboarding) {
                ph.storage.trackOneTimeFinish()
                // Reports available only for a Store offer with non-null details. A Fallback or a
                // still-null selectedOffer gives false.
                val isOfferAvailable = (selectedOffer as? Offer.Store)?.details != null
                ph.tracker.setOneTimeAvailable(isOfferAvailable)
            }
            // When onboarding is enabled, no activity is started here; the rate prompt is flagged
            // unless ONBOARDING_SKIP is set. Otherwise the next screen depends on whether
            // onboarding was completed.
            if (PremiumHelper.getInstance().configuration.get(Configuration.ONBOARDING_ENABLED)) {
                if (!PremiumHelper.getInstance().configuration.get(Configuration.ONBOARDING_SKIP)) {
                    PremiumHelper.getInstance().rateHelper.shouldShowRate = true
                }
            } else {
                if (ph.isOnboardingCompleted()) {
                    startActivity(Intent(this, ph.configuration.activityProvider.getMainActivityClass()))
                } else {
                    startActivity(Intent(this, ph.configuration.activityProvider.getIntroActivityClass()))
                }
            }
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the phOneTimeOfferUiStyle attribute from the base style. A positive resource id
        // selects that style, and anything else falls back to the base theme. This runs before
        // super.onCreate and setContentView so the chosen theme applies to the inflated views.
        val typedArray = obtainStyledAttributes(R.style.Theme_GrowthOneTime_PremiumHelper, intArrayOf(R.attr.phOneTimeOfferUiStyle))
        val resId = typedArray.getResourceId(0, -1)
        if (resId > 0) setTheme(resId) else setTheme(R.style.Theme_GrowthOneTime_PremiumHelper)
        typedArray.recycle()

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // 1. Init data
        fromOnboarding = intent?.getBooleanExtra("from_onboarding", false) ?: false
        isInsteadOnboarding = PremiumHelper.getInstance().configuration.get(Configuration.ONBOARDING_MODE).let {
            (it == Configuration.OnboardingMode.INSTEAD_ONBOARDING) || (it == Configuration.OnboardingMode.INSTEAD_ONBOARDING_FORCED)
        }
        premiumHelper = PremiumHelper.getInstance()

        // 2. Check Offer Expiration locally
        val preferences = premiumHelper.settings.storage.preferencesExposed
        // Stored in milliseconds. A value of 0 means no start time has been recorded.
        val startTime = preferences.getLong("one_time_offer_start_time", 0L)

        // A start time of 0 never counts as expired. Example: with startTime 1,000,000 and a
        // 86,400,000 ms window, the offer is expired once the clock passes 87,400,000.
        offerExpired = startTime > 0L && (startTime + 24 * 60 * 60 * 1000L) < System.currentTimeMillis()

        setContentView(premiumHelper.configuration.getLayout())
        supportActionBar?.hide()

        source = intent?.getStringExtra("source") ?: "one_time"

        // 3. Init Views
        progressView = findViewById(R.id.offerProgress)
        titleText = findViewById(R.id.title)

        timerView = findViewById(R.id.timerView)
        textPrice = findViewById(R.id.priceTextView)
        originalPriceText = findViewById(R.id.originalPriceText)
        buttonPurchase = findViewById(R.id.purchaseButton)
        buttonClose = findViewById(R.id.closeButton)

        if (isInsteadOnboarding) {
            with(findViewById<TextView>(R.id.phTvLegalDisclaimer)) {
                text = HtmlCompat.fromHtml(
                    getString(
                        R.string.ph_one_time_offer_disclaimer,
                        premiumHelper.configuration.get(Configuration.ONE_TIME_PRICE),
                        premiumHelper.configuration.get(Configuration.ONE_TIME_ORIGINAL_PRICE)
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                movementMethod = LinkMovementMethod.getInstance()
                isVisible = true
            }
        }

        originalPriceText?.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        buttonClose.setOnClickListener { finish() }

        // Keep the close button and the content clear of the system bars
        val closeButton = buttonClose
        // Insets go to the first child of the content view. The close button gets the left and top
        // insets as margins. The container is padded left, right and bottom but not top, so the
        // content can extend under the status bar. The insets are returned rather than consumed.
        findViewById<ViewGroup>(android.R.id.content).getChildAt(0)?.let { container ->
            ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                (closeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.leftMargin = systemBars.left
                    params.topMargin = systemBars.top
                    closeButton.layoutParams = params
                }
                view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
                insets
            }
        }
        ScreenUtils.setupScreen(this)

        buttonPurchase.setOnClickListener {
            // Does nothing while selectedOffer is still null, that is, before loading finishes.
            // After a failed load, the purchase runs with the Fallback offer.
            lifecycleScope.launchWhenCreated {
                selectedOffer?.let { offer ->
                    premiumHelper.tracker.trackOfferPurchase(offer.id, source)
                    purchase(
                        activity = this@GrowthOneTimeActivity,
                        offer = offer,
                        productId = premiumHelper.configuration.getActiveOfferId(false),
                        callback = object : PurchaseCallback {
                            override fun onPurchaseCompleted(purchaseInfo: PurchaseInfo) {
                                showConfetti()
                                premiumHelper.tracker.trackOfferPurchaseSuccess(offer.id, source)
                                finish()
                            }

                            override fun onOfferCancelled() {
                                // Do nothing
                            }
                        }
                    )
                }
            }
        }

        // Show the loader while the offers are loading
        progressView.isVisible = true
        buttonPurchase.isVisible = true

        // Launch loading logic
        lifecycleScope.launchWhenCreated {
            Analytics.getInstance().startScreen()
            Analytics.getInstance().screenTracker?.screenName = "growth_one_time_offer"

            // Fetch offers data asynchronously
            val offers = awaitAll(
                async { premiumHelper.offers.loadOffer(Configuration.DEFAULT_OFFER_ID) },
                async { premiumHelper.offers.loadOffer(Configuration.DISCOUNT_OFFER_ID) },
            )

            // If either load fails, the coroutine returns early. The loader stays visible, no
            // prices are filled in and no timer starts.
            if (offers.any { it !is PHResult.Success }) {
                // Fallback if any offer fails to load
                selectedOffer =
                    Offer.Fallback(premiumHelper.configuration.get(Configuration.DEFAULT_OFFER_ID))
                Analytics.getInstance().endScreen()
                return@launchWhenCreated
            }

            // awaitAll returns results in argument order, so index 0 is the default offer and
            // index 1 is the discount offer.
            val defaultOffer = offers[DEFAULT_OFFER_INDEX]
                .let { (it as PHResult.Success<Offer>).value }
            val reducedOffer =
                offers[DEFAULT_OFFER_INDEX + 1].let { (it as PHResult.Success<Offer>).value }

            // Logic: If offer expired previously (check done in onCreate), show reduced. Otherwise default.
            // Note: offerExpired is already calculated in onCreate, so we trust it here.
            selectedOffer = if (offerExpired) reducedOffer else defaultOffer

            // Tracking
            premiumHelper.tracker.trackOfferShown(
                offerId = selectedOffer!!.id,
                source = "one_time"
            )
            // The shown event always uses the source "one_time", while the click event uses the
            // source passed in the intent.
            premiumHelper.tracker.trackOfferClick(
                offerId = selectedOffer!!.id,
                source = source
            )

            // Update UI
            val displayOffer = if (offerExpired) reducedOffer else defaultOffer
            // An Unpriced offer clears the text, and a Fallback sets it to an empty string.
            textPrice.text = when (displayOffer) {
                is Offer.Unpriced -> null
                is Offer.Store -> displayOffer.details.oneTimePurchaseOfferDetails?.formattedPrice
                is Offer.Fallback -> ""
            }

            if (offerExpired) {
                originalPriceText?.isVisible = false
            } else {
                // When the offer has not expired, the struck-through field shows the discount
                // offer's price.
                originalPriceText?.text = when (reducedOffer) {
                    is Offer.Unpriced -> null
                    is Offer.Store -> reducedOffer.details.oneTimePurchaseOfferDetails?.formattedPrice
                    is Offer.Fallback -> ""
                }
            }

            findViewById<TextView?>(R.id.tvOneTimeMessage)?.isVisible = false

            progressView.isVisible = false
            textPrice.isVisible = true
            buttonPurchase.isVisible = true

            Analytics.getInstance().endScreen()

            // Start timer logic only if not expired
            premiumHelper.settings.onOfferShown()
            if (offerExpired) {
                timerView?.isVisible = false
            } else {
                // Reads the start time again after onOfferShown(). Example: with 2 hours elapsed,
                // timeLeft = 86,400,000 − 7,200,000 = 79,200,000 ms.
                val startTime = premiumHelper.storage.preferencesExposed.getLong("one_time_offer_start_time", 0L)
                val endTime = startTime + 24 * 60 * 60 * 1000L
                val timeLeft = endTime - System.currentTimeMillis()

                timer = OfferTimer(timeLeft, this@GrowthOneTimeActivity)
                timer?.start()
                timerView?.isVisible = true
            }
        }

        // Apply Styles based on offerExpired flag
        if (offerExpired) {
            titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            titleText?.isAllCaps = false
        } else {
            titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            titleText?.isAllCaps = true
        }
    }

    override fun onStop() {
        // Stops the countdown once the activity is no longer visible. Nothing in this class
        // restarts it.
        timer?.cancel()
        super.onStop()
    }

    private companion object {
        /**
         * Position of the default offer in the awaitAll result; the discount offer sits at the
         * next index.
         */
        const val DEFAULT_OFFER_INDEX = 0
    }
}
