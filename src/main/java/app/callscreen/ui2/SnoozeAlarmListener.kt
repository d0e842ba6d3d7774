/*
 * Handles a snooze pick from a dialog by scheduling a one-shot broadcast to
 * AlarmReceiverSingleTime. The broadcast carries the ringing caller's number and the name shown on
 * screen, and the ringing call is then cancelled.
 */
package app.callscreen.ui2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.receiver.AlarmReceiverSingleTime
import com.dradadex.callscreen.utils.CallManager

class SnoozeAlarmListener(val activity: CallScreenActivity, val durations: IntArray) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(activity, AlarmReceiverSingleTime::class.java)
        val call = CallManager.getRingingCall(CallScreenActivity.getCallList())
        // Null when no call is ringing; the extra is still put, as null.
        val number = call?.details?.handle?.schemeSpecificPart
        intent.putExtra("NUMBER", number)
        intent.putExtra("NAME", activity.callScreenBinding.callerNameText.text)
        // Fixed request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later
        // snooze overwrites the extras and replaces this alarm. Android S and above need an
        // explicit mutability flag.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getBroadcast(activity,
            1,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) else PendingIntent.getBroadcast(activity,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // durations holds minutes indexed by the chosen item; for example, 5 gives now plus 300000
        // ms.
        val timeMillis = System.currentTimeMillis() + 60000 * durations[which]
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent)
        CallManager.cancelCall(CallManager.getRingingCall(CallScreenActivity.getCallList()))
    }
}
