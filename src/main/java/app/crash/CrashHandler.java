/*
 * Uncaught-exception handler that wraps the previously installed one. Broadcast-delivery failures
 * are only logged. Every other throwable is logged and then passed to the wrapped handler, if
 * there is one.
 */
package app.crash;

import logging.AppLogger;

import kotlin.text.StringsKt;

// Swallows CannotDeliverBroadcastException crashes and forwards every other crash to the previous handler.
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        boolean ignored = true;
        // A throwable counts as ignored if its class name contains this text or, failing that, its
        // message contains "can't deliver broadcast"; both checks are case-sensitive.
        if (!StringsKt.contains(throwable.getClass().getName(), "CannotDeliverBroadcastException", false)) {
            String message = throwable.getMessage();
            if (!(message != null && StringsKt.contains(message, "can't deliver broadcast", false))) {
                ignored = false;
            }
        }
        if (!ignored) {
            AppLogger.INSTANCE.e(throwable, "CRASH exception");
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
            // When built with a null previous handler, crashes that are not ignored are logged but
            // not forwarded.
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(thread, throwable);
            }
            return;
        }
        AppLogger.INSTANCE.e(throwable, "Ignored CannotDeliverBroadcastException, preventing crash.");
    }
}
