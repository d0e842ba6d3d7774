/*
 * Dispatches clicks by type code: 4 finishes a contact details activity, 5 dismisses a snackbar, 6
 * asks a favourites fragment for contact read and write permissions, 7 shows call controls, and
 * any other code opens terms and conditions from a settings fragment's activity.
 */
package app.ui.listeners

import android.Manifest
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.utils.PhUtils
import favourite.FavouriteFragment
import app.settings2.SettingsFragment

class RouteClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            4 ->{
                (target as ContactDetailsActivity).apply {
                    finish()
                }
            }
            5 ->(target as Snackbar).dismiss()
            // Request code 1 identifies this request in the fragment's permission result callback.
            6 ->(target as FavouriteFragment).requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS), 1)

            7 ->{
                (target as CallScreenActivity).apply {
                    setCallControlsVisible(true)
                }
            }
            else ->{
                (target as SettingsFragment).activity?.let {
                    PhUtils.showTermsAndConditions(
                        it
                    )
                }
            }

        }
    }
}
