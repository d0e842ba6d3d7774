/*
 * Shows the calls of a conference as rows, each with the contact's name or number, a circular
 * photo, and split and hang-up buttons. Button visibility follows each call's capabilities at bind
 * time. A null call list shows no rows.
 */
package calls

import app.ui.binding.ItemManageConferenceBinding
import android.telecom.Call
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.FunctionHelper

class CallAdapter(
    val calls: List<Call>?
): RecyclerView.Adapter<CallAdapter.CallViewHolder>() {

    class CallViewHolder(val binding: ItemManageConferenceBinding): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = calls?.size ?: 0

    override fun onBindViewHolder(holder: CallViewHolder, position: Int) {
        val call = calls?.get(holder.adapterPosition)
        with(holder.binding) {
            // The button is shown only when the call can leave the conference as a separate call.
            // Missing details hide it.
            imageSplitCall.visibility = if (call?.details?.can(Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE) == true) View.VISIBLE else View.GONE
            imageEndCall.visibility = if (call?.details?.can(Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE) == true) View.VISIBLE else View.GONE
            // The listeners capture this bind's call and are replaced whenever the row is rebound.
            imageEndCall.setOnClickListener { call?.disconnect() }
            imageSplitCall.setOnClickListener { call?.splitFromConference() }
            // The scheme-specific part is the address without its scheme. For example, tel:5551234
            // gives 5551234.
            textContactNameOrNumber.text = FunctionHelper.getContactNameOrNumber(this.textContactNameOrNumber.context, call?.details?.handle?.schemeSpecificPart)
            Glide.with(imageCaller.context)
                .load(FunctionHelper.getContactBitmapForNumber(imageCaller.context, call?.details?.handle?.schemeSpecificPart))
                .dontAnimate()
                .circleCrop()
                .into(imageCaller)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_manage_conference, parent, false)
        val binding = ItemManageConferenceBinding.bind(itemView)
        return CallViewHolder(binding)
    }
}
