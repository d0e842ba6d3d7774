package app.crash

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.AppLogger
import app.network.NetworkRequestManager

/**
 * Lifecycle observer that cancels network requests when app goes to background
 */
class NetworkCancelObserver : DefaultLifecycleObserver {
    /**
     * Runs on every stop of the owner. Failures are logged and never rethrown, so lifecycle
     * dispatch continues.
     */
    override fun onStop(owner: LifecycleOwner) {
        try {
            NetworkRequestManager.cancelAll()
        } catch (e: Exception) {
            AppLogger.instance.e(e, "Error cancelling network requests in background")
        }
    }
}
