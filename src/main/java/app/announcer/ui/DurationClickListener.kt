package app.announcer.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dradadex.callscreen.utils.Constants

/**
 * A tapped interval row: ticks it and returns its position in Constants.lorbeNexDuration under
 * "selectedDuration", the index the announcer screen reads back.
 */
class DurationClickListener(
    private val adapter: LorbeNexDurationAdapter,
    private val holder: LorbeNexDurationAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        adapter.selectedDuration = Constants.lorbeNexDuration[position]
        adapter.notifyDataSetChanged()
        adapter.activity.setResult(Activity.RESULT_OK, Intent().putExtra("selectedDuration", position))
        adapter.activity.finish()
    }
}
