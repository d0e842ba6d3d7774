/*
 * Static one-line wrappers over three platform calls. They return an animated drawable's intrinsic
 * width, a display cutout's top safe inset, and insets with the display cutout consumed.
 */
package app.dispatch2;

import android.graphics.drawable.AnimatedImageDrawable;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public final class DisplayCompat {
    public static int intrinsicWidth(AnimatedImageDrawable d) {
        return d.getIntrinsicWidth();
    }

    public static int safeInsetTop(DisplayCutout cutout) {
        return cutout.getSafeInsetTop();
    }

    /**
     * The platform returns a new WindowInsets, so callers must use the returned value rather than
     * the argument.
     */
    public static WindowInsets consumeDisplayCutout(WindowInsets windowinsets) {
        return windowinsets.consumeDisplayCutout();
    }
}
