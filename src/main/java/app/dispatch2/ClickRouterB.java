package app.dispatch2;

import android.view.View;

import buttons.CallButtonAdapter;

import com.dradadex.callscreen.network.CallButtonModel;

// Click listener of a call-button row: hands the row's model to the adapter's listener.
public final class ClickRouterB implements View.OnClickListener {
    /**
     * Every kind is a call button.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickRouterB(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                CallButtonAdapter owner1 = (CallButtonAdapter) first;
                CallButtonModel model = (CallButtonModel) second;
                var listener1 = owner1.listener;
                // If no listener is set, the click is dropped silently.
                if (listener1 != null) {
                    listener1.onButtonClick(model);
                }
        }
    }
}
