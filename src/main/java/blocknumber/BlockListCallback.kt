package blocknumber

import android.database.Cursor

/**
 * Told by the blocked-number list when the unblock button of a row is tapped; the cursor stands
 * on that row.
 */
interface BlockListCallback {
    fun onUnblockClicked(cursor: Cursor)
}
