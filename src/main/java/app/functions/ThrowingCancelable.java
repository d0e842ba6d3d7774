/*
 * Cancellation callback whose cancel step may throw checked exceptions.
 */
package app.functions;

public interface ThrowingCancelable {
    void cancel() throws Exception;
}
