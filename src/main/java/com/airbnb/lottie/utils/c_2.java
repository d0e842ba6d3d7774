/*
 * Static wrappers that attach a RenderEffect to a RenderNode and set the language region on a
 * TrackChangeEvent builder.
 */
package com.airbnb.lottie.utils;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.media.metrics.TrackChangeEvent;

public final class c_2 {
    public static void c(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    public static void d(TrackChangeEvent.Builder builder, String value) {
        builder.setLanguageRegion(value);
    }
}
