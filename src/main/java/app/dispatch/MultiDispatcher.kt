/*
 * Bundles several unrelated callbacks in one class: a task continuation, a mapping function, a
 * preference click handler, an invoke() callback and a task-completion listener. Each casts target
 * to the type it needs. Only invoke() looks at kind; the other methods rely solely on target's
 * type, so a target of the wrong type throws ClassCastException.
 */
package app.dispatch

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.arch.core.util.Function
import androidx.preference.Preference
import com.applovin.impl.h5_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.dradadex.callscreen.R
import com.telriro.premiumhelper.d_2
import com.telriro.premiumhelper.ui.settings.a_2
import com.telriro.premiumhelper.util.ChooserReceiver
import com.google.firebase.remoteconfig.internal.c_2
import java.util.concurrent.ScheduledFuture
import pages.PageHolder
import updates.Updatable
import yads.af_2
import yads.ce2
import yads.ig0
import yads.kb0
import yads.me2
import yads.mf1
import yads.wn0
import yads.ye_2
import yads.zn0
import events.EventHub

// One class serves several callbacks; `kind` picks the work done by invoke()
class MultiDispatcher(
    val target: Any,
    val kind: Int
) : SuccessContinuation<Any?, Any?>, Function<Any?, Any?>, Preference.OnPreferenceClickListener,
    mf1, EventHub.Callback, OnCompleteListener<Any?> {
    /**
     * Completes at once with target itself as the result and ignores the incoming result.
     */
    override fun then(result: Any?): Task<Any?> =
        Tasks.forResult(target as c_2.a_2)

    override fun apply(input: Any?): Any? =
        AppLovinNativeAdImpl.b(target as AppLovinNativeAdImpl, input as h5_2)

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as a_2
        d_2.I.a().H
        val context = fragment.requireContext()
        d_2.I.a().F
        // Shares the store link; the chooser reports the picked target to ChooserReceiver
        val intent = Intent()
        intent.action = "android.intent.action.SEND"
        intent.type = "text/plain"
        intent.putExtra(
            "android.intent.extra.TEXT",
            "https://play.google.com/store/apps/details?id=" + context.packageName
        )
        val title = context.getString(R.string.ph_share_app)
        // Request code 0 with a fixed ChooserReceiver intent yields the same PendingIntent on
        // every click, and the update flag refreshes it instead of creating another.
        context.startActivity(
            Intent.createChooser(
                intent, title,
                PendingIntent.getBroadcast(
                    context, 0, Intent(context, ChooserReceiver::class.java),
                    // FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE from API 31
                    if (Build.VERSION.SDK_INT >= 31) 167772160 else 134217728
                ).intentSender
            )
        )
        // Returning true marks the preference click as handled.
        return true
    }

    override fun invoke(value: Any?) {
        when (kind) {
            3 -> kb0.a(target as ye_2, value as af_2)
            4 -> wn0.a(target as ig0, value as me2)
            5 -> zn0.i(target as ce2, value as me2)
            else -> {
                // Any other kind hands the holder's current value to the listener passed in as
                // value.
                val holder = target as PageHolder
                (value as Updatable.Listener).onUpdate(holder.current)
            }
        }
    }

    /**
     * Cancels the scheduled future without interrupting it if it is already running. The completed
     * task's outcome is not examined.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }
}
