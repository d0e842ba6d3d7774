/*
 * Static wrappers around platform calls that build a blur RenderEffect, and set the track state or
 * the language on a TrackChangeEvent builder.
 */
package com.airbnb.lottie.utils;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.media.metrics.TrackChangeEvent;

public final class b_2 {
    public static RenderEffect a(float horizontalRadius, float verticalRadius, RenderEffect input) {
        // CLAMP extends the edge pixels outward when the blur samples past the bounds.
        return RenderEffect.createBlurEffect(horizontalRadius, verticalRadius, input, Shader.TileMode.CLAMP);
    }

    public static void b(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    public static void c(TrackChangeEvent.Builder builder, String value) {
        builder.setLanguage(value);
    }
}
