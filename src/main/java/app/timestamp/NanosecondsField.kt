/*
 * Exposes Timestamp's nanoseconds property as a reusable property reference.
 */
package app.timestamp

import com.google.firebase.Timestamp

class NanosecondsField {
    companion object {
        val NANOSECONDS = Timestamp::nanoseconds
    }
}
