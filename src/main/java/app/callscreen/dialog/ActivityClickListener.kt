package app.callscreen.dialog

import android.view.KeyEvent
import android.view.View
import app.fakecall.RemindTextDialogFragment
import com.dradadex.callscreen.R
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import com.dradadex.callscreen.fake_call_audio_list.FakeCallAudioListActivity
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// The action selects which of the shared click handlers runs for the target.
class ActivityClickListener(val target: KeyEvent.Callback, val action: Int) : View.OnClickListener {
    /**
     * The action must match the target's type, because each branch casts the target and a wrong
     * pair throws ClassCastException on click. Any action other than 0 and 1 is treated as
     * AllRecentHistoryActivity.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val activity = target as FakeCallAudioListActivity
                activity.finish()
            }
            1 -> {
                val activity = target as FakeCallScreenActivity
                val remindText = activity.resources.getStringArray(R.array.remind_text)
                val dialogBuilder = MaterialAlertDialogBuilder(activity)
                dialogBuilder.setItems(
                    remindText,
                    RemindTextDialogFragment(activity)
                )
                // The dialog is kept on the activity even when it is not shown below.
                activity.alertDialog = dialogBuilder.create()
                // A finishing activity cannot take a new dialog window, so the show is skipped
                // then.
                if (!activity.isFinishing) {
                    activity.alertDialog?.show()
                }
            }
            else -> {
                val activity = target as AllRecentHistoryActivity
                activity.finish()
            }
        }
    }
}
