/*
 * Routes a view click to one behaviour picked by an integer action code, casting the stored target
 * to the type that code needs. Code 0 dismisses a Snackbar, 1 asks a RecentFragment for call-log
 * and contacts permissions, 2 appends '3' to the active call on CallScreenActivity, and other
 * codes drive a SettingsFragment. A target of the wrong type fails only at click time, with
 * ClassCastException.
 */
package app.callscreen.ui

import android.Manifest
import android.content.Intent
import android.view.View
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity
import com.dradadex.callscreen.permission.activity.PermissionDialerActivity
import com.dradadex.callscreen.utils.CallManager
import com.dradadex.callscreen.utils.FunctionHelper

class ViewClickHandler(val target: Any, val action : Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action){
            0 -> (target as com.google.android.material.snackbar.Snackbar).dismiss()
            1 -> {
                (target as app.recent.RecentFragment).requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.WRITE_CALL_LOG,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                    ),
                    1
                )
            }
            2 -> {
                (target as com.dradadex.callscreen.call_screen.CallScreenActivity).appendDialedDigit(CallManager.getActiveCall(CallScreenActivity.getCallList()), '3')
            }
            else -> {
                // Any code other than 0, 1 or 2 lands here, and the fake-call settings open only
                // once ringtone storage permission is held.
                val settingsFragment = (target as app.settings2.SettingsFragment)
                if (!FunctionHelper.hasStoragePermission(
                        settingsFragment.requireContext(),
                        FunctionHelper.PermissionRequestType.RINGTONE
                    )
                ) {
                    val currentFocus = settingsFragment.binding.layoutFakeCall
                    // Stores the fake-call layout in the fragment's rootLayout before the
                    // permission screen is launched.
                    settingsFragment.rootLayout = currentFocus
                    val permissionLauncher = settingsFragment.permissionLauncher
                    val intent =
                        Intent(settingsFragment.activity, PermissionDialerActivity::class.java)
                    intent.putExtra("permission_type", "RINGTONE")
                    permissionLauncher.launch(intent)
                } else {
                    settingsFragment.showInterstitialAd()
                    // The cast above smart-casts target to SettingsFragment, so the fragment
                    // itself starts the activity.
                    target.startActivity(
                        Intent(
                            settingsFragment.activity,
                            FakeCallSettingActivity::class.java
                        )
                    )
                }

            }
        }

    }
}
