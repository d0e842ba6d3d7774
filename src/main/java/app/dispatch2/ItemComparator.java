/*
 * Comparator that casts both elements to zr and orders them by bf1.a's result.
 */
package app.dispatch2;

import java.util.Comparator;

import yads.bf1;
import yads.zr;

public final class ItemComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return bf1.a((zr) first, (zr) second);
    }
}
