/*
 * Finishes a speak request once a new TextToSpeech engine reports its init status: on success it
 * checks that the locale's language is usable, requires a name, applies language, pitch and rate
 * from TorneTroActivity's inputs and queues the combined phrase. A failed language check or a
 * failed init shows an exit dialog instead.
 */
package ui.listeners

import android.speech.tts.TextToSpeech
import com.dradadex.callscreen.R
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import androidx.appcompat.app.AlertDialog
import java.util.Locale

class TtsInitListener: TextToSpeech.OnInitListener {
    @JvmField
    val activity: TorneTroActivity

    constructor(activity: TorneTroActivity) : super() {
        this.activity = activity
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result: Int?
            val loc = activity.speakLocale
            val language = loc?.getLanguage()
            // result stays null when speakLocale, its language or textToSpeech is null; null
            // matches neither failure code, so speaking is still attempted.
            result =
                if (language != null) activity.textToSpeech?.isLanguageAvailable(
                    Locale(language)
                ) else null
            // Any other availability value, such as LANG_AVAILABLE, counts as usable.
            if ((result == TextToSpeech.LANG_MISSING_DATA) or (result == TextToSpeech.LANG_NOT_SUPPORTED)) {
                val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                builder.setTitle(activity.getString(R.string.attention))
                builder.setMessage(activity.getString(R.string.text_to_speech_is_not_available))
                builder.setPositiveButton(
                    activity.getString(R.string.exit),
                    CallerNameDismissListener(activity)
                )
                if (!activity.isFinishing) {
                    builder.show()
                }
            } else {
                // The error is cleared first, so a message from an earlier attempt does not stay
                // once the name is filled in.
                activity.binding.nameInput.error = null
                val text: String = activity.binding.nameInput.text.toString()
                // Only an empty field fails; whitespace alone passes and is spoken.
                if (text.isEmpty()) {
                    activity.binding.nameInput.error =
                        activity.getString(R.string.enter_name_validation)
                } else {
                    activity.textToSpeech?.setLanguage(activity.speakLocale?.getLanguage()
                        ?.let { Locale(it) })
                    activity.textToSpeech?.setPitch(TorneTroActivity.toSpeechRate(activity.binding.pitchSlider.value))
                    activity.textToSpeech?.setSpeechRate(TorneTroActivity.toSpeechRate(activity.binding.speechRateSlider.value))
                    // The phrase is the before text, the name and the after text joined by single
                    // spaces, so empty before and after texts still leave surrounding spaces;
                    // QUEUE_ADD appends it behind anything already queued on this engine.
                    activity.textToSpeech?.speak(
                        activity.binding.beforeEdit.getText().toString() + " " + text + " " + activity.binding.afterEdit.getText().toString(),
                        TextToSpeech.QUEUE_ADD,
                        null,
                        "utteranceId"
                    )
                }
            }
        } else {
            val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            builder.setTitle(activity.getString(R.string.attention))
            builder.setMessage(activity.getString(R.string.text_to_speech_is_not_available))
            // This failed-init branch uses CallerNameDismissFinishListener, unlike the language
            // branch above.
            builder.setPositiveButton(
                activity.getString(R.string.exit),
                CallerNameDismissFinishListener(activity)
            )
            if (!activity.isFinishing) {
                builder.show()
            }
        }
    }

}
