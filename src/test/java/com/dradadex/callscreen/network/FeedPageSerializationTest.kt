/*
 * Checks that the feed page classes survive Java serialization along with their nested entries.
 * Each page is parsed from JSON with Gson, written through ObjectOutputStream into a byte array
 * and read back with ObjectInputStream. The first entry's path field is then compared with the
 * JSON value.
 */
package com.dradadex.callscreen.network

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class FeedPageSerializationTest {
    private fun <T : Serializable> roundTrip(page: T): T {
        // writeObject walks the whole object graph, so any entry class that is not Serializable
        // makes it throw NotSerializableException here rather than pass silently.
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(page) } }.toByteArray()
        @Suppress("UNCHECKED_CAST")
        return ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as T
    }

    @Test
    fun feedPagesWithEntriesSerializeWhole() {
        val gson = Gson()
        val ringtones = gson.fromJson("""{"code": 1, "data": [{"ringtone_name": "Bell", "ringtone_path": "bell.mp3", "is_premium": 0}]}""", RingtoneEntity::class.java)
        val photos = gson.fromJson("""{"data": [{"path_image": "a.jpg", "path_thumbnail": "a_t.jpg", "is_premium": 1}]}""", WallpaperPhotoEntity::class.java)
        val videos = gson.fromJson("""{"data": [{"path_video": "v.mp4", "path_thumbnail": "v_t.jpg", "is_premium": 0}]}""", WallpaperVideoEntity::class.java)

        assertEquals("bell.mp3", roundTrip(ringtones).data[0].path)
        assertEquals("a.jpg", roundTrip(photos).data[0].pathImage)
        assertEquals("v.mp4", roundTrip(videos).data[0].pathVideo)
    }
}
