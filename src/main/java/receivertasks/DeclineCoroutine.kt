package receivertasks

import com.dradadex.callscreen.receiver.NotificationActionService
import com.dradadex.callscreen.utils.CallManager
import com.dradadex.callscreen.utils.NotificationUtils
import com.dradadex.callscreen.utils.TelecomAdapter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * "Decline" from the incoming-call notification (and "End call" from the ongoing-call one):
 * rejects the ringing call, or else ends the current call, and removes notification 1008.
 */
class DeclineCoroutine(
    private val service: NotificationActionService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val calls = TelecomAdapter.getInstance()?.allCalls
        val call = CallManager.getRingingCall(calls) ?: CallManager.getActionableCall(calls)
        CallManager.releaseTTS()
        CallManager.cancelCall(call)
        NotificationUtils.removeNotificationFromID(service.applicationContext, 1008)
    }
}
