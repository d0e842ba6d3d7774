// Stand-in for the premium/ads library's intent and network helpers (com.telriro premium helper).
package com.telriro.premiumhelper.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Toast
import com.dradadex.callscreen.R

object IntentUtils {
    /** Opens an e-mail to [email]; nothing happens when no mail app exists. */
    @JvmStatic
    @JvmOverloads
    fun contactSupport(activity: Activity, email: String, subject: String? = null) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject ?: activity.applicationInfo.loadLabel(activity.packageManager).toString())
        start(activity, intent)
    }

    /** Opens [url] in a browser; an empty url or no browser shows a short message. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        if (url.isEmpty()) {
            Toast.makeText(activity, R.string.ph_no_link, Toast.LENGTH_SHORT).show()
            return
        }
        start(activity, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun start(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.ph_no_app, Toast.LENGTH_SHORT).show()
        }
    }
}

object NetworkUtils {
    @JvmStatic
    fun isInternetConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
