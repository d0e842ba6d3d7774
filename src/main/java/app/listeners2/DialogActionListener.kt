/*
 * Reacts to a dialog button press in one of three ways, chosen by kind. Kind 0 clears the stored
 * fake-call audio name and refreshes its label. Kind 1 writes to the blocked-numbers provider for
 * the contact's number and resets the block label. Any other kind opens the system Settings screen
 * from a fragment. The button index i is never read.
 */
package app.listeners2

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.provider.BlockedNumberContract
import android.provider.Settings

import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences

import app.recent.RecentFragment

class DialogActionListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (kind == 0) {
            val activity = target as FakeCallSettingActivity
            if (!activity.isFinishing) {
                // The label below re-reads the preference, so it reflects what this write left; a
                // null read shows the none_title text.
                Preferences.setFakeCallAudioFileName(activity.applicationContext, null)

                activity.binding.textCallAudio.text = String.format(
                    activity.getString(R.string.call_audio),
                    if (Preferences.getFakeCallAudioFileName(activity.applicationContext) == null) activity.getString(
                        R.string.none_title
                    ) else Preferences.getFakeCallAudioFileName(activity.applicationContext)
                )
            }
        } else if (kind == 1) {
            val activity = target as ContactDetailsActivity
            val values = ContentValues()

            values.put(
                BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                activity.phoneNumber
            )

            // insert returns the URI of the row it wrote, or null; only a non-null URI is passed
            // to delete, which removes that same row.
            val uri = activity.contentResolver?.insert(
                BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                values
            )

            if (uri != null) {
                activity.contentResolver.delete(uri, null, null)
            }


            // The label is set back to block_this_number whether or not a URI came back.
            activity.binding.blockText.text =
                activity.getString(R.string.block_this_number)
        } else {
            // Any Fragment is accepted, since only startActivity is needed.
            val fragment = target as androidx.fragment.app.Fragment
            PhUtils.ignoreNextAppStart()
            val intent = Intent(Settings.ACTION_SETTINGS)
            fragment.startActivity(intent)
        }
    }

}
