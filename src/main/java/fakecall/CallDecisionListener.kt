package fakecall

import androidx.lifecycle.Observer
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity

/**
 * Answers from the fake-call notification (LiveEventBus "fake_call_accepted" / "fake_call_decline"):
 * kind 0 shows the answered call, kind 1 dismisses the fake call.
 */
class CallDecisionListener(private val activity: FakeCallScreenActivity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (activity.isFinishing) return
        if (kind == 0) activity.showActiveCall() else activity.dismissCall()
    }
}
