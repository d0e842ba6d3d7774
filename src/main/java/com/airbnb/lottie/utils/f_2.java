/*
 * Static helpers that look up an accessibility timeout, draw a bitmap onto a recording canvas and
 * turn on a RenderNode compositing layer.
 */
package com.airbnb.lottie.utils;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.view.accessibility.AccessibilityManager;

public final class f_2 {
    public static int a(AccessibilityManager accessibilityManager, int uiContentFlags) {
        // Passes 0 as the original timeout.
        return accessibilityManager.getRecommendedTimeoutMillis(0, uiContentFlags);
    }

    public static void c(RecordingCanvas recordingCanvas, Bitmap bitmap) {
        // Draws at the top-left origin with no Paint.
        recordingCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    }

    public static void d(RenderNode node, Paint paint) {
        node.setUseCompositingLayer(true, paint);
    }
}
