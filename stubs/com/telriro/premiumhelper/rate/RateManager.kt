// Stand-in for the premium/ads library's rate-us flow (com.telriro premium helper): a plain dialog that opens the store page.
package com.telriro.premiumhelper.rate

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dradadex.callscreen.R
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration

enum class RateFlow { NONE, ALL, VALIDATE_INTENT }

/** Told when the rate dialog closes; [positive] is true when the user chose to rate. */
fun interface OnRateFlowCompleteListener {
    fun onRateFlowComplete(positive: Boolean)
}

/** After the rate prompt shown on the main screen's back press, the screen closes. */
class RateDialogCallback(val activity: Activity, val premiumHelper: PremiumHelper) : OnRateFlowCompleteListener {
    override fun onRateFlowComplete(positive: Boolean) {
        if (!activity.isFinishing) activity.finish()
    }
}

class RateManager(val configuration: Configuration, val preferenceStore: Preferences) {
    /** Shows the rate dialog; theme and fromRelaunch are accepted and not used. */
    @JvmOverloads
    fun showRateDialog(fragmentManager: FragmentManager, theme: Int = -1, fromRelaunch: Boolean = false, listener: OnRateFlowCompleteListener? = null) {
        if (fragmentManager.isStateSaved) return
        RateDialog().also { it.listener = listener }.show(fragmentManager, "ph_rate_dialog")
    }

    fun showRateDialog(activity: Activity, listener: OnRateFlowCompleteListener?) {
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null) {
            listener?.onRateFlowComplete(false)
            return
        }
        showRateDialog(fragmentActivity.supportFragmentManager, -1, false, listener)
    }

    companion object {
        const val RATE_INTENT = "rate_intent"
    }
}

class RateDialog : DialogFragment() {
    var listener: OnRateFlowCompleteListener? = null
    private var positive = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ph_rate_title)
            .setMessage(R.string.ph_rate_message)
            .setPositiveButton(R.string.ph_rate_positive) { _, _ ->
                positive = true
                PremiumHelper.getInstance().preferences.saveValue(RateManager.RATE_INTENT, "positive")
                openStorePage()
            }
            .setNegativeButton(R.string.ph_rate_negative) { _, _ ->
                PremiumHelper.getInstance().preferences.saveValue(RateManager.RATE_INTENT, "negative")
            }
            .create()

    private fun openStorePage() {
        val context = context ?: return
        val id = context.packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onRateFlowComplete(positive)
        listener = null
    }
}
