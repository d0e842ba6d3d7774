/*
 * Global hooks for creating schedulers and handling errors that can't be delivered.
 * requireScheduler runs a Callable, rejects a null result and rethrows any failure through
 * ErrorWrapper. onError first normalizes the throwable and then gives it to the installed
 * errorHandler, if one is set. If no handler is set, or the handler itself throws, the error is
 * printed and passed to the current thread's uncaught-exception handler.
 */
package app.rx;

import com.google.firebase.crashlytics.b_2;

import errors.ErrorWrapper;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.util.concurrent.Callable;

import scheduling.TaskScheduler;

import util.ObjectChecks;

public final class RxPlugins {
    /**
     * Volatile, so a handler set on one thread is seen when errors are raised on any other thread.
     */
    public static volatile b_2 errorHandler;

    public static TaskScheduler requireScheduler(Callable<TaskScheduler> callable) {
        try {
            Object call = callable.call();
            ObjectChecks.requireNonNull(call, "Scheduler Callable result can't be null");
            return (TaskScheduler) call;
        } catch (Throwable throwable) {
            throw ErrorWrapper.wrapOrThrow(throwable);
        }
    }

    public static void onError(Throwable throwable) {
        Throwable error = throwable;
        b_2 handler = errorHandler;
        // Null is replaced by a NullPointerException. Types outside the listed ones are wrapped in
        // UndeliverableException: an IOException is wrapped, while an IllegalStateException passes
        // through unchanged.
        if (throwable == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(throwable instanceof OnErrorNotImplementedException) && !(throwable instanceof MissingBackpressureException)
                && !(throwable instanceof IllegalStateException) && !(throwable instanceof NullPointerException)
                && !(throwable instanceof IllegalArgumentException) && !(throwable instanceof CompositeException)) {
            error = new UndeliverableException("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | "
                    + throwable, throwable);
        }
        if (handler != null) {
            try {
                handler.accept(error);
                return;
            } catch (Throwable handlerError) {
                handlerError.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, handlerError);
            }
        }
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }
}
