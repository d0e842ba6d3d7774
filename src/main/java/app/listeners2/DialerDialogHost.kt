package app.listeners2

import android.content.DialogInterface
import android.content.Intent
import com.dradadex.callscreen.fake_call_audio_list.FakeCallAudioListActivity
import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils

/**
 * "Change" button of the change-audio prompt on the fake-call settings: opens the audio list to
 * pick another file, as the audio row does when none is set.
 */
class DialerDialogHost(private val activity: FakeCallSettingActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (FunctionHelper.isStoragePermissionGranted(activity)) {
            PhUtils.showInterstitialAdOnNextActivity(activity)
            activity.startActivity(Intent(activity, FakeCallAudioListActivity::class.java))
        }
    }
}
