/*
 * Binds a ListItem to a row view: bind stores the item, wires one shared click listener and hands
 * the data to the subclass, and setSelected updates the item's selected flag before calling
 * onSelectionChanged.
 */
package app.ui.adapter;

import android.view.View;

import lists.RecyclerList;

public abstract class ItemViewHolder<D> extends RecyclerList.Holder {
    /**
     * One listener per holder is reused across binds; clicks before any bind are ignored because
     * item is still null.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            ItemViewHolder itemViewHolder = ItemViewHolder.this;
            if (itemViewHolder.item != null) {
                itemViewHolder.item.clickAction.onItemClicked(itemViewHolder);
            }
        }
    };
    public ListItem<D> item;

    public ItemViewHolder(View view) {
        super(view);
    }

    public abstract void bindData(D d);

    @Override // lists.RecyclerList.Holder
    public final void bind(Object obj) {
        ListItem<D> listItem = (ListItem) obj;
        this.item = listItem;
        this.itemView.setOnClickListener(this.clickListener);
        bindData(this.item.data);
    }

    public void onSelectionChanged(boolean selected, boolean wasSelected) {
    }

    /**
     * Requires a prior bind, since it reads item. The second onSelectionChanged argument is true
     * only when the item was already selected and stays selected.
     */
    public final void setSelected(boolean isSelected) {
        if (this.item.selected && isSelected) {
            this.item.selected = true;
            onSelectionChanged(true, true);
        } else if (isSelected) {
            this.item.selected = true;
            onSelectionChanged(true, false);
        } else {
            this.item.selected = false;
            onSelectionChanged(false, false);
        }
    }
}
