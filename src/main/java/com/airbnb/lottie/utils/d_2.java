/*
 * Static platform helpers that create an ImageReader for an output size, place a RenderNode at the
 * origin and set an audio capture policy.
 */
package com.airbnb.lottie.utils;

import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.ImageReader;

public final class d_2 {
    public static ImageReader a(int outputWidth, int outputHeight) {
        // The reader holds at most one image at a time.
        return ImageReader.newInstance(outputWidth, outputHeight, 1, 1, 768L);
    }

    public static void b(RenderNode node, int right, int bottom) {
        node.setPosition(0, 0, right, bottom);
    }

    public static void c(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
