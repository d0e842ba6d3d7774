package app.settings2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.dradadex.callscreen.utils.Constants

/**
 * Result of the storage permission screen opened from a settings row (kind 3): once the
 * permission is allowed (PERMISSIONS_ALLOWED), the row that asked for it (rootLayout) is clicked again, so its
 * screen opens.
 */
class PermissionResultCallback(val fragment: SettingsFragment, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Constants.PERMISSIONS_ALLOWED) {
            fragment.rootLayout?.performClick()
        }
    }
}
