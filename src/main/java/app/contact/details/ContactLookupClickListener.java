/*
 * Turns a tap on a favourites row into an asynchronous phone number query. The held adapter and
 * view holder give the row's cursor, and its lookup column gives the key. The fragment's query
 * handler then queries the phone data table with that key.
 */
package app.contact.details;

import android.content.AsyncQueryHandler;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import favourite.FavouriteFragment;
import favouritelist.FavouriteAdapter;
import kotlin.text.StringsKt;

/**
 * Kind 1 starts a phone number query for the lookup key of the clicked contact.
 */
public final class ContactLookupClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * The kind needs a FavouriteAdapter owner and its FavouriteViewHolder.
     */
    public ContactLookupClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Only a default branch exists, so every kind value runs this lookup.
        switch (kind) {
            default: {
                FavouriteAdapter adapter = (FavouriteAdapter) owner;
                FavouriteAdapter.FavouriteViewHolder item = (FavouriteAdapter.FavouriteViewHolder) payload;
                try {
                    FavouriteFragment fragment = adapter.fragment;
                    Cursor cursor = adapter.getItem(item.getAdapterPosition());
                    // A null cursor leaves the key null, which the guard below treats as nothing
                    // to query.
                    String lookupKey = cursor != null ? cursor.getString(cursor.getColumnIndex("lookup")) : null;
                    AsyncQueryHandler queryHandler = fragment.queryHandler;
                    if (queryHandler != null && lookupKey != null && !StringsKt.isBlank(lookupKey) && lookupKey.length() != 0) {
                        // The results reach the handler's onQueryComplete later, with token 2 and
                        // the phone rows whose lookup column equals the key.
                        queryHandler.startQuery(2, null, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "lookup= ?", new String[]{lookupKey}, null);
                    }
                } catch (IllegalStateException ignored) {
                }
                return;
            }
        }
    }
}
