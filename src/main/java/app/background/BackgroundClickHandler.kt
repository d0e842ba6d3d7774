package app.background

import android.content.Intent
import android.view.View

import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity
import com.dradadex.callscreen.permission.activity.PermissionDialerActivity
import com.dradadex.callscreen.utils.FunctionHelper

import app.settings2.SettingsFragment

/**
 * The settings tab's "change background" row (kind 2): without storage access it first asks for
 * it (the row is clicked again once granted), else it opens the wallpapers after an interstitial.
 */
class BackgroundClickHandler(val kind: Int, val fragment: SettingsFragment, val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!FunctionHelper.hasStoragePermission(
                fragment.requireContext(),
                FunctionHelper.PermissionRequestType.WALLPAPER
            )
        ) {
            fragment.rootLayout = fragment.binding.layoutChangeBackground
            fragment.permissionLauncher.launch(
                Intent(fragment.activity, PermissionDialerActivity::class.java)
                    .putExtra("permission_type", "WALLPAPER")
            )
            return
        }
        fragment.showInterstitialAd()
        fragment.startActivity(Intent(fragment.activity, ChangeWallpaperActivity::class.java))
    }
}
