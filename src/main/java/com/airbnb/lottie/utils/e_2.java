/*
 * Sets a view's transition visibility through a static helper.
 */
package com.airbnb.lottie.utils;

import android.view.View;

public final class e_2 {
    public static void d(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
