/*
 * Reads the inherited array two slots at a time and wraps each key and value, together with the
 * owning map, in a MapEntry.
 */
package app.maps

class MapEntryIterator<K, V>(
    val map: ArrayMap<K, V>
) : ArrayIterator<K, V, MapEntry<K, V>>() {
    override fun next(): MapEntry<K, V> {
        val position = index
        index = position + 2
        @Suppress("UNCHECKED_CAST")
        return MapEntry(
            map,
            array[position] as K,
            array[position + 1] as V
        )
    }
}
