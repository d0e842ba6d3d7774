/*
 * Passes the timing that the user checked in a single-choice AlertDialog to
 * FakeCallSettingActivity as a Long.
 */
package app.listeners2

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity
import com.dradadex.callscreen.utils.Constants

class FakeCallTimingClickListener(
    private val activity: FakeCallSettingActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val items = Constants.valteBexTiming
        // checkedItemPosition is -1 when nothing is checked; a check at position 2 passes
        // items[2], while -1 passes items[0].
        val selectedItem =
            (dialog as AlertDialog).listView.checkedItemPosition
        // Nothing checked falls back to the first timing
        if (selectedItem < 0) {
            activity.onScheduleTimingSelected(items[0].toLong())
        } else {
            activity.onScheduleTimingSelected(items[selectedItem].toLong())
        }
    }

}
