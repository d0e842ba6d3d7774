/*
 * Removes the number at the cursor's current row from the system blocked-numbers list when a
 * dialog button is clicked. It inserts that number through BlockedNumberContract and then deletes
 * the row URI the insert returns, looking up the fragment's activity for a ContentResolver each
 * time. Any exception is swallowed, so failures pass with no message.
 */
package blocknumber;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BlockedNumberContract;

import androidx.fragment.app.Fragment;

public final class UnblockNumberListener implements DialogInterface.OnClickListener {
    public final Cursor cursor;
    public final BlockedNumbersFragment fragment;

    public UnblockNumberListener(Cursor cursor, BlockedNumbersFragment fragment) {
        this.cursor = cursor;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ContentResolver contentResolver;
        Fragment fragment = this.fragment;
        Cursor cursor = this.cursor;
        // A closed cursor can't be read, so the click does nothing.
        if (cursor.isClosed()) {
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            // Reads the current row only, so the caller must leave the cursor on the number to
            // remove.
            contentValues.put("original_number", cursor.getString(cursor.getColumnIndex("original_number")));
            Context requireActivity = fragment.getActivity();
            Uri uriInsert = null;
            if (requireActivity != null && (contentResolver = requireActivity.getContentResolver()) != null) {
                uriInsert = contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
            }
            // A null result, from no activity, no resolver or a refused insert, means nothing is
            // deleted.
            if (uriInsert != null) {
                // The activity is looked up again, and if it is gone by now the inserted row
                // stays.
                Context requireActivity2 = fragment.getActivity();
                ContentResolver contentResolver2 = requireActivity2 == null ? null : requireActivity2.getContentResolver();
                if (contentResolver2 == null) {
                    return;
                }
                contentResolver2.delete(uriInsert, null, null);
            }
        } catch (Exception unused) {
        }
    }
}
