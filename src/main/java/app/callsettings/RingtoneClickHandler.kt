package app.callsettings

import android.content.Intent
import android.view.View

import com.dradadex.callscreen.permission.activity.PermissionDialerActivity
import com.dradadex.callscreen.ringtone.RingtoneActivity
import com.dradadex.callscreen.utils.FunctionHelper

import app.settings2.SettingsFragment

/**
 * The settings tab's "change ringtone" row (kind 1): without storage access it first asks for it
 * (the row is clicked again once granted), else it opens the ringtones after an interstitial.
 */
class RingtoneClickHandler(val kind: Int, val fragment: SettingsFragment, val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!FunctionHelper.hasStoragePermission(
                fragment.requireContext(),
                FunctionHelper.PermissionRequestType.RINGTONE
            )
        ) {
            fragment.rootLayout = fragment.binding.layoutChangeRingtone
            fragment.permissionLauncher.launch(
                Intent(fragment.activity, PermissionDialerActivity::class.java)
                    .putExtra("permission_type", "RINGTONE")
            )
            return
        }
        fragment.showInterstitialAd()
        fragment.startActivity(Intent(fragment.activity, RingtoneActivity::class.java))
    }
}
