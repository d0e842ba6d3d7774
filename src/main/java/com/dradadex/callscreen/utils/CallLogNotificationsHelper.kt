package com.dradadex.callscreen.utils

import android.content.Context
import android.provider.CallLog

/**
 * Reads the missed calls that are still flagged new in the call log, for the missed-call
 * notification, and clears them (marked read, notification removed).
 */
class CallLogNotificationsHelper private constructor(private val context: Context) {

    class NewCall(val dateMs: Long)

    /** Newest first; null when the call log cannot be read (no permission or no provider). */
    fun getNewMissedCalls(): List<NewCall>? {
        return try {
            context.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                arrayOf(CallLog.Calls.DATE),
                CallLog.Calls.NEW + " = 1 AND " + CallLog.Calls.TYPE + " = ?",
                arrayOf(CallLog.Calls.MISSED_TYPE.toString()),
                CallLog.Calls.DEFAULT_SORT_ORDER
            )?.use { cursor ->
                val calls = ArrayList<NewCall>()
                while (cursor.moveToNext()) {
                    calls.add(NewCall(cursor.getLong(0)))
                }
                calls
            }
        } catch (e: SecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): CallLogNotificationsHelper? =
            context?.let { CallLogNotificationsHelper(it.applicationContext) }

        @JvmStatic
        fun removeMissedCallNotifications(context: Context?) {
            if (context != null) {
                NotificationUtils.clearMissedCallLogs(context)
            }
        }
    }
}
