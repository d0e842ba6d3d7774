/*
 * Returns child 0, or throws IndexOutOfBoundsException with the child count when there are no
 * children.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

internal fun ViewGroup.firstChild(): View {
    return getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: $childCount")
}
