/*
 * Applies system bar and display cutout insets, with type choosing how. Type 0 pushes view down by
 * setting its top margin to the top inset plus a dimension read from the PremiumActivity held in
 * callback. Any other type pads view at the top and pads the View held in callback at the bottom.
 * Both branches return CONSUMED, so the insets are not passed on to child views.
 */
package callscreen.premium

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.dradadex.callscreen.R
import com.telriro.premium.PremiumActivity

class InsetsListener(
    val view: View,
    val callback: KeyEvent.Callback,
    val type: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (type) {
            0 -> {
                // callback must be a PremiumActivity when type is 0 and a View otherwise; a
                // mismatch throws ClassCastException.
                with(callback as PremiumActivity<*>) {
                    val systemBars = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                    )

                    // view's layout params must support margins; assigning them back below
                    // requests a new layout.
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    // Example: a 24 px status bar and a 16 px dimension give a 40 px top margin.
                    params.topMargin =
                        systemBars.top + resources.getDimensionPixelSize(R.dimen.ph_premium_close_btn_margin)
                    view.layoutParams = params
                }

                WindowInsetsCompat.CONSUMED
            }
            else -> {
                val systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                // Only the top padding is replaced and the other sides keep their values, so
                // repeated inset passes don't add up.
                view.setPadding(
                    view.paddingLeft, systemBars.top,
                    view.paddingRight, view.paddingBottom
                )
                (callback as View).setPadding(
                    callback.paddingLeft, callback.paddingTop,
                    callback.paddingRight, systemBars.bottom
                )
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
