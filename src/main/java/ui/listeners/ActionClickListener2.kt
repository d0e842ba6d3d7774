/*
 * Handles one click with one of four actions, chosen by kind: saving the announcer form and
 * opening a success screen, showing the rate dialog, toggling a contact's starred flag, or
 * rejecting the ringing call. Each branch reads its input from the target activity's binding or
 * fields. It writes to Preferences, the contacts provider or the telecom call. The listener keeps
 * no state of its own between clicks, so each click acts only on what the screen shows at that
 * moment.
 */
package ui.listeners

import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract
import android.telecom.Call
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dradadex.callscreen.R
import com.dradadex.callscreen.about.AboutActivity
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.CallManager
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared click listener. kind picks the branch and target must be the activity that branch casts
 * to, or the cast throws ClassCastException. kind values outside 0, 2 and 3 fall through to the
 * call-screen branch.
 */
class ActionClickListener2(val target: Any, val kind: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val act = target as TorneTroActivity
                // Every form value is written to Preferences before SuccessActivity is started, so
                // the stored settings are complete before this screen finishes. Text fields are
                // stored as their current strings, which may be empty.
                Preferences.setSpeakCountPosition(act.applicationContext, act.announcerNumber)
                Preferences.setSpeakDuration(act.applicationContext, act.announcerDuration)
                Preferences.setSpeakBefore(
                        act.applicationContext,
                        act.binding.beforeEdit.text.toString()
                )
                Preferences.setSpeakName(act.applicationContext, act.binding.speakNameSwitch.isChecked)
                Preferences.setSpeakNumber(
                        act.applicationContext,
                        act.binding.speakNumberSwitch.isChecked
                )
                Preferences.setSpeakEnableVibrate(
                        act.applicationContext,
                        act.binding.vibrateSwitch.isChecked
                )
                Preferences.setSpeakEnableSilent(act.applicationContext, act.binding.silentSwitch.isChecked)
                Preferences.setSpeakAfter(
                        act.applicationContext,
                        act.binding.afterEdit.text.toString()
                )
                Preferences.setSpeakLanguage(act.applicationContext, act.speakLocale)
                // Slider values for speech rate and pitch are stored only after passing through
                // toSpeechRate, not as raw slider values.
                Preferences.setSpeakSpeechRate(
                        act.applicationContext,
                        TorneTroActivity.toSpeechRate(act.binding.speechRateSlider.value)
                )
                Preferences.setSpeakPitch(
                        act.applicationContext,
                        TorneTroActivity.toSpeechRate(act.binding.pitchSlider.value)
                )
                // The success screen is started before this activity finishes, so it opens on top
                // while the announcer screen closes; the extra success_type is fixed at 4 for this
                // flow.
                act.startActivity(
                        Intent(act.applicationContext, SuccessActivity::class.java)
                                .putExtra("success_type", 4)
                )
                act.finishWithAnimation()
            }
            2 -> {
                // Only the About screen's fragment manager is passed; PhUtils.showRateDialog
                // decides what is shown.
                PhUtils.showRateDialog((target as AboutActivity).supportFragmentManager)
            }
            3 -> {
                val act = target as ContactDetailsActivity
                // The button label doubles as the starred state. If it reads the add-to-favourites
                // text, compared ignoring case, the contact is starred; any other text unstars it.
                // For example, a label showing the remove text takes the else branch and writes
                // STARRED = 0.
                if (act.binding.favouriteText.text.toString().equals(
                                act.getString(R.string.add_to_favourites), ignoreCase = true
                        )
                ) {
                    // ContentValues is sized for its single column, STARRED, set to 1 here.
                    val contentValues = ContentValues(1)
                    contentValues.put(ContactsContract.Contacts.STARRED, 1)
                    val contentResolver = act.contentResolver
                    val contactUri = ContactsContract.Contacts.CONTENT_URI
                    val lookupKey = act.lookupKey
                    // Rows of the Contacts table are matched by lookup key through a bound
                    // selection argument, so the key is never spliced into the SQL. If no row
                    // matches, nothing changes, but the label below is still flipped.
                    contentResolver.update(
                            contactUri, contentValues, "lookup= ?", arrayOf(
                            lookupKey
                    )
                    )
                    // Flipping the label after the update sends the next click to the unstar
                    // branch.
                    act.binding.favouriteText.text = act.getString(R.string.remove_from_favourites)
                } else {
                    val contentValues = ContentValues(1)
                    contentValues.put(ContactsContract.Contacts.STARRED, 0)
                    val contentResolver = act.contentResolver
                    val contactUri = ContactsContract.Contacts.CONTENT_URI
                    val lookupKey = act.lookupKey
                    contentResolver.update(
                            contactUri, contentValues, "lookup= ?", arrayOf(
                            lookupKey
                    )
                    )
                    // Resetting the label sends the next click back to the starring branch.
                    act.binding.favouriteText.text = act.getString(R.string.add_to_favourites)
                }
            }
            else -> {
                val act = target as CallScreenActivity
                // Text-to-speech is released on the click thread before the reject is scheduled.
                CallManager.releaseTTS()
                // The ringing call is taken from CallScreenActivity's shared call list on the
                // click thread. It is null when no call is ringing, and the safe call below then
                // does nothing.
                val ringingCall: Call? = CallManager.getRingingCall(CallScreenActivity.getCallList())
                // The reject runs in an IO coroutine tied to the activity's lifecycle, so it is
                // cancelled if the activity is destroyed first. reject(false, null) declines the
                // call without sending a text reply.
                act.lifecycleScope.launch(Dispatchers.IO) {
                    ringingCall?.reject(false, null)
                }
            }
        }
    }
}
