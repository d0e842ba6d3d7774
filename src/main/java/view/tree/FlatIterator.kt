package view.tree

/**
 * A simple adapter that just traverses the data into a flat list based on a transformation.
 *
 * @param iterator The original root [Iterator] to iterate.
 * @param transform A function that returns the [Iterator] or null based on the next node in [iterator] argument.
 * If it returns non-null [Iterator], the iteration will have its items iterated first before the others from [iterator] (which could also have elements that may produce once more this [Iterator]).
 */
internal class FlatIterator<T>(
    iterator: Iterator<T>,
    private val transform: (T) -> Iterator<T>?
) : Iterator<T> {
    private val stack: ArrayList<Iterator<T>> = ArrayList()
    private var currentIterator: Iterator<T> = iterator

    override fun hasNext(): Boolean {
        return currentIterator.hasNext()
    }

    override fun next(): T {
        val result = currentIterator.next()
        val newIterator = transform(result)
        // Only a non-empty child iterator is pushed, so currentIterator never sits on an empty
        // child. Children are yielded right after their parent.
        if (newIterator?.hasNext() == true) {
            stack.add(currentIterator)
            currentIterator = newIterator
        } else {
            // Pops every exhausted level, so hasNext() on the current iterator alone answers for
            // the whole tree. Returns false only once the root and all stacked iterators are
            // spent.
            while (currentIterator.hasNext() == false && stack.isNotEmpty()) {
                currentIterator = stack.last()
                stack.removeAt(stack.lastIndex)
            }
        }
        return result
    }
}
