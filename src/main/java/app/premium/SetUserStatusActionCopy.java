/*
 * On invoke, sets the analytics user_status property to the stored status and returns the Unit
 * value.
 */
package app.premium;

import common.UnitValue;

import functions.CappingFactory;

public final class SetUserStatusActionCopy implements CappingFactory {
    public final AnalyticsTracker repository;
    public final String status;

    public SetUserStatusActionCopy(AnalyticsTracker analyticsTracker, String status) {
        this.repository = analyticsTracker;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        // The value comes first and the property name second, matching setUserProperty's order.
        this.repository.setUserProperty(this.status, "user_status");
        return UnitValue.INSTANCE;
    }
}
