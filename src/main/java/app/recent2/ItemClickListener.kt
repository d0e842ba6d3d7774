package app.recent2

import android.content.Intent
import android.net.Uri
import android.telecom.TelecomManager
import android.view.View

import com.dradadex.callscreen.utils.FunctionHelper

import model.CallLogEntry

/**
 * Tap on a recents row (kind 0): calls the row's number back, on the SIM the call was made with.
 * The show-all row has no entry and does nothing here.
 */
class ItemClickListener(val kind: Int, val adapter: RecentCallsAdapter, val entry: CallLogEntry?) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = adapter.fragment?.activity ?: return
        val number = entry?.number
        if (number.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null))
        entry.handle?.let { intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, it) }
        FunctionHelper.startActivityWithErrorToast(activity, intent)
    }
}
