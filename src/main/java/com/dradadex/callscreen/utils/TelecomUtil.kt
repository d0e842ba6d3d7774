package com.dradadex.callscreen.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat

/**
 * Telecom lookups that need READ_PHONE_STATE: without it (or without a TelecomManager) the answer
 * is null, which callers treat as "no default account, let the user choose".
 */
object TelecomUtil {
    @JvmStatic
    fun getDefaultOutgoingPhoneAccount(
        context: Context,
        telecomManager: TelecomManager?,
        uriScheme: String
    ): PhoneAccountHandle? {
        if (telecomManager == null ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        return telecomManager.getDefaultOutgoingPhoneAccount(uriScheme)
    }

    /** The SIM / SIP accounts that can place calls; null without READ_PHONE_STATE. */
    @JvmStatic
    fun getCallCapablePhoneAccounts(context: Context): List<PhoneAccountHandle>? {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager ?: return null
        return telecomManager.callCapablePhoneAccounts
    }

    @JvmStatic
    fun getPhoneAccount(context: Context?, accountHandle: PhoneAccountHandle?): PhoneAccount? {
        if (context == null || accountHandle == null) return null
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager ?: return null
        return telecomManager.getPhoneAccount(accountHandle)
    }

    /**
     * Places the call of an ACTION_CALL intent through telecom (number from its data, extras as
     * the call extras). False when CALL_PHONE is not granted.
     */
    @JvmStatic
    fun placeCall(context: Context, intent: Intent): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager ?: return false
        telecomManager.placeCall(intent.data, intent.extras)
        return true
    }
}
