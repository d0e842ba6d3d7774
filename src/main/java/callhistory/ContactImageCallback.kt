package callhistory

import app.ui.binding.RecentCallItemBinding
import com.dradadex.callscreen.utils.AsyncContactNameLoader

/**
 * Shows a loaded name (and the row's suffix, e.g. a call count) in the holder only if the row
 * still shows the same number.
 */
class ContactImageCallback(
        holder: RecentCallItemBinding,
        private val suffix: String = ""
) : AsyncContactNameLoader.ImageCallback {

    private val holder = holder

    override fun imageLoaded(imageName: String, rawContactId: String?) {
        // If the holder is recycled, the rawContactId will not match, so do nothing
        if (rawContactId == holder.nameText.tag) {
            try {
                // Any exception is swallowed, leaving the current name in place.
                holder.nameText.text = imageName + suffix
            } catch (e: Exception) {
            }
        }
    }
}
