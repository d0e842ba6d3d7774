package model

import android.telecom.PhoneAccountHandle

/**
 * One row of the recents list: consecutive calls of the same number, type and SIM folded into one
 * entry; ids holds the call-log _ID of every folded call, newest first.
 */
data class CallLogEntry(
    val number: String?,
    val date: Long,
    val handle: PhoneAccountHandle?,
    val label: String?,
    val type: Int,
    var ids: ArrayList<String>?
)
