/*
 * Runnable that pairs an n7_2 with a vk2. run calls the static vk2.a with both, the manager first.
 */
package app.dispatch2;

import yads.n7_2;
import yads.vk2;

public final class JobRunnable implements Runnable {
    public final n7_2 manager;
    public final vk2 job;

    public JobRunnable(n7_2 manager, vk2 job) {
        this.manager = manager;
        this.job = job;
    }

    @Override
    public final void run() {
        vk2.a(this.manager, this.job);
    }
}
