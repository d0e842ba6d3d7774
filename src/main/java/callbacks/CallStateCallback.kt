package callbacks

import android.telecom.Call
import com.dradadex.callscreen.service.CallService
import com.dradadex.callscreen.utils.CallObject
import com.dradadex.callscreen.utils.Constants
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Registered by CallService on every call: state changes go to the call screen as CallObject on
 * "update_call_state"; a call that gains or loses conference members is posted on
 * "update_call_to_conference". A call that leaves the ringing state turns the service's flash alert off.
 */
class CallStateCallback(private val service: CallService) : Call.Callback() {

    override fun onStateChanged(call: Call, state: Int) {
        super.onStateChanged(call, state)
        if (state != Call.STATE_RINGING) service.flashHelper?.closeFlash(true)
        LiveEventBus.get(Constants.UPDATE_CALL_STATE, CallObject::class.java).post(CallObject(call, state))
    }

    override fun onChildrenChanged(call: Call, children: List<Call>) {
        super.onChildrenChanged(call, children)
        LiveEventBus.get(Constants.UPDATE_CALL_TO_CONFERENCE, Call::class.java).post(call)
    }

    override fun onConferenceableCallsChanged(call: Call, conferenceableCalls: List<Call>) {
        super.onConferenceableCallsChanged(call, conferenceableCalls)
        LiveEventBus.get(Constants.UPDATE_CALL_TO_CONFERENCE, Call::class.java).post(call)
    }
}
