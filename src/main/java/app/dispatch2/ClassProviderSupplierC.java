/*
 * Deferred supplier that holds a Class and an o30 provider. Only when get is called does it return
 * what fe0.a produces from them.
 */
package app.dispatch2;

import yads.fe0;
import yads.o30;
import yads.y43;

public final class ClassProviderSupplierC implements y43 {
    public final Class type;
    public final o30 provider;

    public ClassProviderSupplierC(Class type, o30 provider) {
        this.type = type;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Nothing is computed or cached at construction, so every get call runs fe0.a again.
        return fe0.a(type, provider);
    }
}
