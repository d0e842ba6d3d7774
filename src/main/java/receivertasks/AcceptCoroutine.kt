/*
 * Answers the ringing call from a notification action and opens the call screen. The service's
 * application context launches the activity, and the completion argument is not used.
 */
package receivertasks

import android.content.Intent
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.receiver.NotificationActionService
import com.dradadex.callscreen.utils.CallManager
import com.dradadex.callscreen.utils.TelecomAdapter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * "Accept" from the incoming-call notification: answers the ringing call, stops the caller-name
 * announcement and opens the call screen.
 */
class AcceptCoroutine(
    private val service: NotificationActionService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If no call among Telecom's calls is ringing, for example because the caller already hung
        // up, nothing happens.
        val call = CallManager.getRingingCall(TelecomAdapter.getInstance()?.allCalls) ?: return
        CallManager.releaseTTS()
        CallManager.acceptCall(call)
        val context = service.applicationContext
        // A service context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // the activity from it.
        context.startActivity(
            Intent(context, CallScreenActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("show_relaunch", false)
        )
    }
}
