/*
 * Runs the settings screen for the caller name announcer. It inflates the layout, checks that
 * every expected child view exists, and packs the views into a binding before showing it. Each
 * saved announcer preference is read once in onCreate and copied into the switches, sliders, text
 * fields and labels, with a fallback where a value is absent, and each row and button gets its own
 * listener object. Picker screens report back through onActivityResult, keyed by request code,
 * which updates the count, language or duration and its label. The text-to-speech engine held in a
 * field is released when the activity is destroyed.
 */
package com.dradadex.callscreen.caller_name_announcer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.custom_views.switch_button.SwitchButton
import com.dradadex.callscreen.utils.Constants
import com.dradadex.callscreen.utils.Preferences
import com.telriro.ads.PhShimmerBannerAdView
import app.ui.binding.ActivityCallerNameAnnouncerBinding
import ui.listeners.ActionClickListener
import ui.listeners.ActionClickListener2
import ui.listeners.ActivityClickListener
import ui.listeners.ActivityClickListener2
import ui.listeners.ActivityNavigationListener
import ui.listeners.AppBarOffsetListener
import ui.listeners.ClickListener
import ui.listeners.SilentToggleListener
import ui.listeners.SpeakNameToggleListener
import ui.listeners.SpeakNumberToggleListener
import ui.listeners.VibrateToggleListener
import java.util.Locale

class TorneTroActivity : BaseOnBackPressActivity() {
    companion object {
        const val initialIndex = 0

        /**
         * Maps a slider value to a speech rate by dividing by 50, with a floor of 0.1. For
         * example, 50 gives 1.0, 75 gives 1.5, and 2 gives 0.04, which is raised to 0.1. It is the
         * inverse of the times-50 step that fills the sliders in onCreate, so a stored rate of 1.5
         * survives the round trip.
         */
        fun toSpeechRate(rate: Float): Float {
            var speechRate = (rate / 50)
            if (speechRate < 0.1) speechRate = 0.1f
            return speechRate
        }
    }

    /**
     * Assigned in onCreate before any listener is attached, so it is ready for every later use;
     * reading it before then throws.
     */
    lateinit var binding: ActivityCallerNameAnnouncerBinding

    /**
     * Nothing in this class assigns an engine; onDestroy only releases whatever is held here.
     */
    var textToSpeech: TextToSpeech? = null

    /**
     * Holds a value from Constants.lorbeNexNumber once a pick comes back, or the stored
     * preference, or 1 when that preference is absent.
     */
    var announcerNumber: Int? = null

    var announcerDuration: Int? = null

    /**
     * May stay null when no language is stored; the language label then receives null for both
     * language and country.
     */
    var speakLocale: Locale? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null parent means the inflated view is not attached here; it is attached later
        // through setContentView.
        val rootView = layoutInflater.inflate(R.layout.activity_caller_name_announcer, null, false)

        // Looks up a required child view and fails with the view's resource name when it is absent
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Views whose results are discarded are still looked up, so a layout without them fails
        // here with the missing resource name instead of later.
        requireView<PhShimmerBannerAdView>(R.id.adView)
        val appBarLayout = requireView<AppBarLayout>(R.id.appBar)
        val relativeLayout = requireView<RelativeLayout>(R.id.backLayout)
        val textView = requireView<MaterialTextView>(R.id.btnSave)
        val materialButton = requireView<MaterialButton>(R.id.btnTest)
        val firstCard = requireView<MaterialCardView>(R.id.cardName)
        val secondCard = requireView<MaterialCardView>(R.id.cardSpeech)
        requireView<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        val firstEdit = requireView<AppCompatEditText>(R.id.edtAfter)
        val secondEdit = requireView<AppCompatEditText>(R.id.edtBefore)
        val thirdEdit = requireView<AppCompatEditText>(R.id.edtName)
        requireView<AppCompatImageView>(R.id.imageBack)
        val imageView = requireView<AppCompatImageView>(R.id.imgLanguage)
        requireView<AppCompatImageView>(R.id.imgNumber)
        requireView<AppCompatImageView>(R.id.imgDuration)
        val firstRow = requireView<RelativeLayout>(R.id.rlAfter)
        val secondRow = requireView<RelativeLayout>(R.id.rlBefore)
        val thirdRow = requireView<RelativeLayout>(R.id.rlDuration)
        val fourthRow = requireView<RelativeLayout>(R.id.rlLanguage)
        val fifthRow = requireView<RelativeLayout>(R.id.rlName)
        val sixthRow = requireView<RelativeLayout>(R.id.rlNumber)
        val seventhRow = requireView<RelativeLayout>(R.id.rlPitch)
        val eighthRow = requireView<RelativeLayout>(R.id.rlSilent)
        val ninthRow = requireView<RelativeLayout>(R.id.rlSpeakNumber)
        val tenthRow = requireView<RelativeLayout>(R.id.rlSpeechRate)
        val eleventhRow = requireView<RelativeLayout>(R.id.rlTest)
        val twelfthRow = requireView<RelativeLayout>(R.id.rlVibrate)
        requireView<NestedScrollView>(R.id.nestedScrollView)
        val firstSlider = requireView<Slider>(R.id.sliderPitch)
        val secondSlider = requireView<Slider>(R.id.sliderSpeechRate)
        val firstSwitch = requireView<SwitchButton>(R.id.switchName)
        val secondSwitch = requireView<SwitchButton>(R.id.switchNumber)
        val thirdSwitch = requireView<SwitchButton>(R.id.switchSilent)
        val fourthSwitch = requireView<SwitchButton>(R.id.switchVibrate)
        requireView<MaterialTextView>(R.id.txtAnnouncerHint)
        val firstLabel = requireView<MaterialTextView>(R.id.txtDuration)
        val secondLabel = requireView<MaterialTextView>(R.id.txtLanguage)
        val thirdLabel = requireView<MaterialTextView>(R.id.txtNumber)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        val firstTitle = requireView<MaterialTextView>(R.id.toolbarBigTitle)
        val secondTitle = requireView<MaterialTextView>(R.id.toolbarTitle)
        val plainView = requireView<View>(R.id.viewLine)

        // The layout's root must be a RelativeLayout, or this cast throws.
        val root = rootView as RelativeLayout
        // The constructor is positional, so the argument order must match its parameter order
        // exactly; swapping two views of the same type would compile but bind the wrong view.
        binding = ActivityCallerNameAnnouncerBinding(
            root, appBarLayout, relativeLayout,
            textView, materialButton, firstCard, secondCard, firstEdit,
            secondEdit, thirdEdit, imageView, firstRow, secondRow,
            thirdRow, fourthRow, fifthRow, sixthRow,
            seventhRow, eighthRow, ninthRow, tenthRow,
            eleventhRow, twelfthRow, firstSlider, secondSlider,
            firstSwitch, secondSwitch, thirdSwitch, fourthSwitch,
            firstLabel, secondLabel, thirdLabel, toolbar, firstTitle,
            secondTitle, plainView
        )
        // The content is shown only after every required view has been found and the binding
        // built.
        setContentView(root)

        // Each row gets the listener of its own action; this one opens the count screen.
        binding.numberRow.setOnClickListener(
            ActivityClickListener(
                this, initialIndex
            )
        )

        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        // A missing stored count falls back to 1, and a missing duration on the next lines does
        // the same.
        announcerNumber = Preferences.getSpeakCountPosition(applicationContext)
        if (announcerNumber == null) announcerNumber = 1

        announcerDuration = Preferences.getSpeakDuration(applicationContext)
        if (announcerDuration == null) announcerDuration = 1

        speakLocale = Preferences.getSpeakLanguage(applicationContext)

        binding.durationText.text = String.format(
            getString(R.string.seconds_number),
            announcerDuration.toString()
        )

        binding.numberText.text =
            announcerNumber.toString()

        binding.languageText.text = String.format(
            getString(R.string.language_format),
            speakLocale?.displayLanguage,
            speakLocale?.displayCountry
        )

        binding.languageRow.setOnClickListener(ActivityClickListener2(this, 0))

        binding.durationRow.setOnClickListener(ActivityNavigationListener(this, 0))

        binding.nameRow.setOnClickListener(SpeakNameToggleListener(this, 0))

        val speakNameSwitch = binding.speakNameSwitch
        // A stored true or false is applied as is; an absent value leaves the switch off.
        Preferences.getSpeakName(applicationContext)?.let {
            speakNameSwitch.setChecked(it)
        } ?: speakNameSwitch.setChecked(false)

        val speakNumberSwitch = binding.speakNumberSwitch
        Preferences.getSpeakNumber(applicationContext)?.let {
            speakNumberSwitch.setChecked(it)
        } ?: speakNumberSwitch.setChecked(false)

        val vibrateSwitch = binding.vibrateSwitch
        // Comparing with true makes an absent value and false both turn the switch off.
        if (Preferences.getSpeakEnableVibrate(applicationContext) == true) vibrateSwitch.setChecked(
            true
        )
        else vibrateSwitch.setChecked(
            false
        )

        val silentSwitch = binding.silentSwitch
        if (Preferences.getSpeakEnableSilent(applicationContext) == true) {
            silentSwitch.setChecked(true)
        } else {
            silentSwitch.setChecked(false)
        }

        binding.vibrateRow.setOnClickListener(VibrateToggleListener(this, 0))

        binding.silentRow.setOnClickListener(SilentToggleListener(this, 0))

        binding.speakNumberRow.setOnClickListener(SpeakNumberToggleListener(this, 0))

        binding.backLayout.setOnClickListener(ClickListener(this, 0))

        // Stored rates are kept on the engine's scale and multiplied by 50 for the slider, so 1.2
        // shows as 60. An absent value shows as 50, which is 1.0. The result must fit the slider's
        // range from the layout, which the Material slider enforces.
        binding.speechRateSlider.setValue(
            Preferences.getSpeakSpeechRate(this.applicationContext)?.times(50) ?: 50f
        )

        // Pitch uses the same times-50 scale and the same default of 50 as the speech rate.
        binding.pitchSlider.setValue(
            Preferences.getSpeakPitch(this.applicationContext)?.times(50) ?: 50f
        )

        binding.beforeEdit.setText(Preferences.getSpeakBefore(this.applicationContext))
        binding.afterEdit.setText(Preferences.getSpeakAfter(this.applicationContext))

        binding.saveButton.setOnClickListener(ActionClickListener2(this, 0))

        binding.testButton.setOnClickListener(ActionClickListener(this, 0))
    }


    /**
     * Each picker result is matched by its request code and only accepted with RESULT_OK and
     * non-null data. The new value goes into the field and its label only; this method writes
     * nothing to Preferences.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The returned extra is a position, not a count. It indexes
        // Constants.lorbeNexNumber, so it must lie within that table. If the extra is
        // absent, position 1 is used.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null) {
            val number = data.getIntExtra("selectedNumber", 1)
            // The count shown is the table entry at that position, not the position itself.
            announcerNumber = Constants.lorbeNexNumber[number]
            binding.numberText.text = announcerNumber.toString()
        }

        // The language picker must return a Locale under this key; if it is missing or of another
        // type, the cast throws.
        if (requestCode == 321 && resultCode == Activity.RESULT_OK && data != null) {
            speakLocale = data.getSerializableExtra("selectedLocate") as Locale
            binding.languageText.text = String.format(
                getString(R.string.language_format),
                speakLocale?.displayLanguage,
                speakLocale?.displayCountry
            )
        }

        if (requestCode == 456 && resultCode == Activity.RESULT_OK && data != null) {
            // The duration is also looked up by position, in Constants.lorbeNexDuration,
            // defaulting to position 1.
            val duration = data.getIntExtra("selectedDuration", 1)
            // As with the count, the label shows the table entry, formatted through the seconds
            // string.
            announcerDuration = Constants.lorbeNexDuration[duration]
            binding.durationText.text = String.format(
                getString(R.string.seconds_number),
                announcerDuration.toString()
            )
        }
    }

    /**
     * Stopping comes before shutdown so any ongoing speech ends before the engine is released.
     * Clearing the field makes the safe-call chains skip an engine that has already been shut
     * down.
     */
    override fun onDestroy() {
        super.onDestroy()
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
    }

}
