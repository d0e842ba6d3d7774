/*
 * Holds a 128-bit identifier as two longs, with value equality, unsigned ordering and a dashed hex
 * text form.
 */
package identity

import java.io.Serializable

import hexutil.HexWriter

import bytestring.ByteStrings

class UUID2(val mostSignificantBits: Long, val leastSignificantBits: Long) : Comparable<UUID2>, Serializable {
    companion object {
        val NIL = UUID2(0L, 0L)
    }
    override fun compareTo(other: UUID2): Int {
        val v1 = mostSignificantBits
        val v2 = other.mostSignificantBits
        // Halves compare unsigned, high half first. A high half of -1 (all bits set) sorts after
        // 1.
        return if (v1 != v2) java.lang.Long.compareUnsigned(v1, v2) else java.lang.Long.compareUnsigned(
            leastSignificantBits,
            other.leastSignificantBits)

    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val id = if (other is UUID2) other else return false
        val v1 = mostSignificantBits
        val v2 = id.mostSignificantBits
        return v1 == v2 && leastSignificantBits == id.leastSignificantBits

    }
    override fun hashCode(): Int {
        // Equal values hash alike, and because xor ignores order, swapping the halves gives the
        // same hash.
        return java.lang.Long.hashCode(mostSignificantBits xor leastSignificantBits)
    }
    // Hex groups 8-4-4-4-12 separated by dashes
    override fun toString(): String {
        // Dashes sit at indices 8, 13, 18 and 23, leaving 32 hex slots. The first three groups
        // come from the high half and the last two from the low half.
        val chars = ByteArray(36)
        HexWriter.writeHex(mostSignificantBits, chars, 0, 0, 4)
        chars[8] = '-'.code.toByte()
        HexWriter.writeHex(mostSignificantBits, chars, 9, 4, 6)
        chars[13] = '-'.code.toByte()
        HexWriter.writeHex(mostSignificantBits, chars, 14, 6, 8)
        chars[18] = '-'.code.toByte()
        HexWriter.writeHex(leastSignificantBits, chars, 19, 0, 2)
        chars[23] = '-'.code.toByte()
        HexWriter.writeHex(leastSignificantBits, chars, 24, 2, 8)
        return ByteStrings.fromBytes(chars)

    }

}
