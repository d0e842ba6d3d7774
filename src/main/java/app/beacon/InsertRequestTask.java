/*
 * Persists one pending beacon request to an SQLite table and then adds it to the in-memory queue,
 * so storage and memory receive the same timestamp and row id. The queue is resolved lazily
 * through the storage's UiState, and its open helper supplies the database.
 */
package app.beacon;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.yandex.div.internal.util.Clock;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import state.UiState;
import util.Closeables;

public final class InsertRequestTask implements Runnable {
    public final BeaconWorker worker;
    public final Uri uri;
    public final Map headers;
    public final JSONObject payload;

    public InsertRequestTask(BeaconWorker worker, Uri uri, Map headers, JSONObject payload) {
        this.worker = worker;
        this.uri = uri;
        this.headers = headers;
        this.payload = payload;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        BeaconWorker.Storage storage = this.worker.storage;
        long currentTimeMs = Clock.get().getCurrentTimeMs();
        UiState lazyQueue = storage.pendingQueue;
        BeaconWorker.PendingQueue queue = (BeaconWorker.PendingQueue) lazyQueue.getValue();
        SQLiteOpenHelper openHelper = queue.openHelper;
        // A capacity of three matches the url, headers and add_timestamp columns; the payload goes
        // only into the in-memory item.
        ContentValues values = new ContentValues(3);
        values.put("url", uri == null ? null : uri.toString());
        // Headers are stored as "key\tvalue\0" pairs
        String serializedHeaders;
        // For headers {A=1, B=2} the column holds "A\t1\0B\t2\0"; an empty map stores null instead
        // of an empty string.
        if (!headers.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                builder.append(key);
                builder.append('\t');
                builder.append(value);
                builder.append('\0');
            }
            serializedHeaders = builder.toString();
        } else {
            serializedHeaders = null;
        }
        values.put("headers", serializedHeaders);
        values.put("add_timestamp", Long.valueOf(currentTimeMs));
        SQLiteDatabase writableDatabase = openHelper.getWritableDatabase();
        long rowId;
        // insert returns -1 when the row cannot be added, and that value is passed on as the
        // item's row id.
        try {
            rowId = writableDatabase.insert("items", null, values);
        } catch (Throwable th) {
            Closeables.closeFinally(writableDatabase, th);
            throw th;
        }
        writableDatabase.close();
        // The item is queued only after the row exists, and onItemAdded runs after the push so it
        // sees the new item.
        queue.items.push(new BeaconItem.Stored(uri, headers, payload, currentTimeMs, rowId));
        queue.onItemAdded();
        BeaconWorker.PendingQueue refreshedQueue = (BeaconWorker.PendingQueue) lazyQueue.getValue();
    }
}
