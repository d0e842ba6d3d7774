/*
 * Starts two async lookups for the phone account's label and colour, waits for both, and then
 * fills the row's label and number text. What is shown depends on which of the account label and
 * the call's number label are non-empty.
 */
package callhistory

import android.graphics.Color
import android.telecom.PhoneAccountHandle
import app.ui.binding.RecentCallItemBinding
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.FunctionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Loads the phone account label and colour concurrently and shows them next to the number label
suspend fun CoroutineScope.bindData(
    numberlabel: String?,
    bind: RecentCallItemBinding,
    it: PhoneAccountHandle,
) {
    val accountNameDeferred = async {
        FunctionHelper.getAccountLabel(bind.labelText.context, it)
    }

    val accountColorDeferred = async {
        FunctionHelper.getAccountColor(bind.labelText.context, it)
    }

    // Both lookups are started before either await, so they run concurrently in the caller's
    // scope. The awaits only fix the order in which the results are read.
    val accountNameValue = accountNameDeferred.await()
    val accountColorValue = accountColorDeferred.await()

    // There are four cases. If both are empty, both views are cleared. If only the account label
    // is present, it is shown in colour. If only the number label is present, it goes to
    // numberText. If both are present, numberText shows the sim_format string built from the
    // centre dot and the number label.
    if (accountNameValue.isNullOrEmpty() && numberlabel.isNullOrEmpty()) {
        bind.labelText.text = ""
        bind.numberText.text = ""
    } else if (!accountNameValue.isNullOrEmpty() && numberlabel.isNullOrEmpty()) {
        bind.labelText.text = accountNameValue
        // A colour value of zero falls back to Color.BLUE. Any other value is used as the text
        // colour directly.
        if (accountColorValue == 0) {
            bind.labelText.setTextColor(Color.BLUE)
        } else {
            bind.labelText.setTextColor(accountColorValue)
        }
        bind.numberText.text = ""
    } else if (accountNameValue.isNullOrEmpty() && !numberlabel.isNullOrEmpty()) {
        bind.labelText.text = ""
        bind.numberText.text = numberlabel
    } else {
        bind.labelText.text = accountNameValue
        if (accountColorValue == 0) {
            bind.labelText.setTextColor(Color.BLUE)
        } else {
            bind.labelText.setTextColor(accountColorValue)
        }
        bind.labelText.context?.let { context ->
            bind.numberText.text = String.format(
                context.getString(R.string.sim_format),
                bind.labelText.context.getString(R.string.center_dot),
                numberlabel
            )
        }
    }
}
