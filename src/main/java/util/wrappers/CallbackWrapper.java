package util.wrappers;

import analytics.AnalyticsCallback;

import android.location.LocationManager;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import components.InstanceContainer;
import components.InstanceFactory;
import components.QualifiedType;

import events.ListenerQueue;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.io.IOException;

import media.LoadData;
import media.LoadInfo;

/**
 * Single-value callback that serves as a Firebase remote config component factory,
 * an AppMetrica location function and an analytics listener event,
 * depending on which interface is called.
 */
public final class CallbackWrapper implements InstanceFactory, ListenerQueue.ListenerEvent, FunctionWithThrowable {

    /**
     * The type of target depends on which interface is called: QualifiedType for register, an r_2
     * for apply, LoadData for invoke. A mismatched type throws ClassCastException only when that
     * method runs.
     */
    public final Object target;

    public CallbackWrapper(Object target) {
        this.target = target;
    }

    @Override
    public Object register(InstanceContainer logger) {
        return RemoteConfigRegistrar.a((QualifiedType) target, logger);
    }

    @Override
    public Object apply(Object input) {
        // The input must be a LocationManager. The result is whatever r_2.b returns for this pair.
        return io.appmetrica.analytics.location.impl.r_2.b((io.appmetrica.analytics.location.impl.r_2) target,
                (LocationManager) input);
    }

    @Override
    public void invoke(Object result) {
        ((AnalyticsCallback) result).onLoadData((LoadData) target);
    }

    // Only the load data is kept; the remaining arguments are not needed by invoke.
    public CallbackWrapper(AnalyticsCallback.EventContext eventContext, LoadInfo loadInfo, LoadData loadData,
            IOException error, boolean flag) {
        this.target = loadData;
    }
}
