/*
 * Runnable that carries an at1, a message and a Throwable. When run, it passes all three to at1.a,
 * so the call happens on whichever thread runs it.
 */
package app.dispatch2;

import yads.at1;

public final class ErrorReportRunnable implements Runnable {
    public final at1 reporter;
    public final String message;
    public final Throwable cause;

    public ErrorReportRunnable(at1 reporter, String message, Throwable cause) {
        this.reporter = reporter;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public final void run() {
        at1.a(reporter, message, cause);
    }
}
