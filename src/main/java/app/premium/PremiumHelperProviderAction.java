/*
 * Wraps the CallState read from the helper's k value in a new CallStateHolder on each invoke.
 */
package app.premium;

import app.drag.CallState;
import app.drag.CallStateHolder;

import functions.CappingFactory;

public final class PremiumHelperProviderAction implements CappingFactory {
    public final com.telriro.premiumhelper.d_2 premiumHelper;

    public PremiumHelperProviderAction(com.telriro.premiumhelper.d_2 premiumHelper) {
        this.premiumHelper = premiumHelper;
    }

    @Override
    public final Object invoke() {
        // If k holds a value that is not a CallState, the cast fails.
        return new CallStateHolder((CallState) this.premiumHelper.k.getValue());
    }
}
