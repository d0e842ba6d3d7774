/*
 * Shows each PhoneAccount as a row with its label and icon, and sends row clicks to an
 * OnAccountChooseListener. Rows are bound by hand. onCreateViewHolder finds the image and text
 * views and wraps them in ItemPhoneAccountListBinding. onBindViewHolder fills those views from the
 * account at the row's position and attaches an AccountClickListener.
 */
package phoneaccount

import android.telecom.PhoneAccount
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import app.ui.binding.ItemPhoneAccountListBinding

class PhoneAccountAdapter(
    private val accounts: ArrayList<PhoneAccount>?,
    private val listener: PhoneAccountAdapter.OnAccountChooseListener
) : RecyclerView.Adapter<PhoneAccountAdapter.PhoneAccountViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneAccountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_phone_account_list, parent, false)
        // ID reported if a required view is missing
        var missingId = R.id.image_phone_account
        val imagePhoneAccount = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_phone_account)
        if (imagePhoneAccount != null) {
            missingId = R.id.text_phone_account
            val textPhoneAccount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_phone_account)
            if (textPhoneAccount != null) {
                // The item layout's root must be a ConstraintLayout, or this cast throws.
                val binding = ItemPhoneAccountListBinding(view as ConstraintLayout, imagePhoneAccount, textPhoneAccount)
                return PhoneAccountViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null list and an empty list both give 0 rows, so onBindViewHolder is reached only when the
     * list is non-null.
     */
    override fun getItemCount(): Int =
        if (accounts?.isNotEmpty() == true) accounts.size else 0

    override fun onBindViewHolder(holder: PhoneAccountViewHolder, position: Int) {
        val account = accounts?.get(position)
        val phoneAccountBinding = holder.binding
        phoneAccountBinding.textPhoneAccount.text = account?.label
        // The icon is turned into a Drawable here, during binding, and Glide only displays it; an
        // account without an icon gives Glide a null model.
        Glide.with(phoneAccountBinding.imagePhoneAccount.context)
            .load(account?.icon?.loadDrawable(phoneAccountBinding.imagePhoneAccount.context))
            .into(phoneAccountBinding.imagePhoneAccount)
        // A new listener is created on every bind, so a recycled holder drops the one from its
        // previous position.
        val clickListener = AccountClickListener(0, listener, holder)
        phoneAccountBinding.root.setOnClickListener(clickListener)
    }

    class PhoneAccountViewHolder(val binding: ItemPhoneAccountListBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnAccountChooseListener {
        fun onAccountSelected(position: Int)
    }
}
