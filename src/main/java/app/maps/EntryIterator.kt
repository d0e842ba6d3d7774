/*
 * Reads the inherited array two slots at a time, returning each key and the value after it as an
 * Entry.
 */
package app.maps

class EntryIterator<K, V> : app.maps.ArrayIterator<K, V, Entry<K, V>>() {
    override fun next(): Entry<K, V> {
        val position = index
        index = position + 2

        @Suppress("UNCHECKED_CAST")
        return Entry(
            key = array[position] as K,
            value = array[position + 1] as V
        )
    }
}
