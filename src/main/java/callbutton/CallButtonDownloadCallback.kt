/*
 * Finishes a call-button download. Once the archive is on disk, it is unzipped on the IO
 * dispatcher into the directory given as file, and the UI work then moves to the main thread.
 * Success deletes the archive, dismisses the activity's progress dialog and opens
 * ViewWallpaperActivity with the model's id and type. A failed unzip or a failed download shows a
 * toast instead. Both callbacks close the shared progressDialog only when it is showing.
 */
package callbutton

import android.content.Intent
import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.transition.TransitionType
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_button.ChangeCallButtonActivity
import com.dradadex.callscreen.network.CallButtonModel
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class CallButtonDownloadCallback(
    private val activity: ChangeCallButtonActivity,
    private val file: File?,
    private val model: CallButtonModel?
) : DownloadListener {
    override fun onDownloadComplete() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The archive is looked up inside that directory under the name guessed from the
            // model's zip URL, with no content disposition or MIME type passed to the guess.
            val fileName: String = URLUtil.guessFileName(model?.zip, null, null).toString()
            val input = File(file, fileName)
            val unzipCompleted: Boolean = FunctionHelper.unzip(input.absolutePath, file?.absolutePath)
            // On a failed unzip, the progress dialog is left as it is and no screen opens.
            if (!unzipCompleted) {
                // Toasts need a looper thread; this coroutine runs on the IO dispatcher
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        activity.applicationContext, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // The archive is removed only after a successful unzip; the extracted files stay
                // in the directory.
                input.delete()
                withContext(Dispatchers.Main) {
                    if (activity.progressDialog != null && activity.progressDialog?.isShowing == true) {
                        activity.progressDialog?.dismiss()
                    }
                    PhUtils.showInterstitialAdOnNextActivity(activity)
                    val intent = Intent(activity.applicationContext, ViewWallpaperActivity::class.java)
                    // The wallpaper extras are read from the stored preferences, and the
                    // call-button extras are read from the model.
                    intent.putExtra("wallpaper_type", Preferences.getWallpaperType(activity.applicationContext).toString())
                    intent.putExtra("wallpaper_file_name", Preferences.getCurrentSetFileName(activity.applicationContext))
                    intent.putExtra("call_button_type", TransitionType.DOWNLOAD.toString())
                    intent.putExtra("call_button_id", model?.id)
                    intent.putExtra("call_button_anim_type", model?.type)
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun onError(anError: ANError) {
        // Main is needed here because both the toast and the dialog dismissal touch the UI.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(
                activity.applicationContext, activity.getString(R.string.error_downloading), Toast.LENGTH_SHORT
            ).show()
            if (activity.progressDialog != null && activity.progressDialog?.isShowing == true) {
                activity.progressDialog?.dismiss()
            }
        }
    }
}
