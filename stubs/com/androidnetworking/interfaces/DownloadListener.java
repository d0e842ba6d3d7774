// Stand-in for Fast Android Networking (com.androidnetworking): file downloads done with OkHttp.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Called on the main thread. */
public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError anError);
}
