/*
 * Sets the host StateCache's lastJson to null in the background, so the next ShowAdTask compares
 * against null instead of an old snapshot.
 */
package app.ads;

import tracking.StateCache;

public final class ClearJsonTask extends BaseAsyncTask {
    public ClearJsonTask(BaseAsyncTask.TaskHost taskHost) {
        super(taskHost);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ((StateCache) this.host).lastJson = null;
        return null;
    }
}
