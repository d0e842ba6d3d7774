/*
 * Sends the clicked row's timing back as the activity result under the extra "value" and then
 * closes ValteBexActivity.
 */
package app.ui.schedule

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dradadex.callscreen.utils.Constants

class ScheduleItemClickListener(
    val adapter: ScheduleAdapter, val holder: ScheduleAdapter.ScheduleViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(adapter.activity) {
            val i = Intent()
            // The position is read at click time.
            val value = Constants.valteBexTiming[holder.adapterPosition]
            i.putExtra(
                "value",
                value
            )
            setResult(Activity.RESULT_OK, i)
            finish()
        }
    }
}
