/*
 * Marks matching ad sessions not-visible and sends them a JSON snapshot. The JSON is turned into a
 * string in the background. On the UI thread, each registered session whose id is in the key set
 * and that passes the checks gets setNativeViewHierarchy with that string and its session id on
 * its WebView. The base completion runs afterwards.
 */
package app.ads;

import adsession.AdSession;

import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import publisher.AdSessionStatePublisher;

import session.AdSessionRegistry;
import session.WebViewBridge;

public final class NotVisibleAdTask extends JsonTask {
    public NotVisibleAdTask(BaseAsyncTask.TaskHost taskHost, HashSet keys, JSONObject json, long time) {
        super(taskHost, keys, json, time);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return this.json.toString();
    }

    @Override
    public final void onPostExecute(String result) {
        AdSessionRegistry registry = AdSessionRegistry.instance;
        if (registry != null) {
            for (AdSession adSession : Collections.unmodifiableCollection(registry.sessions)) {
                if (this.keys.contains(adSession.id)) {
                    AdSessionStatePublisher publisher = adSession.publisher;
                    // Skips sessions whose state changed after this snapshot was taken (time
                    // earlier than stateTime), and sessions already not-visible, so the message
                    // isn't resent while that state holds.
                    if (this.time >= publisher.stateTime && publisher.state != AdSessionStatePublisher.AdState.AD_STATE_NOTVISIBLE) {
                        publisher.state = AdSessionStatePublisher.AdState.AD_STATE_NOTVISIBLE;
                        WebView webView = publisher.getWebView();
                        Object[] args = {result, publisher.sessionId};
                        WebViewBridge.INSTANCE.callMethod(webView, "setNativeViewHierarchy", args);
                    }
                }
            }
        }
        super.onPostExecute(result);
    }
}
