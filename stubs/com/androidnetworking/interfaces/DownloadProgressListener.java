// Stand-in for Fast Android Networking (com.androidnetworking): file downloads done with OkHttp.
package com.androidnetworking.interfaces;

/** Called on the main thread; totalBytes is -1 when the server did not say. */
public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
