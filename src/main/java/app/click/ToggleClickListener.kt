package app.click

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.bumptech.glide.b_2
import com.github.appintro.AppIntroBase
import com.dradadex.callscreen.R
import com.dradadex.callscreen.about.AboutActivity
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.caller_name_announcer_number.TorneTroNumberActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.fake_call_caller_info.FakeCallCallerInfoActivity
import com.telriro.premiumhelper.d_2
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import com.applovin.impl.mediation.debugger.ui.testmode.a_2
import configuration.ConfigSource
import helpers.ArrayHelper
import imageload.LoadStrategy

/**
 * Kind picks the expected activity subclass, and kinds above 5 treat it as a
 * ContactDetailsActivity; a mismatch throws ClassCastException.
 */
class ToggleClickListener(
    val activity: Activity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Drops the picked photo and shows the placeholder image again
                val callerInfoActivity = activity as FakeCallCallerInfoActivity
                // Clearing photoSelected and hiding the remove button keep the flag and the button
                // in step with the placeholder being shown.
                callerInfoActivity.photoSelected = false
                callerInfoActivity.binding.removePhoto.visibility = View.GONE
                val request = b_2.c(callerInfoActivity.applicationContext)
                    .m(R.drawable.ic_contact_unknown).r().e(LoadStrategy.STANDARD).b()
                request.C(callerInfoActivity.binding.photo)
            }
            1 -> a_2.a(activity as a_2, view)
            2 -> AppIntroBase.s(activity as AppIntroBase, view)
            3 -> {
                val numberActivity: Activity = activity as TorneTroNumberActivity
                // Result code 0 is Activity.RESULT_CANCELED, so the caller gets a cancelled result
                // with an empty intent.
                numberActivity.setResult(0, Intent())
                numberActivity.finish()
            }
            4 -> {
                val settingsActivity = activity as PhSecretSettingsActivity
                val configManager = d_2.I.a().i
                val source = ConfigSource.Toto.INSTANCE
                // Both the live value and the stored "forcedConfigSource" entry are set to TOTO so
                // the two agree.
                configManager.forcedConfigSource = source
                configManager.preferences.putString("forcedConfigSource", source.id)
                Toast.makeText(settingsActivity, "Forcing TOTO config source as default.", Toast.LENGTH_SHORT).show()
            }
            5 -> {
                val backPressActivity: BaseOnBackPressActivity = activity as AboutActivity
                backPressActivity.handleBackPress()
            }
            else -> {
                val contactActivity = activity as ContactDetailsActivity
                // Calls applySecondaryAction with the same one-element number list that the
                // primary action uses.
                contactActivity.applySecondaryAction(ArrayHelper.toList(arrayOf(contactActivity.number)))
            }
        }
    }
}
