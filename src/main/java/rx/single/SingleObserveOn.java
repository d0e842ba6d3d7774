/*
 * Moves delivery of a SingleCreate source's result onto a DefaultScheduler. The ObserveOnObserver
 * stores the incoming value or error in a field, schedules itself as a Runnable, and its run
 * forwards whatever was stored to the downstream observer. The same object is the downstream's
 * handle, holding first the upstream handle and then the scheduled work.
 */
package rx.single;

import disposal.DisposableHandle;

import internal.HandleState;

import java.util.concurrent.atomic.AtomicReference;

import reactive.Task;
import reactive.TaskObserver;
import reactive.TaskScheduler;

import schedulers.DefaultScheduler;

public final class SingleObserveOn<T> extends Task<T> {
    public final SingleCreate source;
    public final DefaultScheduler scheduler;

    public SingleObserveOn(SingleCreate source, DefaultScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(TaskObserver<? super T> actual) {
        SingleObserveOn.ObserveOnObserver<T> observer = new SingleObserveOn.ObserveOnObserver<>(actual, this.scheduler);
        this.source.subscribe(observer);
    }

    public static final class ObserveOnObserver<T> extends AtomicReference<DisposableHandle> implements TaskObserver<T>, DisposableHandle, Runnable {
        public Throwable error;
        public final TaskObserver<? super T> downstream;
        public final TaskScheduler scheduler;
        public T value;

        public ObserveOnObserver(TaskObserver actual, DefaultScheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public final void dispose() {
            HandleState.dispose(this);
        }

        @Override
        public final void onSubscribe(DisposableHandle d) {
            // Only the first handle is accepted, and downstream receives this object rather than
            // the upstream handle.
            if (HandleState.setOnce(this, d)) {
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public final void onSuccess(T value) {
            this.value = value;
            // Replacing the upstream handle with the scheduled work lets dispose cancel the
            // pending delivery.
            HandleState.replace(this, this.scheduler.schedule(this));
        }

        @Override
        public final void onError(Throwable e) {
            this.error = e;
            HandleState.replace(this, this.scheduler.schedule(this));
        }

        @Override
        public final void run() {
            // A stored error takes priority; with no error, the stored value is sent as the
            // success.
            Throwable ex = this.error;
            if (ex != null) {
                this.downstream.onError(ex);
            } else {
                this.downstream.onSuccess(this.value);
            }

        }
    }
}
