/*
 * Wraps a callback as a single-value source. Subscribing builds a CreateEmitter, hands it to the
 * observer as its handle, then runs the callback, which reports through emitSuccess or emitError.
 * The emitter is an atomic reference, and swapping in the DISPOSED marker lets only one of
 * success, error or dispose win, so later calls do nothing. An exception thrown by the callback
 * goes to emitError, or to RxPlugins.onError when a result was already delivered or the
 * subscription disposed.
 */
package rx.single;

import androidx.work.z_2;

import disposal.DisposableHandle;

import internal.HandleState;

import app.rx.RxPlugins;

import java.util.concurrent.atomic.AtomicReference;

import reactive.Task;
import reactive.TaskObserver;
import reactive.TaskOnSubscribe;

public final class SingleCreate<T> extends Task<T> {
    public final TaskOnSubscribe<T> source;

    public SingleCreate(TaskOnSubscribe<T> onSubscribe) {
        this.source = onSubscribe;
    }

    @Override
    public final void subscribeActual(TaskObserver<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<>(observer);
        // onSubscribe comes first, so the observer holds the handle and can dispose it before the
        // callback runs.
        observer.onSubscribe(parent);
        try {
            this.source.subscribe(parent);
        } catch (Throwable e) {
            z_2.g(e);
            if (!parent.emitError(e)) {
                RxPlugins.onError(e);
            }

        }
    }

    public static final class CreateEmitter<T> extends AtomicReference<DisposableHandle> implements DisposableHandle {
        public final TaskObserver<? super T> downstream;

        public CreateEmitter(TaskObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void dispose() {
            HandleState.dispose(this);
        }

        public final void emitSuccess(T t) {
            DisposableHandle disposable;
            // The plain get is a cheap early exit, while getAndSet is the atomic claim: only one
            // caller sees a previous value other than DISPOSED and delivers.
            if (get() != HandleState.DISPOSED && (disposable = this.getAndSet(HandleState.DISPOSED)) != HandleState.DISPOSED) {
                TaskObserver<? super T> observer = this.downstream;

                try {
                    if (t == null) {
                        observer.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        observer.onSuccess(t);
                    }
                } finally {
                    // The handle held before the swap, when not null, is disposed after delivery,
                    // even if the observer throws.
                    if (disposable != null) {
                        disposable.dispose();
                    }

                }
            }

        }

        public final boolean emitError(Throwable e) {
            if (e == null) {
                e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            DisposableHandle disposable = get();
            if (disposable != HandleState.DISPOSED) {
                disposable = this.getAndSet(HandleState.DISPOSED);
                if (disposable != HandleState.DISPOSED) {
                    try {
                        this.downstream.onError(e);
                        return true;
                    } finally {
                        if (disposable != null) {
                            disposable.dispose();
                        }

                    }
                }
            }

            // False means this call delivered nothing because the emitter was already disposed or
            // terminated.
            return false;
        }

        @Override
        public final String toString() {
            return CreateEmitter.class.getSimpleName() + "{" + super.toString() + "}";
        }
    }
}
