/*
 * Static helper that starts an AnimatedImageDrawable by calling the drawable's own start method.
 */
package app.dispatch2;

import android.graphics.drawable.AnimatedImageDrawable;

public final class AnimatedDrawableCompat {
    public static void start(AnimatedImageDrawable drawable) {
        drawable.start();
    }
}
