/*
 * Lists a contact's phone numbers and email addresses, one ContactDetailNumber per row. Each row
 * shows a type label, and phone rows also get a block or unblock link. onCreateViewHolder inflates
 * the row and verifies every required child view. onBindViewHolder picks the label from the item's
 * kind and numeric type, queries the system blocked-number list, and routes both clicks to the
 * ContactDetailsActivity passed in. The two callback shapes are declared as nested interfaces,
 * while the constructor takes the activity type itself.
 */
package app.contact.details

import android.content.Context
import android.database.sqlite.SQLiteException
import android.provider.BlockedNumberContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.utils.FunctionHelper

import java.util.ArrayList

import androidx.viewbinding.ViewBindings
import model.ContactDetailKind
import model.ContactDetailNumber
import app.ui.binding.ItemContactDetailsNumberEmailBinding

/**
 * context may be null; every label lookup then yields null, which a TextView shows as empty text.
 */
class ContactNumberAdapter(
    private val context: Context?,
    private val contactNumbers: ArrayList<ContactDetailNumber>,
    private val onBlockUnBlockTextClick: ContactDetailsActivity,
    private val onEmailPhoneClick: ContactDetailsActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = contactNumbers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ContactNumberViewHolder
        val item = contactNumbers[position]
        val binding = holder.binding

        val number = item.number
        val typeId = item.type

        var typeName: String? = ""

        // Local helpers that forward the row's item to the activity; the block callback receives
        // only the number, as a string.
        fun blockUnBlockTextClick(numberItem: ContactDetailNumber) {
            onBlockUnBlockTextClick.onBlockUnblockClick(numberItem.number.toString())
        }

        fun onEmailPhoneClick(numberItem: ContactDetailNumber) {
            onEmailPhoneClick.onEmailPhoneClick(numberItem)
        }


        // Email and phone rows use separate code tables, so the same value can mean different
        // types. For example, 2 is work for an email but mobile for a phone, and 4 is mobile for
        // an email but work fax for a phone. Values not listed give an empty label.
        if (item.kind == ContactDetailKind.EMAIL) {
            typeName = when (typeId) {
                1 -> context?.getString(R.string.type_home)
                4 -> context?.getString(R.string.type_mobile)
                2 -> context?.getString(R.string.type_work)
                3 -> context?.getString(R.string.type_other)
                0 -> context?.getString(R.string.type_custom)
                else -> ""
            }
            binding.contactType.text = typeName
        } else if (item.kind == ContactDetailKind.PHONE) {
            typeName = when (typeId) {
                1 -> context?.getString(R.string.type_home)
                2 -> context?.getString(R.string.type_mobile)
                3 -> context?.getString(R.string.type_work)
                5 -> context?.getString(R.string.type_home_fax)
                4 -> context?.getString(R.string.type_work_fax)
                12 -> context?.getString(R.string.type_main)
                7 -> context?.getString(R.string.type_other)
                0 -> context?.getString(R.string.type_custom)
                6 -> context?.getString(R.string.type_pager)
                19 -> context?.getString(R.string.type_assistant)
                8 -> context?.getString(R.string.type_call_back)
                9 -> context?.getString(R.string.type_car)
                10 -> context?.getString(R.string.type_company_main)
                11 -> context?.getString(R.string.type_isdn)
                20 -> context?.getString(R.string.type_mms)
                13 -> context?.getString(R.string.type_other_fax)
                14 -> context?.getString(R.string.type_radio)
                15 -> context?.getString(R.string.type_telex)
                16 -> context?.getString(R.string.type_tty_tdd)
                17 -> context?.getString(R.string.type_work_mobile)
                18 -> context?.getString(R.string.type_work_pager)
                else -> ""
            }

            binding.contactType.text = typeName
            val blockText = binding.textBlock
            // Set visible on every phone bind because a recycled row may have been hidden after a
            // failed lookup below.
            blockText.visibility = View.VISIBLE
            try {
                // The blocked list is queried only while the app is the default dialer. Otherwise
                // the link is left visible with empty text, and the click listener below is still
                // attached.
                if (FunctionHelper.isDefaultDialer(blockText.context)) {
                    if (BlockedNumberContract.isBlocked(
                            blockText.context,
                            number
                        )
                    ) blockText.text = blockText.context?.getString(R.string.unblock_this_number)
                    else blockText.text = blockText.context?.getString(R.string.block_this_number)
                } else blockText.text = ""

                // Attached only when the check above completes without throwing.
                blockText.setOnClickListener { blockUnBlockTextClick(item) }
            } catch (e: IllegalArgumentException) {
                // Any of these three failures from the blocked-number lookup hides the link
                // instead of ending the bind with an exception.
                blockText.visibility = View.GONE
            } catch (e: SQLiteException) {
                blockText.visibility = View.GONE
            } catch (e: SecurityException) {
                blockText.visibility = View.GONE
            }
        }

        // The last row gets no separator, following the same rule as the other detail adapters.
        binding.divider.visibility =
            if (holder.adapterPosition == contactNumbers.size - 1) View.GONE else View.VISIBLE

        // Shown for both kinds. A tap passes the whole item, kind included, to the activity.
        binding.contactNumber.text = number
        binding.contactNumber.setOnClickListener { onEmailPhoneClick(item) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_contact_details_number_email, parent, false)
        // Binds the item views; fails with the name of the first missing view id
        var missingId = R.id.text_block
        val textBlock = ViewBindings.findChildViewById<View>(view, R.id.text_block) as MaterialTextView?
        if (textBlock != null) {
            missingId = R.id.txt_contact_details_contact_number
            val contactNumber =
                ViewBindings.findChildViewById<View>(view, R.id.txt_contact_details_contact_number) as MaterialTextView?
            if (contactNumber != null) {
                missingId = R.id.txt_contact_details_contact_type
                val contactType =
                    ViewBindings.findChildViewById<View>(view, R.id.txt_contact_details_contact_type) as MaterialTextView?
                if (contactType != null) {
                    missingId = R.id.view_divider
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.view_divider)
                    if (divider != null) {
                        val binding = ItemContactDetailsNumberEmailBinding(
                            view as ConstraintLayout,
                            textBlock,
                            contactNumber,
                            contactType,
                            divider
                        )
                        return ContactNumberViewHolder(binding)
                    }
                }
            }
        }
        // missingId holds the id whose lookup failed, because each id is set just before its
        // lookup.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class ContactNumberViewHolder(val binding: ItemContactDetailsNumberEmailBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Callback shape for the block link, which receives the number as text.
     */
    interface BlockNumberCallback {
        fun onBlockUnblockClick(number: String)
    }

    /**
     * Callback shape for a tap on the number or email, which receives the full row item.
     */
    interface EmailPhoneCallback {
        fun onEmailPhoneClick(contactInfo: ContactDetailNumber)
    }
}
