/*
 * Lists the timings in Constants.valteBexTiming as readable text inside ValteBexActivity. The view
 * holder is built by hand from the row layout. Each row's click is handled by
 * ScheduleItemClickListener, which returns the row's timing to the activity's caller.
 */
package app.ui.schedule

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.fake_call_schedule.ValteBexActivity
import com.dradadex.callscreen.utils.Constants
import com.dradadex.callscreen.utils.FunctionHelper
import app.ui.binding.ItemFakeCallScheduleBinding

/**
 * Rows mirror Constants.valteBexTiming. The count and the bound values both read it, so it
 * must stay unchanged while shown.
 */
class ScheduleAdapter(
    val activity: ValteBexActivity
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return Constants.valteBexTiming.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ScheduleViewHolder -> {
                // The row index comes from holder.adapterPosition rather than the position
                // argument. FunctionHelper turns the stored millisecond value into text using the
                // label's context.
                val value = FunctionHelper.covertMillisTimeToText(holder.binding.textScheduleCallTime.context,
                    Constants.valteBexTiming[holder.adapterPosition])
                holder.binding.textScheduleCallTime.text = value
                // The listener keeps the holder, not the index, so the position is read again when
                // the row is clicked.
                holder.binding.root.setOnClickListener(ScheduleItemClickListener(this, holder))
            }
        }
    }

    override fun onCreateViewHolder(
        parentView: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflates the row and looks up its time label
        val view: View = LayoutInflater.from(parentView.context).inflate(R.layout.item_fake_call_schedule, parentView, false)
        // A layout without the time label fails at once, with the resource name in the message.
        val textScheduleCallTime = ViewBindings.findChildViewById<View>(view, R.id.text_schedule_call_time) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.text_schedule_call_time)
            )
        // The row layout's root must be a ConstraintLayout, or this cast throws.
        return ScheduleViewHolder(
            ItemFakeCallScheduleBinding(view as ConstraintLayout, textScheduleCallTime)
        )
    }


    inner class ScheduleViewHolder(binding: ItemFakeCallScheduleBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding

    }
}
