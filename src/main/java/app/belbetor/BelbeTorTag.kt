/*
 * Holds one log tag built with WorkManager's Logger prefix helper.
 */
package app.belbetor

import androidx.work.Logger

object BelbeTorTag {

    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
