/*
 * Serves a small audio media store. addMp3 writes a file to the cache directory, records its row
 * in a shared list, and registers a provider for authority "media" that reads that list. Rows last
 * only as long as the application context: the first addMp3 under a new context clears them. query
 * returns the rows whose file still exists, filtered by MIME type when arguments are given.
 */
package testing

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.Audio.AudioColumns
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/** The phone's media store for audio files (authority "media"), holding MP3s the test makes. */
object TestMedia {
    /**
     * Column order matters: rows are built in this order, and query reads index 0 as the path and
     * index 4 as the MIME type.
     */
    private val columns = arrayOf(AudioColumns.DATA, AudioColumns.TITLE, AudioColumns.ARTIST, AudioColumns.DURATION, AudioColumns.MIME_TYPE)
    private val rows = ArrayList<Array<Any?>>()
    private var app: Context? = null

    /** Writes an MP3 file under the app's cache dir and lists it in the media store. */
    fun addMp3(title: String, durationMs: Long = 61000): File {
        // Robolectric gives each test a fresh application, so rows from an earlier test are
        // dropped when the context changes.
        if (app !== TestPhone.context) rows.clear().also { app = TestPhone.context }
        // The provider is registered again on every add, so it is in place for the current test.
        ShadowContentResolver.registerProviderInternal("media", Provider())
        // Ten fixed bytes followed by the title, so files for different titles have different
        // content.
        val file = File(TestPhone.context.cacheDir, "$title.mp3").apply { writeBytes(byteArrayOf(0x49, 0x44, 0x33, 3, 0, 0, 0, 0, 0, 0) + title.toByteArray()) }
        // Re-adding a title replaces its row, leaving one entry with the new duration.
        rows.removeAll { it[0] == file.absolutePath }
        rows.add(arrayOf(file.absolutePath, title, "Artist", durationMs.toString(), "audio/mpeg"))
        return file
    }

    private class Provider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Selection, projection and sort order are ignored; only args[0], if given, is compared
         * with the MIME type. A row whose file has been deleted drops out of the results.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(columns).apply { rows.filter { File(it[0] as String).exists() && (args == null || it[4] == args[0]) }.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
