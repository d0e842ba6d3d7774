package app.dispatch2;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import buttons.CallButtonAdapter;

import com.dradadex.callscreen.network.CallButtonModel;

import items.ItemAdapter;

import yads.g72;

// Shared click listener; kind selects which captured pair handles the click.
public final class ClickRouterB implements View.OnClickListener {
    /**
     * Kind 0 is the checkbox case, 1 is an item row, and any other value is a call button.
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
            case 0:
                g72.a((g72) first, (CheckBox) second, view);
                break;
            case 1:
                ItemAdapter owner0 = (ItemAdapter) first;
                RecyclerView.ViewHolder holder = (ItemAdapter.ItemViewHolder) second;
                ItemAdapter.OnItemClickListener listener0 = owner0.listener;
                if (listener0 != null) {
                    // The position is read at click time and can be RecyclerView.NO_POSITION (-1)
                    // if the holder is no longer bound.
                    listener0.onItemClick(holder.getAdapterPosition());
                }
                break;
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
