package app.dispatch2;

import android.view.View;

import buttons.CallButtonAdapter;

import com.dradadex.callscreen.network.CallButtonModel;

// Click listener of a call-button row: hands the row's model to the adapter's listener.
public final class ClickRouter implements View.OnClickListener {
    /**
     * Every kind treats the pair as an adapter and a button model.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                CallButtonAdapter owner = (CallButtonAdapter) first;
                CallButtonModel model = (CallButtonModel) second;
                var listener = owner.listener;
                // If the adapter has no listener set, the click is dropped without error.
                if (listener != null) {
                    listener.onButtonClick(model);
                }
        }
    }
}
