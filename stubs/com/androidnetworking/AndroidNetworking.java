// Stand-in for Fast Android Networking (com.androidnetworking): file downloads done with OkHttp.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
    private AndroidNetworking() {}

    /** Kept for the library's call shape; nothing needs setting up. */
    public static void initialize(Context context) {}

    /** A download of url into dirPath/fileName. */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }

    /** Cancels the requests started with this tag that are still running. */
    public static void cancel(Object tag) {
        ANRequest.cancelByTag(tag);
    }

    /** Cancels every request still running. */
    public static void cancelAll() {
        ANRequest.cancelAll();
    }
}
