package app.buffers

object ArrayCompactor {
    @JvmField
    val tombstone = Any()

    // Moves the live entries to the front of the table, dropping slots marked with [tombstone].
    @JvmStatic
    fun compact(slotTable: SlotTable) {
        // size is the count of slots to scan; any slots past it are never touched.
        val size = slotTable.size
        val array = slotTable.values
        val indexArray = slotTable.keys

        var left = 0
        var right = 0
        while (right < size) {
            val tmp = array[right]
            if (tmp !== tombstone) {
                // Moving only when the positions differ keeps a live entry from being nulled in
                // its own slot.
                if (right != left) {
                    indexArray[left] = indexArray[right]
                    array[left] = tmp
                    // Clearing the old slot drops its reference.
                    array[right] = null
                }
                left++
            }
            right++
        }

        slotTable.garbage = false
        slotTable.size = left
    }
}
