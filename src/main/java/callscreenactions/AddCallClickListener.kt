package callscreenactions

import android.view.View
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.utils.CallManager
import ui.actions.ClickActionListener

/**
 * Kind 1, the first add-call slot: while one call is active and another held (setAddCallEnabled
 * true, label "Merge") it joins them into a conference; otherwise it opens the add-call dialer.
 */
class AddCallClickListener(private val activity: CallScreenActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 1 && activity.isHoldActive) {
            val calls = CallScreenActivity.getCallList()
            val active = CallManager.getActiveCall(calls)
            val held = CallManager.getHoldCall(calls)
            if (active != null && held != null) {
                active.conference(held)
            } else {
                active?.mergeConference()
            }
        } else {
            ClickActionListener(activity, 2).onClick(view)
        }
    }
}
