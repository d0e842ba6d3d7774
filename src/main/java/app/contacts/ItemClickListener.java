/*
 * Forwards a click on a contact row to the adapter's callback, passing the item at the holder's
 * current adapter position.
 */
package app.contacts;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final ContactListAdapter.ContactViewHolder holder;

    public ItemClickListener(ContactListAdapter contactListAdapter, ContactListAdapter.ContactViewHolder contactViewHolder) {
        this.adapter = contactListAdapter;
        this.holder = contactViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback is cast to ContactSelectionListener. An IllegalStateException raised while
        // reading the item or delivering it is swallowed, so such a click just does nothing.
        try {
            ((ContactListAdapter.ContactSelectionListener) this.adapter.getMCallback()).onContactSelected(this.adapter.getItem(this.holder.getAdapterPosition()));
        } catch (IllegalStateException unused) {
        }
    }
}
