/*
 * Reacts to text-to-speech start-up for the language screen. On success it hands an empty list and
 * the given locale to the activity to fill with languages off the main thread. On failure it swaps
 * the loading shimmer for the error layout and offers a dialog whose exit button is handled by
 * CallerNameDismissFinishListener.
 */
package tornetro

import android.speech.tts.TextToSpeech
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dradadex.callscreen.R
import com.dradadex.callscreen.caller_name_announcer_language.TorneTroLanguageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.listeners.CallerNameDismissFinishListener
import java.util.Locale

internal class TtsInitListener(
    private val activity: TorneTroLanguageActivity,
    private val locale: Locale
) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        // Any status other than SUCCESS, including ERROR, takes the failure branch.
        if (status == TextToSpeech.SUCCESS) {
            // A new, empty list is created on each init and passed to loadLanguages to be filled.
            val allLanguages = mutableListOf<Locale>()
            // The language list is built off the main thread.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.loadLanguages(allLanguages, locale)
            }
        } else {
            // The shimmer is stopped before it is hidden, so its animation does not keep running.
            activity.binding.shimmerLayout.stopShimmer()
            activity.binding.shimmerLayout.visibility = View.GONE
            activity.binding.errorLayout.visibility = View.VISIBLE

            val builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
            builder.setTitle(activity.getString(R.string.attention))
            builder.setMessage(activity.getString(R.string.text_to_speech_is_not_available))
            builder.setPositiveButton(activity.getString(R.string.exit), CallerNameDismissFinishListener(activity))

            // The dialog is only shown while the activity is not finishing, because showing a
            // window for an activity that is going away can fail.
            if (!activity.isFinishing) {
                builder.show()
            }
        }
    }
}
