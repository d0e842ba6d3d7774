/*
 * Loads the platform's blocked-number table through loader 0 into an adapter, which is shown in a
 * RecyclerView built in code. Each delivered cursor is swapped into the adapter, and on reset the
 * adapter gets null. An unblock tap reaches onUnblockClicked with the cursor on that row. It reads
 * the number, builds a confirmation dialog whose positive button gets the same cursor through
 * UnblockNumberListener, and shows the dialog only while the activity is not finishing.
 */
package blocknumber

import android.content.DialogInterface
import android.database.Cursor
import android.os.Bundle
import android.provider.BlockedNumberContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradadex.callscreen.R
import quasavel.adapter.QuasaVelAdapter

/**
 * The call blocker's list: the platform's blocked numbers, each with an unblock button that asks
 * for confirmation first. The loader follows the provider, so an unblock refreshes the list.
 */
class BlockedNumbersFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>, BlockListCallback {

    /**
     * Built with the fragment itself, which as a BlockListCallback is the object onUnblockClicked
     * is called on. It lives as long as the fragment, so a recreated view reuses it.
     */
    private val adapter = QuasaVelAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            // Inside apply, a plain "adapter" means the RecyclerView's own property, so the
            // qualified name is needed to reach the fragment's field.
            adapter = this@BlockedNumbersFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is recreated, initLoader reuses the existing loader 0 and hands back its
        // last cursor instead of querying again.
        LoaderManager.getInstance(this).initLoader(0, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // No selection, arguments or sort order, so every blocked number comes back in the
        // provider's order. Only the ID and original number columns are asked for.
        return CursorLoader(
            requireContext(),
            BlockedNumberContract.BlockedNumbers.CONTENT_URI,
            arrayOf(
                BlockedNumberContract.BlockedNumbers.COLUMN_ID,
                BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER
            ),
            null,
            null,
            null
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        adapter.swapCursor(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // The loader closes its cursor on reset, so the adapter must stop holding it first.
        adapter.swapCursor(null)
    }

    override fun onUnblockClicked(cursor: Cursor) {
        val activity = activity ?: return
        // The column is in the projection, so the index is found; the cursor must already stand on
        // the tapped row.
        val number = cursor.getString(cursor.getColumnIndex(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER))
        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setTitle(String.format(getString(R.string.unblock_user), number))
            .create()
        // The listener keeps the cursor itself, not the number read above, so it reads whatever
        // row the cursor stands on when the button is pressed.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.unblock), UnblockNumberListener(cursor, this))
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), DialogDismissListener(dialog))
        dialog.setOnCancelListener(DialogCancelListener())
        // Shows the dialog only if the activity is not finishing, since a window cannot be shown
        // on an activity that is being torn down.
        if (!activity.isFinishing) {
            dialog.show()
        }
    }
}
