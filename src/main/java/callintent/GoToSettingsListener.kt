package callintent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.dradadex.callscreen.utils.FunctionHelper

/**
 * "Go to settings" of the no-dialer-chooser dialog: opens the system's default apps settings so
 * the user can pick this app as phone app, or this app's own settings page when that screen is
 * missing.
 */
class GoToSettingsListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        try {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            FunctionHelper.openAppSetting(activity)
        }
    }
}
