package callscreen.premium

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import contacts.ContactsFragment

/**
 * Positive button of the contacts-permission rationale dialog: asks for READ and WRITE contacts
 * again. kind 2: AllRecentHistoryActivity; kind 3: ContactsFragment.
 */
class PermissionRationaleListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val permissions = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        when (kind) {
            2 -> ActivityCompat.requestPermissions(target as AllRecentHistoryActivity, permissions, 0)
            else -> (target as ContactsFragment).requestPermissions(permissions, 0)
        }
    }
}
