package app.click

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.github.appintro.AppIntroBase
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.fake_call_caller_info.FakeCallCallerInfoActivity
import com.telriro.premiumhelper.d_2
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import com.applovin.impl.mediation.debugger.ui.testmode.a_2
import configuration.ConfigSource
import helpers.ArrayHelper

/**
 * Kind picks the expected activity subclass, and any kind above 3 treats it as a
 * ContactDetailsActivity; a mismatch throws ClassCastException.
 */
class ActionClickListener(
    val activity: Activity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val callerInfoActivity = activity as FakeCallCallerInfoActivity
                val intent = Intent()
                intent.type = "image/jpeg"
                intent.action = "android.intent.action.GET_CONTENT"
                val chooser = Intent.createChooser(intent, callerInfoActivity.getString(R.string.select_photo))
                // The picked image comes back through onActivityResult with request code 0, so the
                // result handler must check for that code.
                callerInfoActivity.startActivityForResult(chooser, 0)
            }
            1 -> a_2.b(activity as a_2, view)
            2 -> AppIntroBase.t(activity as AppIntroBase, view)
            3 -> {
                val settingsActivity = activity as PhSecretSettingsActivity
                val configManager = d_2.I.a().i
                val source = ConfigSource.Unforced.INSTANCE
                // Sets both the live value and the stored "forcedConfigSource" entry so the two
                // agree.
                configManager.forcedConfigSource = source
                configManager.preferences.putString("forcedConfigSource", source.id)
                Toast.makeText(settingsActivity, "Disabled forcing config source.", Toast.LENGTH_SHORT).show()
            }
            else -> {
                val contactActivity = activity as ContactDetailsActivity
                // The contact's number is passed as a one-element list.
                contactActivity.applyPrimaryAction(ArrayHelper.toList(arrayOf(contactActivity.number)))
            }
        }
    }
}
