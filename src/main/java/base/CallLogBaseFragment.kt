package base

import android.database.Cursor

/**
 * BaseFragment for call-log lists: the loaded cursor goes to bindCursor, and loadCursor starts
 * (or re-delivers) loader 0.
 */
abstract class CallLogBaseFragment : BaseFragment() {

    abstract fun bindCursor(c: Cursor?)

    override fun onCursorLoaded(c: Cursor?) {
        bindCursor(c)
    }

    fun loadCursor() {
        initLoader()
    }
}
