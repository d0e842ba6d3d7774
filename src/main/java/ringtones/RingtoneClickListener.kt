/*
 * Copies the picked ringtone on the activity's lifecycle scope, so the work stops if the picker is
 * destroyed. After the copy it updates the stored ringtone and channel settings.
 */
package ringtones

import android.app.Activity
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.dradadex.callscreen.R
import com.dradadex.callscreen.fake_call_select_ringtone.FakeCallSelectRingtoneActivity
import com.dradadex.callscreen.fake_call_select_ringtone.entity.ModelMusic
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.Preferences
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

/**
 * Row taps of the fake-call ringtone picker. Kind 1: copies the picked MP3 over the custom
 * fake-call ringtone file, turns the default ringtone off and starts a new notification channel
 * (a channel's sound is fixed once created), then closes the picker with RESULT_OK.
 */
class RingtoneClickListener(private val activity: FakeCallSelectRingtoneActivity, private val kind: Int) {

    fun onMusicSelected(music: ModelMusic) {
        if (kind != 1) return
        // A music entry without a URI path is ignored, and the picker stays open.
        val path = music.musicUri?.path ?: return
        val source = File(path)
        val destination = FunctionHelper.getFakeRingtoneFile(activity.applicationContext)
        activity.lifecycleScope.launch {
            activity.setLoading(activity.getString(R.string.please_wait), true)
            try {
                // The copy runs first. If it throws, the catch skips every settings change, so the
                // previous ringtone and channel stay as they were.
                FakeCallSelectRingtoneActivity.copyFile(activity, source, destination)
                // The channel recorded earlier is deleted. A fresh name, FAKE_CALL_ followed by a
                // random UUID, is stored for the next channel, which is created with the new
                // sound.
                Preferences.getCurrentNotificationChannelIDName(activity.applicationContext)?.let {
                    NotificationManagerCompat.from(activity.applicationContext).deleteNotificationChannel(it)
                }
                Preferences.setFakeCallDefaultRingtoneSelect(activity.applicationContext, false)
                Preferences.setCurrentNotificationChannelIDName(
                    activity.applicationContext,
                    "FAKE_CALL_${UUID.randomUUID()}"
                )
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.ringtone_set_successfully),
                    Toast.LENGTH_LONG
                ).show()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs after success, failure or finish, so the loading state is cleared in every
                // case.
                activity.setLoading("", false)
            }
        }
    }
}
