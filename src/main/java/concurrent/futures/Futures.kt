/*
 * Bridges a coroutine Deferred to a Guava ListenableFuture: CallbackToFutureAdapter supplies a
 * completer, and a completion handler on the deferred forwards its outcome to it.
 */
package concurrent.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

/**
 * Converts a [Deferred] into a [ListenableFuture] that completes with the deferred's
 * value, exception or cancellation.
 */
public fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> {
    return CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { throwable ->
            if (throwable != null) {
                // A cancelled deferred completes with a CancellationException, so this maps it to
                // a cancelled future rather than a failed one.
                if (throwable is CancellationException) {
                    completer.setCancelled()
                } else {
                    completer.setException(throwable)
                }
            } else {
                completer.set(this.getCompleted())
            }
        }
    }
}
