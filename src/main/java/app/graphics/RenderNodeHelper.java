/*
 * Static one-line wrappers: one discards a render node's display list, and the other clears a
 * WebView's render-process client by passing null.
 */
package app.graphics;

import android.graphics.RenderNode;
import android.webkit.WebView;

public final class RenderNodeHelper {
    public static void discardNodeDisplayList(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }

    public static void clearRenderProcessClient(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }
}
