/*
 * Returns each key slot of the inherited array and skips the value slot after it.
 */
package app.maps

class KeyIterator<K, V> : ArrayIterator<K, V, K>() {
    override fun next(): K {
        val position = index
        index = position + 2

        @Suppress("UNCHECKED_CAST")
        return array[position] as K
    }
}
