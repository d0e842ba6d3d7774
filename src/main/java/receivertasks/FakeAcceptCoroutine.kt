package receivertasks

import android.content.Intent
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity
import com.dradadex.callscreen.receiver.FakeNotificationActionService
import com.dradadex.callscreen.utils.Constants
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * "Accept" on the fake-call notification: tells the fake call screen the call was accepted and
 * brings that screen to the front.
 */
class FakeAcceptCoroutine(
    private val service: FakeNotificationActionService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LiveEventBus.get(Constants.FAKE_CALL_ACCEPTED, Boolean::class.java).post(true)
        val context = service.applicationContext
        context.startActivity(
            Intent(context, FakeCallScreenActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("show_relaunch", false)
        )
    }
}
