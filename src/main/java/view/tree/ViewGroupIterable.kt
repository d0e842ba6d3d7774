/*
 * Sequence of a view group's direct children; each iteration starts a fresh walk from index 0.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

internal class ViewGroupIterable(
    private val viewGroup: ViewGroup
) : Sequence<View> {
    override fun iterator(): Iterator<View> {
        return ViewChildIterator(viewGroup)
    }
}
