package favouritelist

import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.contact.details.ContactLookupClickListener
import app.ui.binding.ItemFavouriteBinding
import com.bumptech.glide.Glide
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.CursorRecyclerViewAdapter
import favourite.FavouriteFragment

/**
 * Rows of starred contacts: photo, name and a call button. The call button asks the fragment's
 * query handler for the contact's numbers (ContactLookupClickListener); a tap on the row opens the
 * contact through the fragment's touch listener, which reads the row's lookup key from its tag.
 */
class FavouriteAdapter(
    val activity: FragmentActivity,
    @JvmField val fragment: FavouriteFragment,
    val host: Fragment
) : CursorRecyclerViewAdapter<FavouriteAdapter.FavouriteViewHolder>() {

    class FavouriteViewHolder(val binding: ItemFavouriteBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteViewHolder {
        return FavouriteViewHolder(ItemFavouriteBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FavouriteViewHolder, cursor: Cursor) {
        val lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
        holder.binding.txtContactName.text =
            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
        val photo = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI))
        Glide.with(host)
            .load(photo?.let { Uri.parse(it) })
            .placeholder(R.drawable.ic_contact_unknown)
            .error(R.drawable.ic_contact_unknown)
            .circleCrop()
            .into(holder.binding.imageContact)
        // The shared cursor moves on with every bind, so the row keeps its own one-row copy.
        holder.binding.rowBG.tag = MatrixCursor(arrayOf(ContactsContract.Contacts.LOOKUP_KEY)).apply {
            addRow(arrayOf<Any?>(lookupKey))
            moveToFirst()
        }
        holder.binding.imageCall.setOnClickListener(ContactLookupClickListener(1, this, holder))
    }
}
