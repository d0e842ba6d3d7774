package activitycallbacks

import android.app.Activity

/** Told when an activity of the watched class is destroyed. */
interface ActivityDestroyedListener {
    fun onActivityDestroyed(activity: Activity)
}
