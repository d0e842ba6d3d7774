/*
 * Deferred supplier that holds a Class and an o30 provider. Only when get is called does it return
 * what fe0.c produces from them.
 */
package app.dispatch2;

import yads.fe0;
import yads.o30;
import yads.y43;

public final class ClassProviderSupplierA implements y43 {
    public final Class type;
    public final o30 provider;

    public ClassProviderSupplierA(Class type, o30 provider) {
        this.type = type;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Nothing is computed or cached at construction, so every get call runs fe0.c again.
        return fe0.c(type, provider);
    }
}
