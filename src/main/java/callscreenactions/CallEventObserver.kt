package callscreenactions

import android.telecom.Call
import androidx.lifecycle.Observer
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.utils.CallObject

/**
 * LiveEventBus observers of the call screen. Kind 0 ("update_call_state", a CallObject) redraws
 * for that call's state; 1 ("update_call_list") replays every call; 2
 * ("update_call_to_conference", a Call) redraws for the call that joined or left a conference.
 */
class CallEventObserver<T>(private val activity: CallScreenActivity, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            0 -> activity.onCallStateChanged(value as CallObject?)
            1 -> activity.updateAllCalls()
            else -> (value as Call?)?.let { activity.onCallStateChanged(CallObject(it, it.state)) }
        }
    }
}
