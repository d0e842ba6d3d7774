package app.ui.listeners

import android.Manifest
import android.view.View
import com.applovin.impl.r_2
import com.google.android.material.snackbar.Snackbar
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.utils.PhUtils
import com.yandex.div.internal.widget.SwitchView
import com.telriro.premiumhelper.d_2
import yads.t1_2
import favourite.FavouriteFragment
import app.settings2.SettingsFragment
import clickhandlers.RatingEvent
import clickhandlers.StatefulFragment

class RouteClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> SwitchView.a(target as SwitchView, v)
            1 -> r_2.b(target as r_2, v)
            2 -> {
                val fragment = target as StatefulFragment<*>
                val state = fragment.viewModel()
                // The prompt and tracking run only while not yet rated; otherwise the fragment is
                // just dismissed.
                if (!state.rated) {
                    state.eventHandler.onAction(RatingEvent.Prompt(state.sessionCount, state.lastShown))
                    val rating = state.rating()
                    state.track(rating, "rate")
                    // Only ratings above 4 are logged as positive; 4 or less counts as negative.
                    if (rating > 4) {
                        d_2.a_2.a().d.l("positive")
                        d_2.a_2.a().m.r("Rate_us_positive")
                    } else {
                        d_2.a_2.a().d.l("negative")
                    }
                    d_2.a_2.a().m.t("First_rate_review_done")                  }

                // Runs on both paths, whether or not a rating was taken.
                fragment.dismissAllowingStateLoss()
            }
            3 -> t1_2.a(target as t1_2, v)

            4 ->{
                (target as ContactDetailsActivity).apply {
                    finish()
                }
            }
            5 ->(target as Snackbar).b(3)
            // Request code 1 identifies this request in the permission result callback.
            6 ->(target as FavouriteFragment).requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS), 1)

            7 ->{
                (target as CallScreenActivity).apply {
                    onCallAction(true)
                }
            }
            else ->{
                (target as SettingsFragment).activity?.let {
                    PhUtils.showTermsAndConditions(
                        it
                    )
                }
            }

        }
    }
}
