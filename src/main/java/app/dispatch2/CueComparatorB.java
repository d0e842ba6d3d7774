/*
 * Comparator that casts both elements to a13 and returns b13.b's result. Any element that is not
 * an a13 throws ClassCastException.
 */
package app.dispatch2;

import java.util.Comparator;

import yads.a13;
import yads.b13;

public final class CueComparatorB implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return b13.b((a13) first, (a13) second);
    }
}
