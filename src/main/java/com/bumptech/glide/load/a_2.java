package com.bumptech.glide.load;

import a7.b_2;

import g7.z_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** Handles retrieving information from {@link ImageHeaderParser}s for a given image. */
public final class a_2 {

    /**
     * Returns the orientation for the image if one is found, or {@code -1} if
     * unable to determine an orientation.
     *
     * @see android.media.ExifInterface#TAG_ORIENTATION
     */
    public static int a(
            List<ImageHeaderParser> parsers, InputStream is, b_2 byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        }
        // The mark and reset calls below need mark support, so a stream lacking it is wrapped
        // first.
        if (!is.markSupported()) {
            is = new z_2(is, byteArrayPool);
        }

        // 5mb. We don't expect to see many image headers in this size, but if we do occasionally
        // being unable to get the orientation here shouldn't be too bad.
        final int MARK_POSITION = 5 * 1024 * 1024;
        // Each parser must stay within this limit. Reading further can make reset fail for the
        // following parsers.
        is.mark(MARK_POSITION);
        int size = parsers.size();
        // Parsers are tried in list order and the first result other than -1 wins. An empty list
        // returns -1.
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = -1;
            try {
                result = parser.b(is, byteArrayPool);
            } finally {
                // Rewinds even when the parser throws, so the stream is back at the mark after
                // each attempt.
                is.reset();
            }
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /** Returns the {@link ImageHeaderParser.ImageType} for the image if one is found, or {@code UNKNOWN} if
     * unable to determine a type.
     */
    public static ImageHeaderParser.ImageType b(
            List<ImageHeaderParser> parsers, InputStream is, b_2 byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new z_2(is, byteArrayPool);
        }

        // 5mb. We don't expect to see many image headers in this size.
        final int MARK_POSITION = 5 * 1024 * 1024;
        is.mark(MARK_POSITION);
        int size = parsers.size();
        // The first parser returning a type other than UNKNOWN wins. An empty list gives UNKNOWN.
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType result;
            try {
                result = parser.d(is);
            } finally {
                // Rewinds even when the parser throws, so every parser reads from the same start.
                is.reset();
            }
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /** Returns the {@link ImageHeaderParser.ImageType} for the image if one is found, or {@code UNKNOWN} if
     * unable to determine a type.
     */
    public static ImageHeaderParser.ImageType c(
            List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        int size = parsers.size();
        // Same order rule as the stream version: the first type other than UNKNOWN wins, and an
        // empty list gives UNKNOWN.
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType result;
            try {
                result = parser.c(buffer);
            } finally {
                t7.a_2.c(buffer);
            }
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
