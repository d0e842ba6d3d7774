/*
 * Filters the application-wide lifecycle stream down to one event. When an activity whose runtime
 * class equals activityClass is destroyed, the listener receives that activity. The other six
 * callbacks have empty bodies.
 */
package activitycallbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Application lifecycle callbacks that pass on only the destruction of activities of [activityClass].
 */
class ActivityCallback(
    private val activityClass: Class<out Activity>,
    private val listener: ActivityDestroyedListener
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The comparison is on the exact class, so an instance of a subclass of activityClass is
        // not passed on.
        if (activityClass == activity.javaClass) {
            listener.onActivityDestroyed(activity)
        }
    }
}
