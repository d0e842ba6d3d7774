package scheduler

import work.RunnableScheduler
import work.WorkCallback
import work.WorkToken
import java.util.concurrent.TimeUnit

/**
 * Fires a timeout callback per token after a fixed delay unless the token is cancelled first.
 */
class DelayedTokenScheduler(
    private val runnableScheduler: RunnableScheduler,
    private val workCallback: WorkCallback
) {

    /**
     * 90 minutes, which is 5,400,000 ms.
     */
    private val delayMillis = TimeUnit.MINUTES.toMillis(90)
    private val lock = Any()
    private val pendingRunnables = mutableMapOf<WorkToken, Runnable>()

    fun cancel(token: WorkToken) {
        val runnable = synchronized(lock) {
            pendingRunnables.remove(token)
        }
        // The runnable is removed under the lock but cancelled outside it; an unknown token does
        // nothing.
        runnable?.let { runnableScheduler.cancel(it) }
    }

    fun schedule(token: WorkToken) {
        // Fires for the token once the delay has passed, unless cancelled first
        val runnable = Runnable { workCallback.onTimeout(token) }
        val previous = synchronized(lock) {
            // Scheduling the same token again replaces the stored runnable, and the replaced one
            // is cancelled.
            pendingRunnables.put(token, runnable)
        }
        previous?.let { runnableScheduler.cancel(it) }
        runnableScheduler.schedule(runnable, delayMillis)
    }
}
