/*
 * Runs on its own thread so the contacts lookup and writes stay off the caller's thread. It finds
 * the contact ids that match the dialled number, then undemotes each one.
 */
package receivertasks

import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

/**
 * Calling a contact undoes a "demote" of that contact in the frequent / pinned list: every
 * contact matching the dialled number is undemoted.
 */
class UndemoteOutgoingCallThread(
    @Suppress("UNUSED_PARAMETER") receiver: BroadcastReceiver,
    context: Context,
    private val number: String,
) : Thread() {

    /**
     * Only the application context is kept, because the thread may outlive the receiver that
     * started it.
     */
    private val context: Context = context.applicationContext

    override fun run() {
        // A missing contacts permission (SecurityException) or a rejected lookup
        // (IllegalArgumentException) ends the thread quietly, and no further contacts are
        // undemoted.
        try {
            val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
            val contactIds = ArrayList<Long>()
            context.contentResolver.query(
                uri, arrayOf(ContactsContract.PhoneLookup._ID), null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    contactIds.add(cursor.getLong(0))
                }
            }
            for (id in contactIds) {
                ContactsContract.PinnedPositions.undemote(context.contentResolver, id)
            }
        } catch (ignored: SecurityException) {
        } catch (ignored: IllegalArgumentException) {
        }
    }
}
