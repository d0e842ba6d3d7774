/*
 * Exposes Timestamp's seconds property as a reusable property reference.
 */
package app.timestamp

import com.google.firebase.Timestamp

class SecondsField {
    companion object {
        val SECONDS = Timestamp::seconds
    }
}
