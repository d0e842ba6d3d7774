/*
 * Maps a view to an iterator over its children, or to null for a plain view.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

internal object ViewGroupIteratorFactory : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? {
        return (view as? ViewGroup)?.let { ViewChildIterator(it) }
    }
}
