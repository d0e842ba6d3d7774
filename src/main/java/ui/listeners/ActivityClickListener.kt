/*
 * Maps a click to one of five actions, chosen by kind: opening the number screen for a result,
 * cancelling the language screen, dismissing a fake call, sharing the app as plain text, or
 * closing the help screen. The listener holds the activity it was built with and casts it in each
 * branch. The activity's type must therefore match the kind, or the cast throws
 * ClassCastException.
 */
package ui.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dradadex.callscreen.R
import com.dradadex.callscreen.about.AboutActivity
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import com.dradadex.callscreen.caller_name_announcer_language.TorneTroLanguageActivity
import com.dradadex.callscreen.caller_name_announcer_number.TorneTroNumberActivity
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity
import com.dradadex.callscreen.help.HelpActivity
import com.dradadex.callscreen.utils.PhUtils

/**
 * kind 0 to 3 each have their own branch; any other value is treated as the help screen.
 */
class ActivityClickListener(val activity: AppCompatActivity, val kind: Int) :
        View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                PhUtils.showInterstitialAdOnNextActivity(activity as TorneTroActivity)
                // The result of this launch comes back to the activity's onActivityResult under
                // request code 123.
                activity.startActivityForResult(
                        Intent(
                                activity.applicationContext,
                                TorneTroNumberActivity::class.java
                        ), 123
                )
            }
            // The caller receives RESULT_CANCELED with an empty intent, meaning no selection was
            // made, and the screen then closes.
            1 -> {
                (activity as TorneTroLanguageActivity).setResult(Activity.RESULT_CANCELED, Intent())
                activity.finish()
            }
            2 -> (activity as FakeCallScreenActivity).dismissCall()
            3 -> {
                val act = activity as AboutActivity
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                // share_app_description is a format string filled with the app name first and the
                // package name second.
                val shareString =
                        act.getString(R.string.share_app_description)
                                .format(act.getString(R.string.app_name), act.packageName)
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        shareString
                )
                // The chooser title is share_app formatted with the app name.
                act.startActivity(Intent.createChooser(sendIntent,
                        activity.getString(R.string.share_app)
                                .format(activity.getString(R.string.app_name))))
            }
            else -> (activity as HelpActivity).finishWithAnimation()
        }
    }
}
