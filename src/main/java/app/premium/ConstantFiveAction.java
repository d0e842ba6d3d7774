/*
 * Factory action whose invoke always yields 5 boxed as a Long, not an Integer.
 */
package app.premium;

import functions.CappingFactory;

public final class ConstantFiveAction implements CappingFactory {
    @Override
    public final Object invoke() {
        com.telriro.premiumhelper.d_2.a_2 companion;
        companion = com.telriro.premiumhelper.d_2.I;
        return 5L;
    }
}
