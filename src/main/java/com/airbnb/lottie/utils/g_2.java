/*
 * Creates a RenderNode named BlurEffect and sets a node's alpha.
 */
package com.airbnb.lottie.utils;

import android.graphics.RenderNode;

public final class g_2 {
    public static RenderNode b() {
        return new RenderNode("BlurEffect");
    }

    public static void c(RenderNode node, float value) {
        node.setAlpha(value);
    }
}
