/*
 * Sets totoAnalytics.l to the offer type that fits the current screen. It then launches a
 * coroutine built from the offer and that object in the activity's lifecycle scope. Finally it
 * suspends while collecting a flow, and calls viewModel.b() for each emitted value that passes a
 * check.
 */
package callscreen.premium

import androidx.lifecycle.lifecycleScope
import com.telriro.premium.PremiumActivity
import com.telriro.premium.PremiumViewModel
import com.telriro.premium.relaunch.RelaunchActivity
import com.telriro.premiumhelper.d_2
import com.telriro.premiumhelper.toto.TotoOffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import nh.g0
import nh.h0_2
import nh.q_2

internal suspend fun PremiumActivity<*>.ctaClickContinuation(
    offer: g0,
    viewModel: PremiumViewModel
) {
    // 1. Track info about offer in toto
    val totoAnalytics = d_2.a_2.a().v
    // Relaunch applies only in a RelaunchActivity whose s().e_4.value equals "relaunch". Any other
    // RelaunchActivity gets Fallback, and every other activity gets Onboarding.
    totoAnalytics.l = if (this is RelaunchActivity) {
        if (s().e_4.value == "relaunch") TotoOffer.Relaunch else TotoOffer.Fallback
    } else {
        TotoOffer.Onboarding
    }

    // launch returns at once, so collection below starts without waiting for this coroutine.
    lifecycleScope.launch(
        block = q_2(offer, totoAnalytics, this@ctaClickContinuation, null) as suspend CoroutineScope.() -> Unit
    )

    // 2. Collect responses
    ak.f_2.h(totoAnalytics.j).collect(OfferCollector(viewModel))
}

private class OfferCollector(
    private val viewModel: PremiumViewModel
) : FlowCollector<h0_2> {
    override suspend fun emit(value: h0_2) {
        // Values failing c0.a_2.d on their a field are dropped without effect.
        if (c0.a_2.d(value.a)) {
            viewModel.b()
        }
    }
}
