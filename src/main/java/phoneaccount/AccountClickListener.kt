package phoneaccount

import android.view.View

/**
 * Row click of the SIM chooser list: kind 0 tells the listener which position was chosen.
 */
class AccountClickListener(
    private val kind: Int,
    private val listener: PhoneAccountAdapter.OnAccountChooseListener,
    private val holder: PhoneAccountAdapter.PhoneAccountViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onAccountSelected(holder.adapterPosition)
    }
}
