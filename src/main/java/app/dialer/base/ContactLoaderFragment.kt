package app.dialer.base

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.dradadex.callscreen.utils.MyCursorLoader

/**
 * A fragment that runs one contacts query (loader id 0) built from the getters its subclass
 * gives, and hands the cursor to onCursorLoaded. The fragment version of base/BaseActivity.
 */
abstract class ContactLoaderFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    abstract fun contentUri(): Uri

    abstract fun projection(): Array<String>

    abstract fun selection(): String

    abstract fun selectionArgs(): Array<String>

    abstract fun sortOrder(): String

    abstract fun onCursorLoaded(cursor: Cursor?)

    /**
     * Runs the query again with the subclass's current selection arguments.
     */
    fun loadContacts() {
        if (isAdded) LoaderManager.getInstance(this).restartLoader(0, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return MyCursorLoader(
            requireContext().applicationContext, contentUri(), projection(), selection(), selectionArgs(), sortOrder()
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        onCursorLoaded(data)
    }
}
