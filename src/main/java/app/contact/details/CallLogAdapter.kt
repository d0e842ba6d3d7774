/*
 * Shows a contact's call history as a list, one row per ContactDetailCallLog with its date, call
 * type and duration. onCreateViewHolder inflates the row layout and checks for each required child
 * view before wrapping them in a binding. onBindViewHolder then fills that binding from the list
 * entry at the holder's position. The list is read by index on every bind, so changes to it must
 * be reported to the adapter before the next layout.
 */
package app.contact.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R

import java.util.ArrayList

import androidx.viewbinding.ViewBindings
import model.ContactDetailCallLog
import app.ui.binding.ItemContactDetailsCallLogBinding

class CallLogAdapter(private val callLogs: ArrayList<ContactDetailCallLog>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = callLogs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CallLogViewHolder
        val binding = holder.binding
        // Null fields are shown as empty text, so a recycled row never keeps the previous entry's
        // text.
        binding.callDate.text = callLogs[holder.adapterPosition].date ?: ""
        binding.callType.text = callLogs[holder.adapterPosition].type ?: ""
        binding.callDuration.text = callLogs[holder.adapterPosition].duration ?: ""
        // Hides the separator under the final row only. With 3 entries, positions 0 and 1 show it
        // and position 2 does not.
        binding.divider.visibility = if (holder.adapterPosition == callLogs.size - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_contact_details_call_log, parent, false)
        // Binds the item views; fails with the name of the first missing view id
        var missingId = R.id.call_date
        val callDate = ViewBindings.findChildViewById<View>(view, R.id.call_date) as MaterialTextView?
        if (callDate != null) {
            missingId = R.id.call_duration
            val callDuration = ViewBindings.findChildViewById<View>(view, R.id.call_duration) as MaterialTextView?
            if (callDuration != null) {
                missingId = R.id.call_type
                val callType = ViewBindings.findChildViewById<View>(view, R.id.call_type) as MaterialTextView?
                if (callType != null) {
                    missingId = R.id.dot
                    // The dot view must exist for creation to succeed, but it is not passed to the
                    // binding, so binding never changes it.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.dot) as MaterialTextView?) != null) {
                        missingId = R.id.view_divider
                        val divider = ViewBindings.findChildViewById<View>(view, R.id.view_divider)
                        if (divider != null) {
                            val binding = ItemContactDetailsCallLogBinding(
                                view as ConstraintLayout,
                                callDate,
                                callDuration,
                                callType,
                                divider
                            )
                            return CallLogViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. Each id is assigned to missingId just before its
        // lookup, so the message names the view that was not found.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The binding gives
     * onBindViewHolder typed access to the row views.
     */
    inner class CallLogViewHolder(val binding: ItemContactDetailsCallLogBinding) :
        RecyclerView.ViewHolder(binding.root)
}
