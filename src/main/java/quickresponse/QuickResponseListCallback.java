/*
 * Passes each changed list of quick-response entities from an androidx Observer to the activity
 * for display.
 */
package quickresponse;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.dradadex.callscreen.database.QuickResponseEntity;
import com.dradadex.callscreen.quick_response.QuickResponseActivity;

import java.util.List;

public final class QuickResponseListCallback implements Observer<List<QuickResponseEntity>> {
    public final QuickResponseActivity activity;

    public QuickResponseListCallback(QuickResponseActivity quickResponseActivity) {
        this.activity = quickResponseActivity;
    }

    @Override
    public final void onChanged(List<QuickResponseEntity> list) {
        // new Handler() binds to the calling thread's Looper, so the display runs later on that
        // thread, after onChanged returns.
        new Handler().post(() -> this.activity.showQuickResponses(list));
    }
}
