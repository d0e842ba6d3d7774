/*
 * Walks a view group's children by index and reads childCount on every check, so adding or
 * removing children during a walk changes what comes next.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

internal class ViewChildIterator(
    private val viewGroup: ViewGroup
) : MutableIterator<View> {
    private var index: Int = 0

    override fun hasNext(): Boolean {
        return index < viewGroup.childCount
    }

    override fun next(): View {
        return viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Removes the child returned last and moves the index back one, so the child that shifts
        // into its slot is not skipped.
        viewGroup.removeViewAt(--index)
    }
}
