/*
 * Robolectric tests cover the caller-name announcer settings screen and its repeat-count, interval
 * and language pickers. Text-to-speech is shadowed with an engine offering two languages. Tests
 * toggle rows, type texts, move sliders and press save, then read the values back through
 * Preferences. A picker is followed by catching the intent the announcer started for a result,
 * running that activity, and handing its result back. Speech engine start-up is simulated by
 * calling the captured init listener with SUCCESS or ERROR, then idling the looper.
 */
package com.dradadex.callscreen.caller_name_announcer

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.recyclerview.widget.RecyclerView
import com.dradadex.callscreen.caller_name_announcer_duration.TorneTroDurationActivity
import com.dradadex.callscreen.caller_name_announcer_language.TorneTroLanguageActivity
import com.dradadex.callscreen.caller_name_announcer_number.TorneTroNumberActivity
import com.dradadex.callscreen.success_screen.SuccessActivity
import androidx.test.core.app.ApplicationProvider
import app.ui.actions.LocaleAdapter
import com.dradadex.callscreen.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/** The phone's speech engine, offering two languages. */
@Implements(TextToSpeech::class)
class TwoLanguageTts : ShadowTextToSpeech() {
    /**
     * Replaces the engine's language list with exactly two locales, so the language picker shows
     * two rows.
     */
    @Implementation
    fun getAvailableLanguages(): Set<Locale> = setOf(Locale.GERMANY, Locale.US)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TwoLanguageTts::class])
class TorneTroActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun open() = Robolectric.buildActivity(TorneTroActivity::class.java).setup().get()

    /** Follows the request the announcer starts, runs the picker, and hands its result back. */
    private inline fun <reified T : Activity> pick(announcer: TorneTroActivity, request: Int, choose: (T) -> Unit) {
        val started = shadowOf(announcer).nextStartedActivityForResult
        // The picker class and request code must match what the row click started. The picker must
        // finish after the choice, and its result code and intent are then delivered to the
        // announcer.
        assertEquals(T::class.java.name, started.intent.component!!.className)
        assertEquals(request, started.requestCode)
        val picker = Robolectric.buildActivity(T::class.java, started.intent).setup().get()
        choose(picker)
        idle()
        assertTrue(picker.isFinishing)
        shadowOf(announcer).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun RecyclerView.clickRow(position: Int) {
        // `measure(0, 0)` is an unspecified size. A 4000-pixel-tall layout binds enough rows for
        // the requested position to have a view holder.
        measure(0, 0); layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun togglesTextsAndRatesAreSavedAndLeadToSuccess() {
        val activity = open()
        with(activity.binding) {
            // Each row is clicked once and is then expected to be on.
            nameRow.performClick(); speakNumberRow.performClick(); vibrateRow.performClick(); silentRow.performClick()
            beforeEdit.setText("Call from"); afterEdit.setText("now")
            // Slider values of 100 and 25 are expected to be saved as rate 2.0 and pitch 0.5, that
            // is, each divided by 50.
            speechRateSlider.value = 100f; pitchSlider.value = 25f
            saveButton.performClick()
        }
        val context = activity.applicationContext
        assertEquals(true, Preferences.getSpeakName(context))
        assertEquals(true, Preferences.getSpeakNumber(context))
        assertEquals(true, Preferences.getSpeakEnableVibrate(context))
        assertEquals(true, Preferences.getSpeakEnableSilent(context))
        assertEquals("Call from", Preferences.getSpeakBefore(context))
        assertEquals("now", Preferences.getSpeakAfter(context))
        assertEquals(2f, Preferences.getSpeakSpeechRate(context)!!, 0.001f)
        assertEquals(0.5f, Preferences.getSpeakPitch(context)!!, 0.001f)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SuccessActivity::class.java.name, next.component!!.className)
        assertEquals(4, next.getIntExtra("success_type", 0))
        assertTrue(activity.isFinishing)
        // A freshly opened screen shows the saved switch and text, so saved values are loaded on
        // creation.
        with(open().binding) { assertTrue(speakNumberSwitch.isChecked); assertEquals("Call from", beforeEdit.text.toString()) }
    }

    private fun TorneTroActivity.testAnnouncement(status: Int) {
        binding.testButton.performClick()
        // The engine's init listener is invoked by hand with the given status, and the looper is
        // then idled so the screen acts on it.
        shadowOf(textToSpeech).onInitListener.onInit(status)
        idle()
    }

    @Test
    fun testAnnouncementSpeaksTheTextsAroundTheNameAndBackCloses() {
        // Only plain English is available while US English is saved, and the engine's language is
        // expected to end up as English.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
        Preferences.setSpeakLanguage(ApplicationProvider.getApplicationContext(), Locale.US)
        val activity = open()
        activity.binding.beforeEdit.setText("Call from")
        activity.binding.afterEdit.setText("now")
        activity.binding.nameInput.setText("Anna")
        activity.testAnnouncement(TextToSpeech.SUCCESS)
        // The spoken text is the before text, the name and the after text joined by single spaces.
        assertEquals("Call from Anna now", shadowOf(activity.textToSpeech).lastSpokenText)
        assertEquals(Locale.ENGLISH, shadowOf(activity.textToSpeech).currentLanguage)
        activity.binding.backLayout.performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun testAnnouncementRefusesAnEmptyNameAndSaysWhenSpeechIsUnavailable() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
        Preferences.setSpeakLanguage(ApplicationProvider.getApplicationContext(), Locale.US)
        val activity = open()
        activity.testAnnouncement(TextToSpeech.SUCCESS)
        // An empty name sets an error on the field, and nothing is spoken.
        assertNotNull(activity.binding.nameInput.error)
        assertNull(shadowOf(activity.textToSpeech).lastSpokenText)

        activity.binding.nameInput.setText("Anna")
        // A failed engine start shows a dialog; its positive button closes the screen.
        activity.testAnnouncement(TextToSpeech.ERROR)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickedRepeatCountIsShownAndSaved() {
        val activity = open()
        activity.binding.numberRow.performClick()
        // Row position 2 is expected to be shown and saved as 3, one more than the position. The
        // interval test follows the same rule, with position 3 giving 4.
        pick<TorneTroNumberActivity>(activity, 123) { it.binding.recyclerView.clickRow(2) }
        assertEquals("3", activity.binding.numberText.text.toString())
        activity.binding.saveButton.performClick()
        assertEquals(3, Preferences.getSpeakCountPosition(activity))
    }

    @Test
    fun pickedIntervalIsShownAndSaved() {
        val activity = open()
        activity.binding.durationRow.performClick()
        pick<TorneTroDurationActivity>(activity, 456) { it.binding.recyclerView.clickRow(3) }
        assertTrue(activity.binding.durationText.text.toString().contains("4"))
        activity.binding.saveButton.performClick()
        assertEquals(4, Preferences.getSpeakDuration(activity))
    }

    @Test
    fun pickedLanguageIsReturnedShownAndSaved() {
        // US is saved first, so the picker is expected to mark it as the current language.
        Preferences.setSpeakLanguage(ApplicationProvider.getApplicationContext(), Locale.US)
        val activity = open()
        activity.binding.languageRow.performClick()
        pick<TorneTroLanguageActivity>(activity, 321) { picker ->
            shadowOf(picker.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
            val list = picker.binding.recyclerView
            // The adapter is set after the engine starts; this waits up to 50 rounds, idling and
            // sleeping 20 ms each.
            for (i in 0 until 50) { idle(); if (list.adapter != null) break; Thread.sleep(20) }
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as LocaleAdapter.LocaleViewHolder }
            // Only the first row, the saved US locale, is marked, and tapping the second row picks
            // Germany.
            assertEquals(listOf(true, false), rows.map { it.binding.doneImage.visibility == android.view.View.VISIBLE })
            rows[1].itemView.performClick()
        }
        // The choice reaches the screen's locale and label at once but is stored in Preferences
        // only after save.
        assertEquals(Locale.GERMANY, activity.speakLocale)
        assertTrue(activity.binding.languageText.text.toString().contains(Locale.GERMANY.displayLanguage))
        activity.binding.saveButton.performClick()
        assertEquals(Locale.GERMANY, Preferences.getSpeakLanguage(activity))
    }

    @Test
    fun languageScreenSaysWhenSpeechIsUnavailableAndCloses() {
        val picker = Robolectric.buildActivity(TorneTroLanguageActivity::class.java).setup().get()
        shadowOf(picker.tts).onInitListener.onInit(TextToSpeech.ERROR)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The language screen stays open while the error dialog shows and finishes only after its
        // positive button.
        assertFalse(picker.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(picker.isFinishing)
    }
}
