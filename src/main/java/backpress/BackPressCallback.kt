package backpress

import androidx.activity.OnBackPressedCallback
import com.dradadex.callscreen.base.BaseOnBackPressActivity

/**
 * The shared back-press callback of BaseOnBackPressActivity: back closes the screen through the
 * activity's finishWithAd.
 */
class BackPressCallback(private val activity: BaseOnBackPressActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finishWithAd()
    }
}
