package callbutton

import android.content.Intent
import app.transition.TransitionType
import buttons.CallButtonAdapter
import com.dradadex.callscreen.call_button.ChangeCallButtonActivity
import com.dradadex.callscreen.network.CallButtonModel
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity

/**
 * A tapped call-button style: a downloadable one goes through openCallButton (premium check,
 * download, preview); SLIDE and DEFAULT are built in and open the preview at once.
 */
class CallButtonSelectionListener(private val activity: ChangeCallButtonActivity) : CallButtonAdapter.Listener {
    override fun onButtonClick(model: CallButtonModel?) {
        if (model?.callButton == TransitionType.DOWNLOAD) {
            ChangeCallButtonActivity.openCallButton(activity, model)
            return
        }
        PhUtils.showInterstitialAdOnNextActivity(activity)
        val intent = Intent(activity.applicationContext, ViewWallpaperActivity::class.java)
        intent.putExtra("wallpaper_type", Preferences.getWallpaperType(activity.applicationContext).toString())
        intent.putExtra("wallpaper_file_name", Preferences.getCurrentSetFileName(activity.applicationContext))
        intent.putExtra("call_button_type", model?.callButton.toString())
        activity.startActivity(intent)
    }
}
