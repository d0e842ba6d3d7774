/*
 * Supplier whose invoke returns JsonLiteralSerializer's static descriptor, reading it at each
 * call.
 */
package app.json;

public final class SingletonSupplierThree implements ek.a_2 {
    @Override
    public final Object invoke() {
        return JsonLiteralSerializer.descriptor;
    }
}
