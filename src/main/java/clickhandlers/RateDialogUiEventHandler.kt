/*
 * Routes rate-dialog UI events to their actions: feedback goes to the fragment's listener, a store
 * rating opens the rate flow, and support closes the dialog and then opens support. The fragment
 * and the dialog's root view are held for the whole life of the handler.
 */
package clickhandlers

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dradadex.callscreen.R
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch

internal class RateDialogUiEventHandler(
    private val fragment: StatefulFragment,
    private val v: View
) {

    /**
     * Being an operator, the handler is called like a function, as handler(event); the when covers
     * each event type with no fallback.
     */
    suspend operator fun invoke(event: RateUiEvent) {
        when (event) {
            is RateUiEvent.Feedback -> {
                // If the fragment has no listener, the feedback event is dropped with no error.
                fragment.listener?.onFeedback(event.reportButtonTextId)
            }
            is RateUiEvent.RateStore -> {
                val rateHelper = PremiumHelper.getInstance().rateHelper
                // requireActivity throws if the fragment is not attached to an activity at this
                // point.
                val activity = fragment.requireActivity()
                // showRate runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    rateHelper.showRate(activity)
                }
            }
            is RateUiEvent.Support -> {
                // A safe cast: if the context is not an AppCompatActivity, support is not
                // launched, but the negative button below is still clicked.
                val activity = fragment.context as? AppCompatActivity
                // performClick runs whatever click listener is set on the negative button. If the
                // view has no such button, the step is skipped.
                v.findViewById<View>(R.id.rate_dialog_negative_button)?.let {
                    it.performClick()
                }
                activity?.let {
                    PremiumHelper.getInstance().supportLauncher.launch(it, event.screen, event.relaunch)
                }
            }
        }
    }
}
