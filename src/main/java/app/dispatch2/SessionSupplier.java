/*
 * y43 supplier whose get returns pj_2.b applied to the int given at construction, recomputed on
 * every call.
 */
package app.dispatch2;

import yads.pj_2;
import yads.y43;

public final class SessionSupplier implements y43 {
    public final int flag;

    public SessionSupplier(int i) {
        this.flag = i;
    }

    @Override
    public final Object get() {
        return pj_2.b(flag);
    }
}
