/*
 * Shows each value of Constants.lorbeNexNumber as a list row and puts a check image on every row
 * whose value equals speakCount. speakCount starts from the saved preference, or 1 when that is
 * null. Tapping a row overwrites speakCount and calls the activity's notifyChanged so the rows can
 * be redrawn; this class never writes the value back to Preferences. Rows are built by inflating
 * the item layout and binding its two child views by hand.
 */
package callscreen.announcer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.caller_name_announcer_number.TorneTroNumberActivity
import com.dradadex.callscreen.utils.Constants
import com.dradadex.callscreen.utils.Preferences
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemCallerNameAnnouncerNumberBinding

class CallerNumberAdapter(context: Context, val activity: TorneTroNumberActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once at construction; after that, only row taps change it.
     */
    var speakCount = Preferences.getSpeakCountPosition(context) ?: 1

    override fun getItemCount(): Int {
        return Constants.lorbeNexNumber.size
    }

    inner class CallerNumberHolder(
        val binding: ItemCallerNameAnnouncerNumberBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CallerNumberHolder -> {
                with(holder.binding) {
                    // adapterPosition gives the holder's current place in the list rather than the
                    // position captured when the row was bound.
                    textNumber.text = Constants.lorbeNexNumber[holder.adapterPosition].toString()

                    // The check is shown on each row equal to speakCount, so no row shows it if
                    // speakCount matches none of the list values.
                    if (speakCount == Constants.lorbeNexNumber[holder.adapterPosition]) {
                        imageDone.visibility = View.VISIBLE
                    } else {
                        imageDone.visibility = View.GONE
                    }

                    // The value is read through adapterPosition when the row is clicked, so a row
                    // that has moved still picks its own value.
                    root.setOnClickListener {
                        speakCount = Constants.lorbeNexNumber[holder.adapterPosition]
                        activity.notifyChanged()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_caller_name_announcer_number, parent, false)
        // Id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.image_done
        // Views are looked up in order, image_done then text_number, and missingId is moved
        // forward before each lookup so the exception names the first one that is absent.
        val imageDone = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_done)
        if (imageDone != null) {
            missingId = R.id.text_number
            val textNumber = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_number)
            if (textNumber != null) {
                val binding =
                    ItemCallerNameAnnouncerNumberBinding(view as ConstraintLayout, imageDone, textNumber)
                return CallerNumberHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
