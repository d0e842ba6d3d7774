/*
 * Deferred action that, when invoked, records the stored status as the analytics user_status
 * property and returns the Unit value.
 */
package app.premium;

import common.UnitValue;

import functions.CappingFactory;

public final class SetUserStatusAction implements CappingFactory {
    public final AnalyticsTracker repository;
    public final String status;

    public SetUserStatusAction(AnalyticsTracker analyticsTracker, String status) {
        this.repository = analyticsTracker;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        // Arguments go in the order value, then property name.
        this.repository.setUserProperty(this.status, "user_status");
        return UnitValue.INSTANCE;
    }
}
