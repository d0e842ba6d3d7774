/*
 * Consumer of one value whose accept step may throw checked exceptions.
 */
package app.functions;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
