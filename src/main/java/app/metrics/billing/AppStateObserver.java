/*
 * Relays each application state change to the static m_2.a, together with the handler given at
 * construction. This adapts that static call to the ApplicationStateObserver interface.
 */
package app.metrics.billing;

import io.appmetrica.analytics.billing.impl.m_2;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.applicationstate.ApplicationState;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.applicationstate.ApplicationStateObserver;

public final class AppStateObserver implements ApplicationStateObserver {
    public final m_2 handler;

    public AppStateObserver(m_2 handler) {
        this.handler = handler;
    }

    @Override // io.appmetrica.analytics.coreapi.internal.servicecomponents.applicationstate.ApplicationStateObserver
    public final void onApplicationStateChanged(ApplicationState applicationState) {
        m_2.a(this.handler, applicationState);
    }
}
