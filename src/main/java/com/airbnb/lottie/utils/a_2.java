/*
 * Static one-line helpers that set a video frame rate or an audio sample rate on a
 * TrackChangeEvent builder.
 */
package com.airbnb.lottie.utils;

import android.media.metrics.TrackChangeEvent;

public final class a_2 {
    public static void b(TrackChangeEvent.Builder builder, float value) {
        builder.setVideoFrameRate(value);
    }

    public static void c(TrackChangeEvent.Builder builder, int value) {
        builder.setAudioSampleRate(value);
    }
}
