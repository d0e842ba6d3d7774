package app.contact.details;

import favouritelist.FavouriteAdapter;

/**
 * Click listener of kind 1: opens the contact of the clicked cursor row through the
 * adapter's fragment.
 */
public final class ItemClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * The kind needs a FavouriteAdapter owner and its FavouriteViewHolder.
     */
    public ItemClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            default: {
                FavouriteAdapter adapter = (FavouriteAdapter) owner;
                FavouriteAdapter.FavouriteViewHolder item = (FavouriteAdapter.FavouriteViewHolder) payload;
                // An IllegalStateException from the lookup or the listener is swallowed, which
                // drops the click.
                try {
                    adapter.fragment.openContactDetails(adapter.getItem(item.getAdapterPosition()));
                } catch (IllegalStateException ignored) {
                }
                return;
            }
        }
    }
}
