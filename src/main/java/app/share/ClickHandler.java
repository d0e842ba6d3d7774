package app.share;

import android.view.View;

import com.dradadex.callscreen.database.QuickResponseEntity;

import app.quickresponse.QuickResponseAdapter;

/**
 * A click handler that passes a quick response to its listener.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Every kind treats source as a quick-response listener and data as the entity. (Kind 0, the
     * premium library's log sharing, is left out.)
     */
    public final int kind;
    public final Object source;
    public final Object data;

    public ClickHandler(int kind, Object source, Object data) {
        this.kind = kind;
        this.source = source;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                QuickResponseEntity quickResponse = (QuickResponseEntity) data;
                ((QuickResponseAdapter.Listener) source).onQuickResponseClick(quickResponse);
                break;
            }
        }
    }
}
