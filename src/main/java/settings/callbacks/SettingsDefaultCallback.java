/*
 * Callback that reads a static field of PHSettingsActivity and returns UnitValue.INSTANCE as its
 * completion value.
 */
package settings.callbacks;

import com.telriro.premiumhelper.ui.settings.PHSettingsActivity;

import common.UnitValue;

import functions.CappingFactory;

public final class SettingsDefaultCallback implements CappingFactory {
    @Override
    public final Object invoke() {
        int d = PHSettingsActivity.d;
        return UnitValue.INSTANCE;
    }
}
