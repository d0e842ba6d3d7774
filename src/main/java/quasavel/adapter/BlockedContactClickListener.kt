package quasavel.adapter

import android.view.View

/**
 * Unblock button of a blocked-number row: moves the adapter's cursor to the row and hands it to
 * the list's callback, which asks for confirmation.
 */
class BlockedContactClickListener(
    private val adapter: QuasaVelAdapter,
    private val holder: QuasaVelAdapter.QuasaVelViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cursor = adapter.getItem(holder.adapterPosition) ?: return
        adapter.listener.onUnblockClicked(cursor)
    }
}
