package app.drag

import android.view.View
import callhistory.RecentHistoryAdapter
import com.dradadex.callscreen.utils.FunctionHelper

/**
 * Call button of a call-history row. kind 1: owner is the RecentHistoryAdapter and extra the
 * row's number, which is dialled through the SIM chooser.
 */
class CallClickHandler(private val kind: Int, private val owner: Any?, private val extra: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = owner as RecentHistoryAdapter
        FunctionHelper.startPhoneAccountChooseActivity(adapter.activity, extra as String?)
    }
}
