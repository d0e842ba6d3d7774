/*
 * Holds a mutable integer count that starts at zero.
 */
package counter

data class DeltaCounter(var count: Int = 0)
