/*
 * Bottom sheet that lists the call audio routes allowed by a CallAudioState passed in its
 * arguments and highlights the active one. onCreateDialog lets the dialog appear over the lock
 * screen, onCreateView inflates the fixed speaker, headset and earpiece rows, and onViewCreated
 * adds Bluetooth rows at the top before binding the fixed rows through bindRouteOption. Rows whose
 * route bit is absent from the supported mask are hidden, and the current route gets the accent
 * colour and tint. Each row gets a click listener that carries its route or Bluetooth device
 * together with this sheet.
 */
package app.callui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telecom.CallAudioState
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dradadex.callscreen.R
import java.lang.reflect.InvocationTargetException

class AudioRouteSheet : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Lets the sheet appear above the keyguard, so a route can be picked while the device is
        // locked.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        // The overlay window type is set only when the app may draw over other apps; otherwise the
        // default dialog window type stays.
        if (Settings.canDrawOverlays(context)) {
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        return dialog
    }

    @SuppressLint("NewApi")
    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.audioroute_selector, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is not saved.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holds the whole CallAudioState stored under KEY_AUDIO_STATE, or null without arguments;
        // bindRouteOption needs it non-null because it dereferences it with !!.
        val supportedRouteMask = arguments?.getParcelable<CallAudioState>(KEY_AUDIO_STATE)

        // Before Android P there is no per-device list, so one generic Bluetooth row is bound like
        // the fixed rows and is hidden when ROUTE_BLUETOOTH is not in the mask.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
        {
            val bluetoothRouteTV = layoutInflater.inflate(R.layout.audioroute_item, null, false) as TextView
            bluetoothRouteTV.text = getString(R.string.audioroute_bluetooth)
            bindRouteOption(bluetoothRouteTV, CallAudioState.ROUTE_BLUETOOTH, supportedRouteMask)
            (view as LinearLayout).addView(bluetoothRouteTV, 0)
        }
        else
        {
            // From P on, one row is built per supported Bluetooth device; a null device list adds
            // no Bluetooth row.
            val supportedBluetoothDevices = supportedRouteMask?.supportedBluetoothDevices
            if (supportedBluetoothDevices != null) {
                for (bluetoothDevice in supportedBluetoothDevices) {
                    // A device row counts as active only while the call is routed to Bluetooth and
                    // it is either the only device or the active one; with two devices, only
                    // activeBluetoothDevice is marked.
                    val btRoute = supportedRouteMask?.route == CallAudioState.ROUTE_BLUETOOTH &&
                            (supportedBluetoothDevices.size == 1 || bluetoothDevice == supportedRouteMask?.activeBluetoothDevice)
                    val bluetoothRouteTV = layoutInflater.inflate(R.layout.audioroute_item, null, false) as TextView
                    var deviceName: String?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        deviceName = getString(R.string.audioroute_bluetooth)
                    } else {
                        // Below S the name comes from the hidden getAliasName method via
                        // reflection; if lookup, access or invocation fails, the public name is
                        // tried, and the generic label is used when that throws a
                        // NullPointerException.
                        try {
                            @SuppressLint("SoonBlockedPrivateApi") val m = bluetoothDevice?.javaClass?.getDeclaredMethod("getAliasName")
                            m?.isAccessible = true
                            deviceName = m?.invoke(bluetoothDevice) as String?
                        } catch (ex: NoSuchMethodException) {
                            ex.printStackTrace()
                            try {
                                deviceName = bluetoothDevice?.name
                            } catch (ex: NullPointerException) {
                                deviceName = getString(R.string.audioroute_bluetooth)
                            }
                        } catch (ex: InvocationTargetException) {
                            ex.printStackTrace()
                            try {
                                deviceName = bluetoothDevice?.name
                            } catch (ex: NullPointerException) {
                                deviceName = getString(R.string.audioroute_bluetooth)
                            }
                        } catch (ex: IllegalAccessException) {
                            ex.printStackTrace()
                            try {
                                deviceName = bluetoothDevice?.name
                            } catch (ex: NullPointerException) {
                                deviceName = getString(R.string.audioroute_bluetooth)
                            }
                        }catch (ex: NullPointerException) {
                            ex.printStackTrace()
                            try {
                                deviceName = bluetoothDevice?.name
                            } catch (ex: NullPointerException) {
                                deviceName = getString(R.string.audioroute_bluetooth)
                            }
                        }
                    }
                    // Covers an alias or name that came back null, so every row shows text.
                    if (deviceName == null) {
                        deviceName = getString(R.string.audioroute_bluetooth)
                    }

                    bluetoothRouteTV.text = deviceName
                    if (btRoute) {
                        bluetoothRouteTV.isSelected = true
                        activity?.let { bluetoothRouteTV.setTextColor(it.getColor(R.color.colorAccent)) }
                        bluetoothRouteTV.compoundDrawableTintList = activity?.let { ColorStateList.valueOf(it.getColor(R.color.colorAccent)) }
                        bluetoothRouteTV.compoundDrawableTintMode = PorterDuff.Mode.SRC_ATOP
                    }
                    // Device rows hand the device itself to their listener; each is inserted at
                    // index 0, so a later device ends up above the earlier ones.
                    bluetoothRouteTV.setOnClickListener(BluetoothRouteClickListener(bluetoothDevice, this))
                    (view as LinearLayout).addView(bluetoothRouteTV, 0)
                }
            }
        }
        bindRouteOption(view.findViewById<View>(R.id.audioroute_speaker) as TextView, CallAudioState.ROUTE_SPEAKER, supportedRouteMask)
        bindRouteOption(view.findViewById<View>(R.id.audioroute_headset) as TextView, CallAudioState.ROUTE_WIRED_HEADSET, supportedRouteMask)
        bindRouteOption(view.findViewById<View>(R.id.audioroute_earpiece) as TextView, CallAudioState.ROUTE_EARPIECE, supportedRouteMask)
    }

    /**
     * Hides v when its route bit is missing from the mask; for example, a mask of 9 (earpiece 1
     * plus speaker 8) and ROUTE_WIRED_HEADSET 4 give 4 and 9 = 0, so the headset row is hidden. A
     * supported row matching the current route is selected and tinted with colorAccent.
     */
    fun bindRouteOption(v: TextView, route: Int, supportedRouteMask: CallAudioState?) {
        if ((route and supportedRouteMask!!.supportedRouteMask) == 0) {
            v.visibility = View.GONE
        } else if (supportedRouteMask.route == route) {
            v.isSelected = true
            activity?.let { v.setTextColor(it.getColor(R.color.colorAccent)) }
            TextViewCompat.setCompoundDrawableTintMode(v, PorterDuff.Mode.SRC_ATOP)
            TextViewCompat.setCompoundDrawableTintList(v, activity?.let { ColorStateList.valueOf(it.getColor(R.color.colorAccent)) })
        }
        // The listener is attached even when the row was hidden.
        v.setOnClickListener(RouteClickListener(route, this))
    }

    /**
     * Adds the sheet with a transaction that allows state loss; an IllegalStateException is ignored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (ignored: IllegalStateException) {
        }
    }

    companion object {
        /**
         * Argument key for the parcelable CallAudioState read in onViewCreated.
         */
        const val KEY_AUDIO_STATE = "audio_state"
    }
}
