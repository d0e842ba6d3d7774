/*
 * Lists one row per ContactDetailSource, each showing an icon and a label. Binding builds a view
 * intent for the source's data row, gets an icon for it from FunctionHelper using the MIME type
 * and that intent, and loads the icon with Glide. Tapping the row fires the same intent through
 * IntentClickListener. onCreateViewHolder checks each required child view before wrapping them in
 * a binding.
 */
package app.contact.details

import android.content.ContentUris
import android.content.Intent
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.FunctionHelper

import java.util.ArrayList

import androidx.viewbinding.ViewBindings
import model.ContactDetailSource
import app.ui.binding.ItemContactDetailsSourceBinding

class SourceAdapter(
    private val sources: ArrayList<ContactDetailSource>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = sources.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SourceViewHolder
        val source = sources[position]

        // Targets one row of the contacts Data table: dataId is appended to its content URI, so id
        // 42 ends the URI with /42. setDataAndType sets both values together, because setting data
        // and type separately would clear the other one.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(
                ContentUris.withAppendedId(
                    ContactsContract.Data.CONTENT_URI,
                    source.dataId
                ),
                source.mimeType
            )
            // The new-task flag lets the intent start from a view context that need not be an
            // activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val binding = holder.binding

        val requestManager = Glide.with(binding.icon.context)
        val drawable = FunctionHelper.getIcon(binding.icon.context, source.mimeType, intent)
        // The app's round launcher icon is shown until Glide finishes loading the drawable.
        requestManager.load(drawable).placeholder(R.mipmap.ic_launcher_round).into(binding.icon)

        binding.label.text = source.label
        // A fresh listener on each bind makes a recycled row open the intent of the item it now
        // shows.
        binding.root.setOnClickListener(IntentClickListener(intent, holder))

        // Hides the separator under the last row, comparing the bind position directly with the
        // list size.
        binding.divider.visibility = if (position == sources.size - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_contact_details_source, parent, false)
        // Binds the item views; fails with the name of the first missing view id
        var missingId = R.id.contact_source_icon
        val icon = ViewBindings.findChildViewById<View>(view, R.id.contact_source_icon) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.contact_source_label
            val label = ViewBindings.findChildViewById<View>(view, R.id.contact_source_label) as MaterialTextView?
            if (label != null) {
                missingId = R.id.view_divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.view_divider)
                if (divider != null) {
                    val binding = ItemContactDetailsSourceBinding(view as ConstraintLayout, icon, label, divider)
                    return SourceViewHolder(binding)
                }
            }
        }
        // missingId names the view whose lookup returned null, since each id is set just before
        // its lookup.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class SourceViewHolder(val binding: ItemContactDetailsSourceBinding) : RecyclerView.ViewHolder(binding.root)
}
