/*
 * Runnable that captures a long and two callbacks. On run it hands all three, unchanged and in the
 * same order, to the static lr0.a.
 */
package app.dispatch2;

import yads.lr0;
import yads.qu1;
import yads.ru1;

public final class DelayedDispatchRunnable implements Runnable {
    public final long delay;
    public final ek.a_2 outcome;
    public final ek.a_2 target;

    public DelayedDispatchRunnable(
            long delay, qu1 outcome, ru1 target) {
        this.delay = delay;
        this.outcome = outcome;
        this.target = target;
    }

    @Override
    public final void run() {
        lr0.a(delay, outcome, target);
    }
}
