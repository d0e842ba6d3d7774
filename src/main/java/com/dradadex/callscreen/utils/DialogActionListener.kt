package com.dradadex.callscreen.utils

import android.content.DialogInterface

import androidx.appcompat.app.AppCompatActivity

/**
 * Dialog button of the permission requester's "permission needed" dialog: kind 1 opens this app's
 * page in the system settings, where the denied permissions can be granted.
 */
class DialogActionListener(
    private val activity: AppCompatActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 1) {
            // Leaving for the settings page must not count as a new app start.
            PhUtils.ignoreNextAppStart()
            FunctionHelper.openAppSetting(activity)
        }
    }
}
