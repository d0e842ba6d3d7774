package app.callui

import android.bluetooth.BluetoothDevice
import android.view.View
import com.dradadex.callscreen.utils.TelecomAdapter

/**
 * A bluetooth device row of the audio-route sheet: moves the call's audio to that device and
 * closes the sheet.
 */
class BluetoothRouteClickListener(private val device: BluetoothDevice?, private val sheet: AudioRouteSheet) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (device != null) {
            TelecomAdapter.getInstance()?.requestBluetoothAudio(device)
        }
        sheet.dismissAllowingStateLoss()
    }
}
