package com.dradadex.callscreen.utils

import android.telecom.Call

/** A call with the state it changed to, as posted on the "update_call_state" event. */
data class CallObject(val call: Call?, val state: Int?)
