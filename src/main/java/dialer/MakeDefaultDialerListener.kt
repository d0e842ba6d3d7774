package dialer

import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.dradadex.callscreen.R

import app.permissions.DismissDialogListener
import app.recent.ActionClickListener
import app.recent.RecentFragment

/**
 * Button of the recents permission panel while this app is not the default dialer: explains why
 * and, on the positive button, asks for the dialer role (ActionClickListener kind 0). Kind 1 is
 * the only kind its caller uses.
 */
class MakeDefaultDialerListener(val fragment: RecentFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        if (activity.isFinishing) return
        MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
            .setTitle(activity.getString(R.string.default_dialer_info_title))
            .setMessage(activity.getString(R.string.default_dialer_info_description))
            .setPositiveButton(activity.getString(R.string.default_dialer_positive), ActionClickListener(fragment, 0))
            .setNegativeButton(activity.getString(R.string.default_dialer_nagative), DismissDialogListener())
            .show()
    }
}
