package app.dispatch2;

import android.view.View;

import buttons.CallButtonAdapter;

import com.dradadex.callscreen.network.CallButtonModel;

import yads.pb_2;
import yads.r90;

// Shared click listener; kind selects which captured pair handles the click.
public final class ClickRouter implements View.OnClickListener {
    /**
     * Kind 0 routes to pb_2.a; every other value treats the pair as an adapter and a button model.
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
            case 0:
                pb_2.a((pb_2) first, (r90) second, view);
                break;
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
