/*
 * Lazily yields this view and then, for a view group, every descendant in depth-first pre-order,
 * with children in index order.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

internal fun View.allViews(): Sequence<View> {
    return sequence {
        yield(this@allViews)

        if (this@allViews is ViewGroup) {
            yieldAll(FlatIterator(
                iterator = ViewChildIterator(this@allViews),
                transform = ViewGroupIteratorFactory
            ))
        }
    }
}
