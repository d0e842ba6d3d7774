/*
 * Supplier whose invoke returns FifthElementSerializer's static descriptor, reading it at each
 * call.
 */
package app.json;

public final class SingletonSupplierFive implements ek.a_2 {
    @Override
    public final Object invoke() {
        return FifthElementSerializer.descriptor;
    }
}
