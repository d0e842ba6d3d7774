package app.fakecall

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import com.dradadex.callscreen.R
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity
import com.dradadex.callscreen.receiver.AlarmReceiverSingleTime

/**
 * Item click of the "remind me" list on the fake call screen, as SnoozeAlarmListener does for a
 * real call: a reminder for the shown caller is set remind_time[which] minutes ahead and the fake
 * call is dismissed.
 */
class RemindTextDialogFragment(private val activity: FakeCallScreenActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val durations = activity.resources.getIntArray(R.array.remind_time)
        if (which < 0 || which >= durations.size) return
        val intent = Intent(activity, AlarmReceiverSingleTime::class.java)
        intent.putExtra("NUMBER", activity.binding.contactNumberTV.text.toString())
        intent.putExtra("NAME", activity.binding.contactNameTV.text)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getBroadcast(activity, 1, intent, flags)
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000L * durations[which], pendingIntent)
        activity.dismissCall()
    }
}
