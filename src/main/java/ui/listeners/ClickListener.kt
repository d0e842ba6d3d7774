/*
 * Routes a click, by the action code fixed at construction, to one of several screens passed as an
 * untyped object, casting it to the type that code expects. Action 1 validates and saves
 * fake-caller input, then opens the success screen; 4 toggles whether the contact's number is
 * blocked, through a confirm dialog when it is already blocked; 5 switches DialerActivity to
 * SettingsFragment in tab 0; 0 delegates to back handling. Every other code builds a
 * clear-call-log confirmation on a RecentFragment. A wrong pairing of code and object throws
 * ClassCastException.
 */
package ui.listeners

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.provider.BlockedNumberContract
import android.view.View
import app.callblock.dialogs.NoopClickListener
import app.listeners2.DialogActionListener
import app.recent.ClearCallLogsListener
import app.recent.RecentFragment
import app.settings2.SettingsFragment
import com.dradadex.callscreen.R
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.fake_call_caller_info.FakeCallCallerInfoActivity
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.Preferences
import contactui.listeners.DefaultDialerClickListener
import blocknumber.DialogCancelListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ClickListener : View.OnClickListener {
    @JvmField
    val action: Int
    @JvmField
    val activity: Any

    constructor(activity: Any, action: Int) {
        this.action = action
        this.activity = activity
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val announcer = activity as TorneTroActivity
                announcer.handleBackPress()
            }
            1 -> {
                val fakeCallInfo = activity as FakeCallCallerInfoActivity
                // The two checks are independent, so both fields can show an error after one
                // click, e.g. a blank name and an empty number.
                if (fakeCallInfo.binding.nameInput.text?.trim().isNullOrBlank()) {
                    fakeCallInfo.binding.nameInput.error = fakeCallInfo.getString(R.string.enter_valid_name)
                }
                if (fakeCallInfo.binding.numberInput.text?.trim().isNullOrBlank()) {
                    fakeCallInfo.binding.numberInput.error =
                        fakeCallInfo.getString(R.string.enter_valid_mobile_number)
                }
                // Saving runs only when both fields are non-blank; the fields are read again here
                // rather than reusing the earlier checks.
                if (!fakeCallInfo.binding.nameInput.text?.trim().isNullOrBlank() &&
                    !fakeCallInfo.binding.numberInput.text?.trim().isNullOrBlank()
                ) {
                    Preferences.setFakeCallImageSelected(fakeCallInfo.applicationContext, fakeCallInfo.fakeCallImageSelected)
                    Preferences.setFakeCallerName(
                        fakeCallInfo.applicationContext,
                        fakeCallInfo.binding.nameInput.text?.trim().toString()
                    )
                    // Trimmed text is stored, so a number typed as " 12345 " is saved as "12345".
                    Preferences.setFakeCallerNumber(
                        fakeCallInfo.applicationContext,
                        fakeCallInfo.binding.numberInput.text?.trim().toString()
                    )
                    // finish() only schedules closing, so startActivity below still runs and the
                    // success screen replaces this one.
                    fakeCallInfo.finish()
                    fakeCallInfo.startActivity(
                        Intent(fakeCallInfo.applicationContext, SuccessActivity::class.java)
                            .putExtra("success_type", 3)
                    )
                }
            }
            4 -> {
                val contactDetails = activity as ContactDetailsActivity
                try {
                    // isBlocked chooses the branch: a blocked number gets an unblock confirmation,
                    // and any other number is blocked at once.
                    if (BlockedNumberContract.isBlocked(contactDetails.applicationContext, contactDetails.phoneNumber)) {
                        val builder = MaterialAlertDialogBuilder(contactDetails, R.style.AlertDialogTheme)
                        builder.setTitle(
                            String.format(contactDetails.getString(R.string.unblock_user), contactDetails.phoneNumber)
                        )
                        val dialog = builder.create()
                        dialog.setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            contactDetails.getString(R.string.unblock),
                            DialogActionListener(contactDetails, 1)
                        )
                        dialog.setButton(
                            DialogInterface.BUTTON_NEGATIVE,
                            contactDetails.getString(R.string.cancel),
                            DefaultDialerClickListener(dialog, 0)
                        )
                        // While the activity is finishing, the dialog is built but never
                        // displayed.
                        if (!contactDetails.isFinishing) {
                            dialog.show()
                        }
                        // Set after show(); it still applies because a cancel can only come later
                        // from the user.
                        dialog.setOnCancelListener(DialogCancelListener())
                    } else {
                        val values = ContentValues()
                        // The number is stored in the provider's original_number column, and the
                        // label flips to unblock so the next click finds it blocked and takes the
                        // other branch.
                        values.put("original_number", contactDetails.phoneNumber)
                        contactDetails.contentResolver?.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values)
                        contactDetails.binding.blockText.text =
                            contactDetails.getString(R.string.unblock_this_number)
                    }
                } catch (e: IllegalArgumentException) {
                    // Blocking is not available for this number or user
                } catch (e: SQLiteException) {
                } catch (e: SecurityException) {
                }
            }
            5 -> {
                val dialer = activity as DialerActivity
                // Clicking while tab 0 is already current does nothing, so SettingsFragment is not
                // re-created.
                if (dialer.currentTab != 0) {
                    dialer.selectTab(0, true)
                    val transaction = dialer.supportFragmentManager.beginTransaction()
                    val id = dialer.binding.containerLayout.id
                    transaction.replace(id, SettingsFragment())
                    // commitAllowingStateLoss lets the replace go through even after the activity
                    // has saved its state, accepting that the change may be lost on restore.
                    transaction.commitAllowingStateLoss()
                    // currentTab is set only after the commit, so selectTab(0, true) runs while
                    // the old value is still in place.
                    dialer.currentTab = 0
                }
            }
            else -> {
                // Every action other than 0, 1, 4 and 5 lands here, and activity must be a
                // RecentFragment.
                val fragment = activity as RecentFragment
                val fragmentActivity = fragment.activity
                // A detached fragment has no activity; the builder is then null and every later ?.
                // call is skipped, so no dialog appears.
                val builder = if (fragmentActivity != null) {
                    MaterialAlertDialogBuilder(fragmentActivity, R.style.AlertDialogTheme)
                } else {
                    null
                }
                // The builder is kept on the fragment, replacing any earlier one.
                fragment.clearDialogBuilder = builder
                if (builder != null) {
                    builder.setMessage(fragment.activity?.getString(R.string.recent_list_clear_dialog_message))
                }
                fragment.clearDialogBuilder?.setPositiveButton(
                    fragment.activity?.getString(R.string.yes),
                    ClearCallLogsListener(fragment)
                )
                fragment.clearDialogBuilder?.setNegativeButton(
                    fragment.activity?.getString(R.string.no),
                    NoopClickListener()
                )
                // isFinishing == false is false both for a finishing activity and for a null one.
                if (fragment.activity?.isFinishing == false) {
                    fragment.clearDialogBuilder?.show()
                }
            }
        }
    }

}
