/*
 * Handles the decline action of the fake-call notification by posting on the event bus and
 * clearing the notification; no real call is touched.
 */
package receivertasks

import com.dradadex.callscreen.receiver.FakeNotificationActionService
import com.dradadex.callscreen.utils.Constants
import com.dradadex.callscreen.utils.NotificationUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * "Decline" on the fake-call notification: tells the fake call screen to close and removes the
 * ringing notification 1009.
 */
class FakeDeclineCoroutine(
    private val service: FakeNotificationActionService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Subscribers of FAKE_CALL_DECLINED, such as the fake call screen, receive true; the
        // notification is removed whether or not anyone is listening.
        LiveEventBus.get(Constants.FAKE_CALL_DECLINED, Boolean::class.java).post(true)
        NotificationUtils.removeNotificationFromID(
            service.applicationContext, Constants.FAKE_ACCEPT_DECLINE_NOTIFICATION_ID
        )
    }
}
