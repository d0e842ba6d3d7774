package dialerhelper

import android.view.View
import androidx.lifecycle.Observer
import com.dradadex.callscreen.R
import com.dradadex.callscreen.dialer.DialerActivity

/**
 * Shows the saved missed-call count on DialerActivity's badge with the rules of its onCreate:
 * below 1 hidden and cleared, above 99 the fixed "99+" text, otherwise the number.
 */
class MissedCountObserver(val activity: DialerActivity) : Observer<Int> {
    override fun onChanged(missedCount: Int) {
        val binding = activity.binding
        if (missedCount < 1) {
            binding.unreadMissedCallLayout.visibility = View.GONE
            binding.unreadMissedCallCountText.visibility = View.GONE
            binding.unreadMissedCallCountText.text = ""
        } else {
            binding.unreadMissedCallLayout.visibility = View.VISIBLE
            binding.unreadMissedCallCountText.visibility = View.VISIBLE
            binding.unreadMissedCallCountText.text =
                if (missedCount > 99) activity.getString(R.string.missed_count_over_99) else missedCount.toString()
        }
    }
}
