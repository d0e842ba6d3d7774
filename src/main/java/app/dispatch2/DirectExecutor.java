/*
 * Executor that passes every submitted runnable to ot1.a rather than calling its run method here.
 */
package app.dispatch2;

import java.util.concurrent.Executor;

import yads.ot1;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        ot1.a(runnable);
    }
}
