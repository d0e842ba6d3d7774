/*
 * Publishes a view-hierarchy JSON snapshot to matching ad sessions and marks them visible. The
 * background step compares the snapshot with the host StateCache's lastJson and returns null when
 * they are equivalent. Otherwise it stores the snapshot as the new lastJson and returns its
 * string. On the UI thread, each session in the key set whose stateTime is not newer than this
 * snapshot then gets setNativeViewHierarchy.
 */
package app.ads;

import adsession.AdSession;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;

import jsonutil.OmidJsonFactory;

import org.json.JSONObject;

import publisher.AdSessionStatePublisher;

import session.AdSessionRegistry;
import session.WebViewBridge;

import tracking.StateCache;

public final class ShowAdTask extends JsonTask {
    public ShowAdTask(BaseAsyncTask.TaskHost taskHost, HashSet keys, JSONObject json, long time) {
        super(taskHost, keys, json, time);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        StateCache stateCache = (StateCache) this.host;
        JSONObject lastJson = stateCache.lastJson;
        JSONObject currentJson = this.json;
        if (OmidJsonFactory.isEquivalent(currentJson, lastJson)) {
            return null;
        }
        stateCache.lastJson = currentJson;
        return currentJson.toString();
    }

    @Override
    public final void onPostExecute(String result) {
        AdSessionRegistry registry;
        // A null or empty result means the JSON is unchanged, so nothing is sent, but the base
        // completion still runs.
        if (!TextUtils.isEmpty(result) && (registry = AdSessionRegistry.instance) != null) {
            for (AdSession adSession : Collections.unmodifiableCollection(registry.sessions)) {
                if (this.keys.contains(adSession.id)) {
                    AdSessionStatePublisher publisher = adSession.publisher;
                    // Unlike the not-visible task, sessions that are already visible are updated
                    // again, because reaching here means the hierarchy changed.
                    if (this.time >= publisher.stateTime) {
                        publisher.state = AdSessionStatePublisher.AdState.AD_STATE_VISIBLE;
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
