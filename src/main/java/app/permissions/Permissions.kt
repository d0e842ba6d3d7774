/*
 * Checks whether a permission is granted. WRITE_EXTERNAL_STORAGE counts as granted after Q, and on
 * Q when scoped storage is active; all other cases ask ContextCompat.
 */
package app.permissions

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import timber.log.Timber

fun hasPermission(context: Context, permission: String): Boolean {
    if (permission == WRITE_EXTERNAL_STORAGE) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk > Build.VERSION_CODES.Q) {
            Timber.w("Do not request WRITE_EXTERNAL_STORAGE on Android $sdk")
            return true
        } else if (sdk == Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            return true
        }
    }
    return ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}
