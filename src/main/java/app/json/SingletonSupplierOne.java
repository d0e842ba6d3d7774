/*
 * Supplier whose invoke returns FirstElementSerializer's static descriptor, reading it at each
 * call.
 */
package app.json;

public final class SingletonSupplierOne implements ek.a_2 {
    @Override
    public final Object invoke() {
        return FirstElementSerializer.descriptor;
    }
}
