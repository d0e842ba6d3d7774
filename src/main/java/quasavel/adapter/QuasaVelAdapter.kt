/*
 * Shows blocked phone numbers from a cursor as list rows, each with a contact name, a photo and a
 * delete button. onCreateViewHolder inflates the row layout and builds its binding by hand, and it
 * throws if a required child view is absent. onBindViewHolder reads the number and then looks up
 * the contact name and photo off the main thread, in a coroutine tied to a lifecycle owner. It
 * fills the views only after both lookups return. Each holder keeps its lookup job, so a rebind
 * cancels the earlier lookup before a recycled row is refilled.
 */
package quasavel.adapter

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemCallBlockListBinding
import blocknumber.BlockListCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.CursorRecyclerViewAdapter
import com.dradadex.callscreen.utils.FunctionHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuasaVelAdapter(val listener: BlockListCallback) :
    CursorRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor) {
        if (holder is QuasaVelViewHolder) {
            with(holder.binding) {
                // The number lives in a Ref so the launched coroutine reads the same holder; a
                // null cursor, column index or string becomes an empty string.
                val number = Ref.ObjectRef<String>()
                // Reads the number from the adapter's own cursor
                val columnIndex = this@QuasaVelAdapter.cursor?.getColumnIndex("original_number")
                number.element = columnIndex?.let { this@QuasaVelAdapter.cursor?.getString(it) }
                    ?: ""

                // A row is bound before the list attaches it, so its view tree has no lifecycle
                // owner yet; the screen it was inflated for (its context) stands in then.
                val viewTreeLifecycleOwner = ViewTreeLifecycleOwner.get(root) ?: root.context as? LifecycleOwner
                // Cancelling first stops a slow lookup for the row's previous number from
                // overwriting the views after the holder has been reused.
                holder.lookupJob?.cancel()
                // When no lifecycle owner is found, nothing is launched, lookupJob becomes null,
                // and the row keeps the text and image it showed before.
                holder.lookupJob = viewTreeLifecycleOwner?.lifecycleScope?.launch {
                    // The name and photo are fetched one after the other on the IO dispatcher, and
                    // the views are only touched after resuming in the lifecycle scope on the main
                    // thread.
                    val contactName = withContext(Dispatchers.IO) {
                        FunctionHelper.getContactNameEmptyIfNotAvailable(
                            txtContactName.context,
                            number.element
                        )
                    }
                    val contactBitmap = withContext(Dispatchers.IO) {
                        FunctionHelper.getContactBitmapForNumber(favouriteImgContact.context, number.element)
                    }

                    // With no usable name, the number fills the name slot and the number line is
                    // hidden; an unknown number therefore shows on one line, and a known one shows
                    // the name above the number.
                    if (contactName.isNullOrBlank()) {
                        txtContactName.text = number.element
                        txtContactNumber.visibility = View.GONE
                    } else {
                        txtContactName.text = contactName
                        txtContactNumber.text = number.element
                        txtContactNumber.visibility = View.VISIBLE
                    }

                    // A null bitmap or a failed load falls back to the unknown-contact drawable,
                    // and dontAnimate stops a fade each time a row is rebound.
                    Glide.with(favouriteImgContact.context)
                        .asDrawable()
                        .load(contactBitmap)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .placeholder(R.drawable.ic_contact_unknown)
                        .error(R.drawable.ic_contact_unknown)
                        .dontAnimate()
                        .into(favouriteImgContact)
                }

                // A new listener built from this adapter and this holder is set on every bind.
                deleteBlockedContact.setOnClickListener(
                    BlockedContactClickListener(this@QuasaVelAdapter, holder)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_call_block_list, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.delete_blocked_contact
        // The lookups are nested so that missingId always names the first child not found;
        // reaching the innermost branch means every required child exists.
        val deleteBlockedContact =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.delete_blocked_contact)
        if (deleteBlockedContact != null) {
            missingId = R.id.favourite_img_contact
            val favouriteImgContact =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.favourite_img_contact)
            if (favouriteImgContact != null) {
                missingId = R.id.txt_contact_name
                val txtContactName =
                    ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt_contact_name)
                if (txtContactName != null) {
                    missingId = R.id.txt_contact_number
                    val txtContactNumber =
                        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt_contact_number)
                    if (txtContactNumber != null) {
                        missingId = R.id.view
                        val divider = ViewBindings.findChildViewById<View>(view, R.id.view)
                        if (divider != null) {
                            // The root view is cast to ConstraintLayout, so the row layout's root
                            // has to be one.
                            return QuasaVelViewHolder(
                                ItemCallBlockListBinding(
                                    view as ConstraintLayout,
                                    deleteBlockedContact,
                                    favouriteImgContact,
                                    txtContactName,
                                    txtContactNumber,
                                    divider
                                )
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class QuasaVelViewHolder constructor(val binding: ItemCallBlockListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned and cancelled only in onBindViewHolder, and null until a bind finds a lifecycle
         * owner.
         */
        var lookupJob: Job? = null
    }
}
