/*
 * Returns the value slot after each key in the inherited array and skips the keys.
 */
package app.maps

class ValueIterator<K, V> : ArrayIterator<K, V, V>() {
    override fun next(): V {
        val position = index
        index = position + 2

        @Suppress("UNCHECKED_CAST")
        return array[position + 1] as V
    }
}
