/*
 * Factory action that builds a new CallState on every invoke and never reuses one.
 */
package app.premium;

import app.drag.CallState;

import functions.CappingFactory;

public final class NewStateAction implements CappingFactory {
    @Override
    public final Object invoke() {
        return new CallState();
    }
}
