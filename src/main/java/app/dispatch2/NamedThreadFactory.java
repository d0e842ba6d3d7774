/*
 * ThreadFactory that keeps one string and delegates creating each thread to ib3.a, passing that
 * string and the runnable.
 */
package app.dispatch2;

import java.util.concurrent.ThreadFactory;

import yads.ib3;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return ib3.a(name, runnable);
    }
}
