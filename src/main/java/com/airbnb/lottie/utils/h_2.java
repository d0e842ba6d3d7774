/*
 * Creates a HardwareRenderer and marks a RenderNode as having overlapping rendering.
 */
package com.airbnb.lottie.utils;

import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;

public final class h_2 {
    public static HardwareRenderer a() {
        return new HardwareRenderer();
    }

    public static void c(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }
}
