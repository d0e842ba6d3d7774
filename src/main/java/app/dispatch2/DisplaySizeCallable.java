/*
 * Callable that holds a Display, a Point and a ts2 until call. It then returns whatever the static
 * ts2.a yields for them, so the work can be submitted to an executor and its result collected
 * later.
 */
package app.dispatch2;

import android.graphics.Point;
import android.view.Display;

import java.util.concurrent.Callable;

import yads.ts2;

public final class DisplaySizeCallable implements Callable {
    public final Display display;
    public final Point size;
    public final ts2 resolver;

    public DisplaySizeCallable(Display display, Point size, ts2 resolver) {
        this.display = display;
        this.size = size;
        this.resolver = resolver;
    }

    @Override
    public final Object call() {
        return ts2.a(display, size, resolver);
    }
}
