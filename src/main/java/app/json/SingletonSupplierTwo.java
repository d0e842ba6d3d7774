/*
 * Supplier whose invoke returns SecondElementSerializer's static descriptor, reading it at each
 * call.
 */
package app.json;

public final class SingletonSupplierTwo implements ek.a_2 {
    @Override
    public final Object invoke() {
        return SecondElementSerializer.descriptor;
    }
}
