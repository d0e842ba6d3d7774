/*
 * Static wrappers for three platform view calls: a display cutout's hash code, a non-italic
 * default typeface at the given weight, and resetting a view's pivot.
 */
package compat.view;

import android.graphics.Typeface;
import android.view.DisplayCutout;
import android.view.View;

public final class ViewCompatUtils {

    public static int cutoutHashCode(DisplayCutout displayCutout) {
        return displayCutout.hashCode();
    }

    public static Typeface createTypeface(int style) {
        return Typeface.create(Typeface.DEFAULT, style, false);
    }

    public static void resetViewPivot(View view) {
        view.resetPivot();
    }
}
