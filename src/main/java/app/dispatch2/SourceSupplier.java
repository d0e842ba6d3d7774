/*
 * y43 supplier that defers to the held go0, returning a fresh result of its c method on each get.
 */
package app.dispatch2;

import yads.go0;
import yads.y43;

public final class SourceSupplier implements y43 {
    public final go0 source;

    public SourceSupplier(go0 source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return source.c();
    }
}
