/*
 * Supplier whose invoke returns FourthElementSerializer's static descriptor, reading it at each
 * call.
 */
package app.json;

public final class SingletonSupplierFour implements ek.a_2 {
    @Override
    public final Object invoke() {
        return FourthElementSerializer.descriptor;
    }
}
