/*
 * Click listener that forwards a click to the host's CallScreenController. It passes the context
 * captured at construction, not the clicked view's context.
 */
package app.drag;

import android.content.Context;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final CallActions host;
    public final Context context;

    public ViewClickListener(CallActions callActions, Context context) {
        this.host = callActions;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        CallScreenController callScreenController = this.host.controller;
        // With no controller set yet, the click is ignored.
        if (callScreenController != null) {
            callScreenController.handleClick(this.context);
        }
    }
}
