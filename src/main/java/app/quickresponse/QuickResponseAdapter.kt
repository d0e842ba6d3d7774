/*
 * Shows each saved quick-response entity as one row and passes a row's entity on when it is
 * tapped. The list is read by position and never modified here.
 */
package app.quickresponse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.share.ClickHandler
import app.ui.binding.ItemQuickResponseBinding
import com.dradadex.callscreen.database.QuickResponseEntity

/**
 * The saved quick responses; a tapped row is handed to the listener.
 */
class QuickResponseAdapter(
    val quickResponses: List<QuickResponseEntity>,
    val listener: Listener
) : RecyclerView.Adapter<QuickResponseAdapter.QuickResponseViewHolder>() {

    interface Listener {
        fun onQuickResponseClick(quickResponse: QuickResponseEntity)
    }

    override fun getItemCount(): Int = quickResponses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickResponseViewHolder =
        QuickResponseViewHolder(ItemQuickResponseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: QuickResponseViewHolder, position: Int) {
        // RecyclerView passes a position from 0 until getItemCount(), so the index stays in range
        // while the list keeps its size. An empty list produces no rows and no binds.
        val quickResponse = quickResponses[position]
        holder.binding.textQuickResponse.text = quickResponse.messageText
        // A fresh handler is set on every bind, so a recycled row drops the handler of the entity
        // it showed before. The 0 is passed through as ClickHandler's first argument.
        holder.binding.root.setOnClickListener(ClickHandler(0, listener, quickResponse))
    }

    class QuickResponseViewHolder(val binding: ItemQuickResponseBinding) : RecyclerView.ViewHolder(binding.root)
}
