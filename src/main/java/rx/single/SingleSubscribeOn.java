/*
 * Subscribes to a SingleCreate source from a DefaultScheduler. Subscribing gives the downstream a
 * SubscribeOnObserver as its handle and then schedules that observer, whose run subscribes it to
 * the source. Results then pass straight through to the downstream on whichever thread the source
 * emits from.
 */
package rx.single;

import disposal.DisposableHandle;

import internal.HandleState;
import internal.SequentialHandle;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import reactive.Task;
import reactive.TaskObserver;

import schedulers.DefaultScheduler;

public final class SingleSubscribeOn<T> extends Task<T> {
    public final SingleCreate source;
    public final DefaultScheduler scheduler;

    public SingleSubscribeOn(SingleCreate source, DefaultScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(TaskObserver<? super T> observer) {
        SingleSubscribeOn.SubscribeOnObserver<T> parent = new SingleSubscribeOn.SubscribeOnObserver<>(observer, this.source);
        // The downstream gets its handle before scheduling, so it can dispose even before the
        // source is subscribed.
        observer.onSubscribe(parent);
        TimeUnit unit = TimeUnit.NANOSECONDS;
        // The scheduled work goes into the separate task slot, so dispose can cancel a run that
        // has not started as well as the upstream handle that arrives later.
        HandleState.replace(parent.task, this.scheduler.scheduleNow(parent));
    }

    public static final class SubscribeOnObserver<T> extends AtomicReference<DisposableHandle> implements TaskObserver<T>, DisposableHandle, Runnable {
        public final TaskObserver<? super T> downstream;
        public final SequentialHandle task;
        public final Task source;

        public SubscribeOnObserver(TaskObserver actual, SingleCreate source) {
            this.downstream = actual;
            this.source = source;
            this.task = new SequentialHandle();
        }

        @Override
        public final void dispose() {
            HandleState.dispose(this);
            HandleState.dispose(this.task);
        }

        @Override
        public final void onSubscribe(DisposableHandle d) {
            // The upstream handle goes into this object's own reference, never into the task slot.
            HandleState.setOnce(this, d);
        }

        @Override
        public final void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void run() {
            this.source.subscribe(this);
        }
    }
}
