package app.callui

import android.view.View
import com.dradadex.callscreen.utils.TelecomAdapter

/**
 * A route row of the audio-route sheet (speaker, wired headset, earpiece, bluetooth before
 * Android P): switches the call's audio to that route and closes the sheet.
 */
class RouteClickListener(private val route: Int, private val sheet: AudioRouteSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        TelecomAdapter.getInstance()?.setAudioRoute(route)
        sheet.dismissAllowingStateLoss()
    }
}
