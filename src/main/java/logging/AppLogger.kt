package logging

import android.util.Log

/**
 * The app's small logger on android.util.Log (tag "CallScreen"). Kotlin callers reach it as
 * AppLogger.instance or directly; Java callers as AppLogger.INSTANCE.
 */
object AppLogger {
    private const val TAG = "CallScreen"

    val instance: AppLogger
        get() = this

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }

    fun e(throwable: Throwable?, message: String) {
        Log.e(TAG, message, throwable)
    }
}
