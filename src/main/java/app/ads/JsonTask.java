/*
 * Holds the JSON snapshot, target session ids and timestamp shared by the show and not-visible ad
 * tasks.
 */
package app.ads;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonTask extends BaseAsyncTask {
    public final HashSet<String> keys;
    public final JSONObject json;
    public final long time;

    public JsonTask(BaseAsyncTask.TaskHost taskHost, HashSet<String> keys, JSONObject json, long time) {
        super(taskHost);
        // Copied, so later edits to the caller's set don't change which sessions this task
        // targets.
        this.keys = new HashSet<>(keys);
        this.json = json;
        this.time = time;
    }
}
