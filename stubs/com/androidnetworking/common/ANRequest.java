// Stand-in for Fast Android Networking (com.androidnetworking): file downloads done with OkHttp.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** One download: fetched on a background thread, listeners called on the main thread. */
public class ANRequest {
    static final OkHttpClient CLIENT = new OkHttpClient();
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "android-networking");
        t.setDaemon(true);
        return t;
    });
    static final Set<ANRequest> RUNNING = new CopyOnWriteArraySet<>();
    static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Object tag;
    private final Priority priority;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DownloadProgressListener progressListener;
    private volatile Call call;
    private volatile boolean cancelled;

    ANRequest(DownloadBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        tag = builder.tag;
        priority = builder.priority;
    }

    public Object getTag() { return tag; }

    public Priority getPriority() { return priority; }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void startDownload(DownloadListener listener) {
        RUNNING.add(this);
        EXECUTOR.execute(() -> {
            try {
                download();
                main.post(() -> {
                    if (!cancelled) listener.onDownloadComplete();
                });
            } catch (ANError e) {
                main.post(() -> listener.onError(e));
            } finally {
                RUNNING.remove(this);
            }
        });
    }

    /**
     * forceCancel is ignored in this stub: every call marks the request cancelled and cancels any
     * live OkHttp call, whereas the library's cancel(false) returns without cancelling once
     * progress has reached the request's percentage threshold for cancelling.
     */
    public void cancel(boolean forceCancel) {
        cancelled = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    public static void cancelByTag(Object tag) {
        for (ANRequest r : RUNNING) if (tag != null && tag.equals(r.tag)) r.cancel(true);
    }

    public static void cancelAll() {
        for (ANRequest r : RUNNING) r.cancel(true);
    }

    private void download() throws ANError {
        if (url == null || dirPath == null || fileName == null) throw new ANError(0, null, ANError.CONNECTION_ERROR, null);
        File target = new File(dirPath, fileName);
        try {
            call = CLIENT.newCall(new Request.Builder().url(url).tag(tag).build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new ANError(response.code(), body != null ? body.string() : null, ANError.RESPONSE_FROM_SERVER_ERROR, null);
                }
                File dir = new File(dirPath);
                if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot make " + dir);
                long total = body.contentLength();
                long done = 0;
                long lastReport = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            reportProgress(done, total);
                        }
                    }
                }
                reportProgress(done, total);
            }
        } catch (IOException e) {
            target.delete();
            throw new ANError(0, null, cancelled ? ANError.REQUEST_CANCELLED_ERROR : ANError.CONNECTION_ERROR, e);
        }
    }

    private void reportProgress(long done, long total) {
        DownloadProgressListener l = progressListener;
        if (l != null) main.post(() -> l.onProgress(done, total));
    }

    public static class DownloadBuilder {
        final String url;
        final String dirPath;
        final String fileName;
        Object tag;
        Priority priority = Priority.MEDIUM;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Kept for the library's call shape: downloads run in the order they start. */
        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
