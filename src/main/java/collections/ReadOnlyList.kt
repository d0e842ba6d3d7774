/*
 * Declares a list type whose slice reads a window of a source list in place, by adding its offset
 * to each index. For example, offset 2 and end 5 give size 3, and get(0) reads source[2].
 * subList(1, 3) of that slice gives offset 3 and end 5 over the same source, so slices never
 * chain.
 */
package collections

import androidx.datastore.preferences.protobuf.l1_2

interface ReadOnlyList<out E> : List<E> {
    class ReadOnlyListSlice<out V>(
        val source: ReadOnlyList<V>,
        val offset: Int,
        end: Int,
    ) : AbstractList<V>(), ReadOnlyList<V> {
        override val size: Int

        init {
            l1_2.c(offset, end, source.size)
            size = (end - offset)
        }

        override fun get(index: Int): V {
            l1_2.a(index, size)
            return source[(offset + index)]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<V> {
            l1_2.c(fromIndex, toIndex, size)
            return ReadOnlyListSlice(
                source = source,
                offset = (offset + fromIndex),
                end = (offset + toIndex),
            )
        }
    }
}
