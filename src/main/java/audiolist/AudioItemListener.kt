package audiolist

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dradadex.callscreen.R
import com.dradadex.callscreen.fake_call_audio_list.FakeCallAudioListActivity
import com.dradadex.callscreen.fake_call_select_ringtone.entity.ModelMusic
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.Preferences
import kotlinx.coroutines.launch
import java.io.File

/**
 * Row taps of the fake-call audio list. Kind 0: copies the picked MP3 into the fake-call audio
 * folder under its own file name, stores that name as the fake-call audio and closes the list
 * with RESULT_OK.
 */
class AudioItemListener(private val activity: FakeCallAudioListActivity, private val kind: Int) {

    fun onAudioSelected(music: ModelMusic) {
        if (kind != 0) return
        val path = music.musicUri?.path ?: return
        val source = File(path)
        val destination = File(FunctionHelper.getFakeAudioFolder(activity.applicationContext), source.name)
        activity.lifecycleScope.launch {
            activity.setProgressVisible(activity.getString(R.string.please_wait), true)
            try {
                activity.copyAudioFile(source, destination)
                Preferences.setFakeCallAudioFileName(activity.applicationContext, destination.name)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, R.string.this_file_can_not_set, Toast.LENGTH_SHORT).show()
            } finally {
                activity.setProgressVisible("", false)
            }
        }
    }
}
