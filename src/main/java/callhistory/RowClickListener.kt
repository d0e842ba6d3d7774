package callhistory

import android.Manifest
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import com.dradadex.callscreen.utils.FunctionHelper

/**
 * Row tap of the full call history: looks the row's number up in the contacts (token 3, number as
 * cookie), and RecentHistoryAdapter.ContactLookupHandler opens the contact's details, or the
 * details by number when no contact matches.
 */
class RowClickListener(
    private val adapter: RecentHistoryAdapter,
    private val holder: RecentHistoryAdapter.RecentCallLogViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.activity ?: return
        val cursor = adapter.getItem(holder.adapterPosition) ?: return
        val number = cursor.getString(cursor.getColumnIndex("number"))
        // Empty numbers and "-1" (unknown caller) start no lookup.
        if (TextUtils.isEmpty(number) || TextUtils.equals("-1", number)) return
        if (FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
            RecentHistoryAdapter.ContactLookupHandler(activity).startQuery(
                3,
                number,
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                arrayOf("lookup"),
                null,
                null,
                null
            )
        } else {
            activity.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1)
        }
    }
}
