/*
 * Keeps the manager's currentVisibleActivity pointing at the resumed activity: resume sets it, and
 * pause clears it later.
 */
package ads.fullscreen

import android.app.Activity
import app.lifecycle.ActivityLifecycleAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ActivityLifecycleTracker(private val manager: FullscreenAdManager) : ActivityLifecycleAdapter() {
    override fun onActivityPaused(activity: Activity) {
        // Clear the visible activity only if no other activity was resumed within the delay.
        manager.scope.launch {
            // Waiting 100 ms lets a following resume replace the field first, so the check below
            // then leaves the new activity in place.
            delay(100)
            if (manager.currentVisibleActivity == activity) {
                manager.currentVisibleActivity = null
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (manager.currentVisibleActivity != activity) {
            manager.currentVisibleActivity = activity
        }
    }
}
