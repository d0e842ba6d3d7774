package app.contact.details;

import detailrow.DetailRow;
import favouritelist.FavouriteAdapter;

/**
 * Click listener with two kinds: kind 0 passes a row's value to its handler,
 * kind 1 passes the clicked cursor row to the adapter's listener.
 */
public final class ItemClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * The kind decides the casts. Kind 0 needs a DetailList.ValueHandler owner and a DetailRow
     * payload. Any other kind needs a FavouriteAdapter and its FavouriteViewHolder.
     */
    public ItemClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                ((DetailList.ValueHandler) owner).handleValue(((DetailRow) payload).value);
                return;
            default: {
                FavouriteAdapter adapter = (FavouriteAdapter) owner;
                FavouriteAdapter.FavouriteViewHolder item = (FavouriteAdapter.FavouriteViewHolder) payload;
                // An IllegalStateException from the lookup or the listener is swallowed, which
                // drops the click.
                try {
                    adapter.listener.onItemClick(adapter.getItem(item.getAdapterPosition()));
                } catch (IllegalStateException ignored) {
                }
                return;
            }
        }
    }
}
