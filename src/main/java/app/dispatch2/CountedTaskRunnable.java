/*
 * Runnable that captures a wk_2 task and an int at construction. When run, it calls the task's a
 * method with that same int.
 */
package app.dispatch2;

import yads.wk_2;

public final class CountedTaskRunnable implements Runnable {
    public final wk_2 task;
    public final int count;

    public CountedTaskRunnable(wk_2 task, int count) {
        this.task = task;
        this.count = count;
    }

    @Override
    public final void run() {
        task.a(count);
    }
}
