package app.dispatch2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dradadex.callscreen.R
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.flashlight_setting.FlashLightSettingActivity
import com.dradadex.callscreen.speed_dial.ManageSpeedDialActivity
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.telriro.premium.relaunch.RelaunchActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import dialpad.DialpadFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import phconfig.ConfigKeys
import recents.RecentCallsFragment
import yads.q90

/**
 * type selects both the action and the expected class of target; a mismatched pair throws
 * ClassCastException on click.
 */
class ClickActionListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (type) {
            0 -> q90.a(target as (View) -> Unit, view)
            1 -> {
                val activity = target as PhSecretSettingsActivity
                val configuration = PremiumHelper.Companion.getInstance().configuration
                // Outside debug mode only a message is shown and the relaunch screen opened; the
                // one-time offer values are left untouched.
                if (!configuration.appConfig.isDebugMode()) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.message_override_set_start_session),
                        Toast.LENGTH_LONG
                    ).show()
                    PremiumHelper.Companion.getInstance()
                    val intent = Intent(activity, RelaunchActivity::class.java)
                    intent.putExtra("source", "PhSecretActivity")
                    activity.startActivity(intent)
                } else {
                    // Debug path: the start-session value is forced to 0 and, if no offer SKU is
                    // set, test SKUs are filled in before relaunching.
                    val startSessionParam = ConfigKeys.PH_ONETIME_START_SESSION
                    val startSession = configuration.get(startSessionParam) as Int?
                    configuration.put(startSessionParam, 0)
                    val offerSkuParam = ConfigKeys.PH_ONETIME_OFFER_SKU
                    // A null offer SKU throws NullPointerException here, after the start-session
                    // value has already been set to 0.
                    val offerSku = (configuration.get(offerSkuParam) as String?)!!
                    if (offerSku.length == 0) {
                        configuration.put(offerSkuParam, "test_premium_v1_trial_7d_yearly")
                        val strikethroughSkuParam = ConfigKeys.PH_ONETIME_OFFER_STRIKETHROUGH_SKU
                        configuration.put(strikethroughSkuParam, "test_premium_v1_trial_7d")
                    }
                    PremiumHelper.Companion.getInstance()
                    val intent = Intent(activity, RelaunchActivity::class.java)
                    intent.putExtra("source", "PhSecretActivity")
                    activity.startActivity(intent)
                    // Puts the original one-time offer values back in the background.
                    GlobalScope.launch(Dispatchers.IO) {
                        configuration.put(startSessionParam, startSession)
                        configuration.put(offerSkuParam, offerSku)
                    }
                }
            }
            2 -> {
                // The switch and both slider values are saved before the success screen opens;
                // this screen then finishes.
                val activity = target as FlashLightSettingActivity
                val preferences = Preferences
                preferences.setEnableFlashOnCall(
                    activity.applicationContext,
                    activity.binding.switchFlashOnCall.isChecked
                )
                preferences.setFlashOnTime(activity.applicationContext, activity.binding.sliderFlashOn.value)
                preferences.setFlashOffTime(activity.applicationContext, activity.binding.sliderFlashOff.value)
                activity.startActivity(
                    Intent(activity.applicationContext, SuccessActivity::class.java)
                        .putExtra("success_type", 5)
                )
                activity.finish()
            }
            3 -> {
                val activity = target as ContactDetailsActivity
                // Opens the system insert-contact screen with an empty name and this contact's
                // number filled in.
                val intent = Intent("android.intent.action.INSERT")
                intent.setType("vnd.android.cursor.dir/raw_contact")
                intent.putExtra("name", "").putExtra("phone", activity.phoneNumber)
                try {
                    // Called before the external screen starts; if no app handles the intent, a
                    // toast is shown and this activity stays open.
                    PhUtils.ignoreNextAppStart()
                    activity.startActivity(intent)
                    activity.finish()
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        activity.applicationContext,
                        activity.getString(R.string.no_apps_for_add_contact),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            4 -> {
                val activity = target as DialerActivity
                // Tab 4 holds DialpadFragment; when it is already selected, nothing happens, so
                // repeated taps do not recreate the fragment.
                if (activity.currentTab != 4) {
                    activity.selectTab(4, true)
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    val id = activity.binding.fragmentContainer.id
                    transaction.replace(id, DialpadFragment())
                    // Lets the commit proceed even after state has been saved, at the cost of
                    // losing it if state is restored.
                    transaction.commitAllowingStateLoss()
                    activity.currentTab = 4
                }
            }
            5 -> {
                val fragment = target as RecentCallsFragment
                // The button label acts as the mode flag: a label matching Edit, ignoring case,
                // enters edit mode and shows Done; anything else leaves edit mode.
                if (fragment.requireBinding().editButton.text.toString()
                        .equals(fragment.getString(R.string.edit), ignoreCase = true)
                ) {
                    fragment.requireBinding().editActions.visibility = View.VISIBLE
                    fragment.requireBinding().editButton.text = fragment.getString(R.string.done)
                    fragment.isEditMode = true
                    // Rebinds every row so it reflects the new isEditMode.
                    fragment.adapter?.notifyDataSetChanged()
                } else {
                    fragment.requireBinding().editActions.visibility = View.GONE
                    fragment.requireBinding().editButton.text = fragment.getString(R.string.edit)
                    fragment.isEditMode = false
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
            else -> {
                // Every type not listed above is handled as the speed-dial back action.
                val activity: BaseOnBackPressActivity = target as ManageSpeedDialActivity
                activity.handleBackPressed()
            }
        }
    }
}
