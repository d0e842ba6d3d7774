/*
 * Shows one row per value in Constants.lorbeNexDuration, each labelled through the seconds_number
 * string, and puts a check icon on the row whose value equals selectedDuration. Rows are built by
 * binding the inflated layout by hand into an IconTitleBinding. Each bound row gets a
 * DurationClickListener that receives this adapter and the row's holder.
 */
package app.announcer.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTitleBinding
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.caller_name_announcer_duration.TorneTroDurationActivity
import com.dradadex.callscreen.utils.Constants
import com.dradadex.callscreen.utils.Preferences

class LorbeNexDurationAdapter(context: Context, val activity: TorneTroDurationActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read from the stored speak duration, falling back to 1 when Preferences returns null.
     * onBindViewHolder compares each row's value with it, so a value that matches no entry leaves
     * every row without a check.
     */
    var selectedDuration: Int = Preferences.getSpeakDuration(context) ?: 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_caller_name_announcer_duration, parent, false)
        // Id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.image_done
        val imageDone = ViewBindings.findChildViewById<View>(view, R.id.image_done) as AppCompatImageView?
        if (imageDone != null) {
            // This is set before the second lookup. If image_done exists but text_duration does
            // not, the thrown message then names text_duration instead of image_done.
            missingId = R.id.text_duration
            val textDuration = ViewBindings.findChildViewById<View>(view, R.id.text_duration) as MaterialTextView?
            if (textDuration != null) {
                // The layout's root must be a ConstraintLayout, because any other root type makes
                // this cast throw.
                val binding = IconTitleBinding(view as ConstraintLayout, imageDone, textDuration)
                return ViewHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int {
        // One row per entry of Constants.lorbeNexDuration. onBindViewHolder indexes that
        // same list by adapter position.
        return Constants.lorbeNexDuration.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // The value is read by holder.adapterPosition, not by the position argument. For an
            // entry of 5, the label is seconds_number with its placeholder filled by "5".
            holder.binding.textDuration.text =
                holder.binding.textDuration.context.getString(R.string.seconds_number)
                    .format(Constants.lorbeNexDuration[holder.adapterPosition].toString())

            selectedDuration.let {
                if (it == Constants.lorbeNexDuration[holder.adapterPosition]) {
                    holder.binding.imageDone.visibility = View.VISIBLE
                } else holder.binding.imageDone.visibility = View.GONE
            }
            holder.binding.root.setOnClickListener(
                DurationClickListener(
                    this@LorbeNexDurationAdapter,
                    holder
                )
            )
        }
    }

    inner class ViewHolder(val binding: IconTitleBinding) :
        RecyclerView.ViewHolder(binding.root)
}
