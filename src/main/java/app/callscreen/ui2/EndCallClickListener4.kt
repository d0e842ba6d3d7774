/*
 * Click handler that runs CallManager.releaseTTS and afterwards cancels the ringing call
 * CallManager selects from the activity's call list.
 */
package app.callscreen.ui2

import android.view.View
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.utils.CallManager

class EndCallClickListener4 : View.OnClickListener {
    override fun onClick(v: View) {
        CallManager.releaseTTS()
        CallManager.cancelCall(CallManager.getRingingCall(CallScreenActivity.getCallList()))
    }
}
