package app.util

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed

/**
 * Returns the result of wj.b_2 built from the given array; an empty array is passed through as is.
 */
public fun <E : Enum<E>> enumEntries(entries: Array<E>): wj.b_2<E> {
    return wj.b_2(entries)
}

public fun <T : Any?> Iterable<T>.lastElement(): T {
    var last: Any? = null
    // Lists are read by index so the last element comes without a full walk; any other iterable is
    // walked to its end.
    if (this is List<T>) {
        if (this.isEmpty()) {
            throw NoSuchElementException()
        } else return this[this.size - 1]
    } else {
        // On an empty non-list iterable the first next() throws NoSuchElementException, which
        // matches the list branch.
        val iterator = this.iterator()
        do {
            last = iterator.next()
        } while (iterator.hasNext())

        return last as T
    }
}

// Passes the exception to every registered handler, then to the current thread's uncaught exception handler
internal fun handleCoroutineException(context: tj.h_2, exception: Throwable) {
    for (handler in uk.e_2.a) {
        try {
            handler.handleException(context, exception)
        } catch (e: ExceptionSuccessfullyProcessed) {
            // The handler has fully processed the exception
            return
        } catch (t: Throwable) {
            // Use the thread's handler if a registered handler throws an exception
            val thread = Thread.currentThread()
            // A failing handler does not stop the loop, so the remaining handlers still receive
            // the exception.
            thread.uncaughtExceptionHandler.uncaughtException(thread, handlerException(exception, t))
        }
    }

    // Finally, the thread's handler is invoked
    val thread = Thread.currentThread()

    // A failure here is swallowed so the thread's handler below is always reached.
    try {
        ak.f_2.a(exception, DiagnosticCoroutineContextException(context))
    } catch (t: Throwable) {
        // Ignore it here
    }

    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}

private fun handlerException(originalException: Throwable, thrownException: Throwable): Throwable {
    // The handler rethrew the original exception, no reason to keep both
    if (originalException === thrownException) return originalException
    // The exceptions were different, compose them
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        ak.f_2.a(this, originalException)
    }
}

// Removes the matching elements after toIndex, then every element from fromIndex up to toIndex
internal inline fun <T> MutableList<T>.removeInRange(
    predicate: q9.i_2<T>,
    fromIndex: Int,
    toIndex: Int
) {
    // Both loops walk downward, so each removeAt shifts only indices already visited. For size 6,
    // fromIndex 1 and toIndex 3, the first loop tests indices 5 and 4, and the second removes 2
    // and then 1.
    var i = this.size - 1
    while (i > toIndex) {
        if (predicate.apply(this[i])) {
            this.removeAt(i)
        }
        i -= 1
    }
    i = toIndex - 1
    while (i >= fromIndex) {
        this.removeAt(i)
        i -= 1
    }
}
