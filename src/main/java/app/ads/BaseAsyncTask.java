/*
 * Shared base for the ad tasks: the background step yields a String, and completion on the UI
 * thread resets the optional updateManager.
 */
package app.ads;

import android.os.AsyncTask;

import com.google.android.play.core.appupdate.i_2;

public abstract class BaseAsyncTask extends AsyncTask<Object, Void, String> {
    public final TaskHost host;
    public i_2 updateManager;

    public interface TaskHost {
    }

    public BaseAsyncTask(TaskHost taskHost) {
        this.host = taskHost;
    }

    @Override
    public void onPostExecute(String result) {
        i_2 manager = this.updateManager;
        // A task with no updateManager set finishes without any extra step.
        if (manager != null) {
            manager.c = null;
            manager.a();
        }
    }
}
