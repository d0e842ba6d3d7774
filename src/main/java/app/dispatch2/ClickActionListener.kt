/*
 * Handles a View click by running one screen action, chosen by the type given at construction. The
 * target must be the class that the chosen branch casts it to, or the click throws
 * ClassCastException. Type 2 saves the flashlight settings and opens the success screen. Type 3
 * opens the system insert-contact screen for the shown number. Type 4 switches the dialer to the
 * favourites tab, type 5 toggles edit mode in the recent list, and any other type runs the
 * speed-dial screen's back handling.
 */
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
import favourite.FavouriteFragment
import app.recent.RecentFragment

class ClickActionListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            2 -> {
                val activity = target as FlashLightSettingActivity
                val preferences = Preferences
                preferences.setEnableFlashOnCall(
                    activity.applicationContext,
                    activity.binding.flashSwitch.isChecked
                )
                // The slider values are stored as they read at the moment of the tap.
                preferences.setFlashOnTime(activity.applicationContext, activity.binding.onTimeSlider.value)
                preferences.setFlashOffTime(activity.applicationContext, activity.binding.offTimeSlider.value)
                // The activity finishes right after launching, so going back from the success
                // screen does not return to these settings.
                activity.startActivity(
                    Intent(activity.applicationContext, SuccessActivity::class.java)
                        .putExtra("success_type", 5)
                )
                activity.finish()
            }
            3 -> {
                val activity = target as ContactDetailsActivity
                val intent = Intent("android.intent.action.INSERT")
                // The insert screen opens with an empty name and the current number filled in.
                intent.setType("vnd.android.cursor.dir/raw_contact")
                intent.putExtra("name", "").putExtra("phone", activity.phoneNumber)
                try {
                    // This runs before startActivity, so it has already taken effect if the launch
                    // then throws.
                    PhUtils.ignoreNextAppStart()
                    activity.startActivity(intent)
                    activity.finish()
                } catch (e: ActivityNotFoundException) {
                    // If no app handles the insert intent, the details screen stays open and only
                    // this toast is shown.
                    Toast.makeText(
                        activity.applicationContext,
                        activity.getString(R.string.no_apps_for_add_contact),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            4 -> {
                val activity = target as DialerActivity
                // Tab 4 holds FavouriteFragment; when it is already selected, nothing happens, so
                // repeated taps do not recreate the fragment.
                if (activity.currentTab != 4) {
                    activity.selectTab(4, true)
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    val id = activity.binding.containerLayout.id
                    transaction.replace(id, FavouriteFragment())
                    // commitAllowingStateLoss lets the switch happen even after the activity's
                    // state has been saved, at the risk of the change being lost if that state is
                    // restored.
                    transaction.commitAllowingStateLoss()
                    activity.currentTab = 4
                }
            }
            5 -> {
                val fragment = target as RecentFragment
                // The button label decides the direction. If it reads Edit, in any letter case,
                // edit mode turns on; any other label turns it off. The label, the action bar and
                // isEditMode are always changed together so they stay in step.
                if (fragment.requireBinding().editButton.text.toString()
                        .equals(fragment.getString(R.string.edit), ignoreCase = true)
                ) {
                    fragment.requireBinding().editActions.visibility = View.VISIBLE
                    fragment.requireBinding().editButton.text = fragment.getString(R.string.done)
                    fragment.isEditMode = true
                    // Every row is rebound so that each one picks up the new isEditMode value.
                    fragment.adapter?.notifyDataSetChanged()
                } else {
                    fragment.requireBinding().editActions.visibility = View.GONE
                    fragment.requireBinding().editButton.text = fragment.getString(R.string.edit)
                    fragment.isEditMode = false
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
            else -> {
                // This branch catches every type other than 2 to 5, including 0 and 1.
                val activity: BaseOnBackPressActivity = target as ManageSpeedDialActivity
                activity.handleBackPressed()
            }
        }
    }
}
