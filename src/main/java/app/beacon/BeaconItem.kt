/*
 * Models a beacon request as a url, headers and the time it was added, with a timed subtype that
 * also carries a second timestamp.
 */
package app.beacon

import android.net.Uri
import org.json.JSONObject

/**
 * A beacon to send: its url, headers and the time it was added.
 */
abstract class BeaconItem(
    val url: Uri,
    val headers: Map<String, String>,
    json: JSONObject?,
    val addTimestamp: Long
) {

    /**
     * Only url, headers and addTimestamp go into the text, and json is not printed.
     */
    final override fun toString(): String {
        return "BeaconItem{" +
                "url=" + url +
                ", headers=" + headers +
                ", addTimestamp=" + addTimestamp
    }

    /**
     * The timed subtype returns itself here, so converting an item that is already timed makes no
     * new object.
     */
    abstract fun toTimed(): TimedBeaconItem
    class TimedBeaconItem(
        url: Uri,
        headers: Map<String, String>,
        json: JSONObject?,
        addTimestamp: Long,
        val timestamp: Long
    ) : BeaconItem(url, headers, json, addTimestamp) {
        override fun toTimed(): TimedBeaconItem {
            return this
        }
    }
}
