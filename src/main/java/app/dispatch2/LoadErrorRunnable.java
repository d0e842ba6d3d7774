/*
 * Runnable that holds six values: a bn1 loader, a cn1, a vf1, an hm1, an IOException and a
 * boolean. On run it hands the last five to loader.a in constructor order.
 */
package app.dispatch2;

import java.io.IOException;

import yads.bn1;
import yads.cn1;
import yads.hm1;
import yads.vf1;

public final class LoadErrorRunnable implements Runnable {
    public final bn1 loader;
    public final cn1 request;
    public final vf1 target;
    public final hm1 response;
    public final IOException exception;
    /**
     * Passed through unchanged as the last argument of loader.a; this class never reads it itself.
     */
    public final boolean cancelled;

    public LoadErrorRunnable(
            bn1 loader,
            cn1 request,
            vf1 target,
            hm1 response,
            IOException exception,
            boolean cancelled) {
        this.loader = loader;
        this.request = request;
        this.target = target;
        this.response = response;
        this.exception = exception;
        this.cancelled = cancelled;
    }

    @Override
    public final void run() {
        // This is an instance call, so a null loader makes run throw NullPointerException, whereas
        // the other five values may be null without failing here.
        loader.a(request, target, response, exception, cancelled);
    }
}
