/*
 * Each instance handles one button, chosen by the kind fixed at construction. Every call branch
 * reads the shared list from CallScreenActivity.getCallList() and acts on it through CallManager
 * or TelecomAdapter. Digit keys map to a character as '0' + (kind - 11), so kind 11 gives '0' and
 * kind 15 gives '4'. The quick-response path reads the saved texts once from the database and
 * turns them into a dialog whose CallDialogClickListener does the rejecting. A kind with no branch
 * does nothing.
 */
package callscreenactions

import android.telecom.Call
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import app.listeners2.ActionClickListener
import app.ui.click.CallDialogClickListener
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.database.DatabaseClient
import com.dradadex.callscreen.database.QuickResponseEntity
import com.dradadex.callscreen.utils.AudioModeProvider
import com.dradadex.callscreen.utils.CallManager
import com.dradadex.callscreen.utils.TelecomAdapter

/**
 * The call-screen buttons that have no listener of their own elsewhere. kind:
 * 0 mute (or, while a lone call is held, resume it), 6/7 hide the dialpad, 8 delete the last
 * dialled digit, 10 end the current call, 11-20 digits 0-9 and 22 star (a DTMF tone each),
 * 26 reject the ringing call with a quick response, 28 more incoming-call options.
 */
class CallScreenClickListener(private val activity: CallScreenActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (activity.isResumeShown) {
                    // The mute slot shows "resume" while a call is held alone.
                    TelecomAdapter.getInstance()?.unholdCall(CallManager.getHoldCall(CallScreenActivity.getCallList()))
                } else {
                    // Mute is set to the opposite of the current audio state; with no
                    // TelecomAdapter instance the tap has no effect.
                    TelecomAdapter.getInstance()?.mute(!AudioModeProvider.getInstance().audioState.isMuted)
                }
            }
            6, 7 -> activity.setCallControlsVisible(false)
            8 -> {
                val input = activity.callScreenBinding.dialpadInput
                val text = input.text
                if (!text.isNullOrEmpty()) {
                    val start = input.selectionStart
                    val end = input.selectionEnd
                    // A real selection (start at or after 0 and before end) is cut as a whole;
                    // otherwise the character before the caret goes; with no caret (start below 0)
                    // the last character goes. With "123" and the caret at 2, the text becomes
                    // "13"; with the caret at 0, nothing is deleted.
                    if (start in 0 until end) {
                        text.delete(start, end)
                    } else if (start > 0) {
                        text.delete(start - 1, start)
                    } else if (start < 0) {
                        text.delete(text.length - 1, text.length)
                    }
                }
            }
            10 -> {
                val calls = CallScreenActivity.getCallList()
                // The active call is preferred; failing that, the first top-level call that is not
                // ringing is used, so this button never picks an incoming call to end.
                val call = CallManager.getActiveCall(calls)
                    ?: calls?.firstOrNull { it.parent == null && it.state != Call.STATE_RINGING }
                CallManager.cancelCall(call)
            }
            in 11..20 -> activity.appendDialedDigit(
                CallManager.getActiveCall(CallScreenActivity.getCallList()), '0' + (kind - 11)
            )
            22 -> activity.appendDialedDigit(CallManager.getActiveCall(CallScreenActivity.getCallList()), '*')
            26 -> showQuickResponses()
            28 -> {
                val popup = PopupMenu(activity, view)
                // Item id 26 reuses the quick-response kind and routes back to showQuickResponses;
                // any other item, here 27, is handed to ActionClickListener kind 3.
                popup.menu.add(0, 26, 0, activity.getString(R.string.message_title))
                popup.menu.add(0, 27, 1, activity.getString(R.string.remind_me))
                popup.setOnMenuItemClickListener { item ->
                    if (item.itemId == 26) showQuickResponses() else ActionClickListener(activity, 3).onClick(view)
                    true
                }
                popup.show()
            }
        }
    }

    /** Lists the saved quick responses; the picked one rejects the ringing call with that text. */
    private fun showQuickResponses() {
        // A missing database client, database or DAO ends the method quietly, and no dialog
        // appears.
        val dao = DatabaseClient.getInstance(activity.applicationContext)?.appDatabase?.quickResponseDao() ?: return
        val liveData = dao.allQuickResponses
        liveData.observe(activity, object : Observer<List<QuickResponseEntity>> {
            override fun onChanged(list: List<QuickResponseEntity>?) {
                // The observer removes itself on the first delivery, so the read happens once and
                // later database changes do not reopen the dialog.
                liveData.removeObserver(this)
                val messages = ArrayList<String>()
                list?.forEach { entity -> entity.messageText?.let { messages.add(it) } }
                // Entries with a null text are skipped; with no usable text, or with the activity
                // finishing, no dialog is built.
                if (messages.isEmpty() || activity.isFinishing) return
                // The dialog is stored on the activity, replacing any dialog it held before.
                activity.alertDialog = AlertDialog.Builder(activity)
                    .setItems(messages.toTypedArray(), CallDialogClickListener(messages, activity))
                    .create()
                activity.alertDialog?.show()
            }
        })
    }
}
