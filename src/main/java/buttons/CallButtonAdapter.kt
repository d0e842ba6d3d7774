package buttons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.ClickRouter
import app.transition.TransitionType
import app.ui.binding.CallButtonOtherBinding
import com.bumptech.glide.Glide
import com.dradadex.callscreen.R
import com.dradadex.callscreen.network.CallButtonModel
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils

/**
 * The call-button styles of the change-call-button screen. SLIDE and DEFAULT show the built-in
 * accept and decline art, a downloadable style shows its own images with a tick once it is on the
 * phone and a premium mark while it is locked. A null entry is the ad slot of users without
 * purchases; no ad is shown, so its row stays empty. A tapped style goes to the listener.
 */
class CallButtonAdapter(
    val activity: android.app.Activity,
    val callButtons: ArrayList<CallButtonModel?>,
    @JvmField val listener: Listener?
) : RecyclerView.Adapter<CallButtonAdapter.CallButtonViewHolder>() {

    interface Listener {
        fun onButtonClick(model: CallButtonModel?)
    }

    override fun getItemCount(): Int = callButtons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallButtonViewHolder =
        CallButtonViewHolder(CallButtonOtherBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: CallButtonViewHolder, position: Int) {
        val model = callButtons[position]
        val binding = holder.binding
        if (model == null) {
            binding.root.visibility = View.GONE
            binding.root.setOnClickListener(null)
            return
        }
        binding.root.visibility = View.VISIBLE
        binding.animatedText.text = model.callButton?.name ?: ""
        if (model.callButton == TransitionType.DOWNLOAD) {
            Glide.with(activity).load(model.answer).into(binding.acceptImage)
            Glide.with(activity).load(model.decline).into(binding.declineImage)
            val folder = FunctionHelper.getCallButtonIDFolder(activity.applicationContext, model.id)
            binding.downloadedImage.visibility = if (folder != null && folder.exists()) View.VISIBLE else View.GONE
            binding.premiumImage.visibility =
                if (model.isPremium() == 1 && !PhUtils.hasActivePurchases()) View.VISIBLE else View.GONE
        } else {
            binding.acceptImage.setImageResource(R.drawable.ic_call_other_accept)
            binding.declineImage.setImageResource(R.drawable.ic_call_other_decline)
            binding.downloadedImage.visibility = View.GONE
            binding.premiumImage.visibility = View.GONE
        }
        binding.root.setOnClickListener(ClickRouter(0, this, model))
    }

    class CallButtonViewHolder(val binding: CallButtonOtherBinding) : RecyclerView.ViewHolder(binding.root)
}
