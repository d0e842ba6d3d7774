/*
 * Renders a PremiumViewModel.b_3 state onto the activity. The a_2 case makes the view held in h
 * visible. The b_4 case fills four text views from the state, hides that view and logs an event.
 * Any other object reaching the cast throws ClassCastException.
 */
package callscreen.premium

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.dradadex.callscreen.R
import com.telriro.premium.PremiumActivity
import com.telriro.premium.PremiumViewModel
import com.telriro.premiumhelper.d_2

class PremiumStateObserver(val activity: PremiumActivity<*>) : (Any?) -> Unit {
    @SuppressLint("StringFormatInvalid")
    override fun invoke(viewState: Any?) {
        with(activity) {
            val viewsVisibility = h
            when (val state = viewState as PremiumViewModel.b_3) {
                is PremiumViewModel.b_3.a_2 -> {
                    viewsVisibility.value?.isVisible = true
                }
                is PremiumViewModel.b_3.b_4 -> {
                    d.value?.text = state.d
                    e_4.value?.text = state.e_4
                    f.value?.text = getString(state.c)
                    // The text in g depends on both state.a and state.b.
                    g.value?.let {
                        // The extra text is empty only when state.a is true and state.b is false;
                        // in every other case it is the subscription info string.
                        val emptyText = if (state.a && !state.b) "" else getString(R.string.premium_subscription_info)

                        // The terms string is formatted with state.f and state.g before being
                        // parsed as HTML in legacy mode.
                        it.text = HtmlCompat.fromHtml(
                            getString(
                                R.string.premium_terms_and_conditions,
                                state.f,
                                state.g
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        ).run {
                            // When state.b is true, the terms are followed by a space and the
                            // extra text, with no space if that text is empty. When false, the
                            // terms are dropped and only the extra text is shown. For example, a
                            // true and b false leaves the view empty.
                            if (state.b) {
                                TextUtils.concat(
                                    this,
                                    if (emptyText.isEmpty()) "" else " ",
                                    emptyText
                                )
                            } else {
                                emptyText
                            }
                        }
                    }
                    viewsVisibility.value?.isVisible = false
                    // Logged on every b_4 state, so repeated emissions log repeatedly.
                    d_2.a_2.a().m.t("First_start_like_a_pro_price_shown")
                }
            }
        }
    }
}
