package base

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

/**
 * Fragment twin of BaseActivity: subclasses supply the query (URI, projection, selection, its
 * arguments and sort order) and receive the loaded cursor through onCursorLoaded, or through
 * updateCursor / clearCursor when they do not override onCursorLoaded / onLoaderReset.
 */
abstract class BaseFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    abstract fun getContentUri(): Uri

    abstract fun getProjection(): Array<String>?

    abstract fun getSelection(): String?

    abstract fun getSelectionArgs(): Array<String>?

    abstract fun getSortOrder(): String?

    open fun onCursorLoaded(c: Cursor?) {
        updateCursor(c)
    }

    open fun updateCursor(cursor: Cursor?) {
    }

    open fun clearCursor(loader: Loader<Cursor>) {
    }

    fun initLoader() {
        LoaderManager.getInstance(this).initLoader(0, null, this)
    }

    fun restartLoader() {
        LoaderManager.getInstance(this).restartLoader(0, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            requireContext().applicationContext,
            getContentUri(),
            getProjection(),
            getSelection(),
            getSelectionArgs(),
            getSortOrder()
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        onCursorLoaded(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        clearCursor(loader)
    }
}
