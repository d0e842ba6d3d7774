package callhistory

import app.ui.binding.RecentCallItemBinding
import com.dradadex.callscreen.utils.AsyncContactNameLoader

/**
 * Shows a loaded name (and the row's suffix, e.g. a call count) in the holder only if the row
 * still shows the same number.
 */
class ContactNameCallback(
        private val binding: RecentCallItemBinding,
        private val suffix: String = ""
) : AsyncContactNameLoader.NameCallback {

    override fun nameLoaded(contactName: String, phoneNumber: String?) {
        // If the row is recycled, the phoneNumber will not match, so do nothing
        if (phoneNumber == binding.nameText.tag) {
            try {
                // Any exception is swallowed, leaving the current name in place.
                binding.nameText.text = contactName + suffix
            } catch (e: Exception) {
            }
        }
    }
}
