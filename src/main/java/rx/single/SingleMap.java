/*
 * Transforms the result of a SingleSubscribeOn source with a Mapper. Subscribing wraps the
 * observer in a MapObserver, which passes the handle and errors straight through and replaces a
 * success value with the mapper's result.
 */
package rx.single;

import androidx.work.z_2;

import checks.NullChecks;

import disposal.DisposableHandle;

import mapping.Mapper;

import reactive.Task;
import reactive.TaskObserver;

public final class SingleMap<T, R> extends Task<R> {
    public final Mapper mapper;
    public final SingleSubscribeOn source;

    public SingleMap(SingleSubscribeOn source, Mapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(TaskObserver<? super R> observer) {
        SingleMap.MapObserver<T, R> parent = new SingleMap.MapObserver<>(observer, this.mapper);
        this.source.subscribe(parent);
    }

    public static final class MapObserver<T, R> implements TaskObserver<T> {
        public final TaskObserver<? super R> downstream;
        public final Mapper mapper;

        public MapObserver(TaskObserver actual, Mapper mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(DisposableHandle d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onSuccess(T value) {
            Object v;
            try {
                v = this.mapper.apply(value);
                NullChecks.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable e) {
                z_2.g(e);
                this.onError(e);
                return;
            }
            // The Mapper is raw, so this unchecked cast relies on it producing an R without any
            // compile-time check.
            this.downstream.onSuccess((R) v);
        }
    }
}
