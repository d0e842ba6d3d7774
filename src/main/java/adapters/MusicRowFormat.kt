package adapters

import java.util.Locale

/**
 * Turns the MediaStore duration (milliseconds, as text) into "m:ss" for the MP3 rows.
 * Text that is not a number is shown as it is.
 */
internal fun formatMusicDuration(duration: String?): String {
    val millis = duration?.toLongOrNull() ?: return duration ?: ""
    val seconds = millis / 1000
    return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60)
}
