/*
 * Click listener: runs CallManager.releaseTTS, then asks CallManager to cancel the ringing call
 * picked from CallScreenActivity's current call list.
 */
package app.callscreen.ui2

import android.view.View
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.utils.CallManager

class EndCallClickListener3 : View.OnClickListener {
    override fun onClick(v: View) {
        CallManager.releaseTTS()
        CallManager.cancelCall(CallManager.getRingingCall(CallScreenActivity.getCallList()))
    }
}
