/*
 * Binds call-log cursor rows to recent-call list items. Each bind reads the number, date,
 * subscription, number label and type columns from the adapter's cursor, and asks the name loader
 * for a name through a ContactNameCallback. When a phone account handle can be composed, it
 * launches bindData in the activity's lifecycle scope. The row layout switches between edit and
 * normal mode through ConstraintSet, click handlers are attached, and names are coloured by call
 * type. ContactLookupHandler takes a contacts query result and opens ContactDetailsActivity,
 * either by lookup key or by raw number.
 */
package callhistory

import android.app.Activity
import android.content.AsyncQueryHandler
import android.content.Intent
import android.database.Cursor
import android.provider.CallLog.Calls
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.drag.CallClickHandler
import app.ui.binding.RecentCallItemBinding
import com.bumptech.glide.Glide
import com.dradadex.callscreen.R
import com.dradadex.callscreen.all_recent_history.AllRecentHistoryActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.utils.AsyncContactNameLoader
import com.dradadex.callscreen.utils.CursorRecyclerViewAdapter
import com.dradadex.callscreen.utils.FunctionHelper
import kotlinx.coroutines.launch

class RecentHistoryAdapter(
    val activity: AllRecentHistoryActivity?,
    val nameLoader: AsyncContactNameLoader?,
    val callbackActivity: AllRecentHistoryActivity?,
    val listActivity: AllRecentHistoryActivity?,
) : CursorRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    inner class RecentCallLogViewHolder(val binding: RecentCallItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, cursor: Cursor?) {
        /**
         * Only RecentCallLogViewHolder rows are bound; any other holder is returned untouched.
         */
        if (viewHolder !is RecentCallLogViewHolder) return

        // Columns are read from the adapter's current cursor
        val mobileNumber = this.cursor?.getColumnIndex("number")?.let { this.cursor?.getString(it) }

        val bind = viewHolder.binding

        /**
         * The number is stored as the tag before the loader call so ContactNameCallback can tell
         * whether this row has been rebound before its result arrives.
         */
        bind.nameText.tag = mobileNumber
        /**
         * Whatever loadNameForContact returns is shown at once. A later callback replaces it only
         * while the tag still equals this number. No suffix is passed here, so the callback writes
         * the bare name.
         */
        bind.nameText.text = nameLoader?.loadNameForContact(mobileNumber, ContactNameCallback(viewHolder.binding))

        val date = this.cursor?.getColumnIndex("date")?.let { this.cursor?.getLong(it) }
        /**
         * A date of 0 shows the not_connected string. A null date, from a missing column or
         * cursor, leaves the text null. Any other value becomes a relative span such as "5 minutes
         * ago".
         */
        bind.timeText.text =
            if (date == 0L) activity?.getString(R.string.not_connected)
            else date?.let { DateUtils.getRelativeTimeSpanString(it) }

        val subscriptionComponentName =
            this.cursor?.getColumnIndex("subscription_component_name")?.let { this.cursor?.getString(it) }
        val subscriptionId = this.cursor?.getColumnIndex("subscription_id")?.let { this.cursor?.getString(it) }
        /**
         * The handle is built from the component name and the subscription id. When it is null,
         * the account lookup is skipped and only the number label can appear.
         */
        val phoneAccountHandle = FunctionHelper.composePhoneAccountHandle(subscriptionComponentName, subscriptionId)
        val numberlabel = this.cursor?.getColumnIndex("numberlabel")?.let { this.cursor?.getString(it) }

        if (phoneAccountHandle != null) {
            // The label views are filled later by bindData, once both account lookups finish. With
            // a null activity, no coroutine is launched.
            activity?.lifecycleScope?.launch {
                bindData(numberlabel, viewHolder.binding, phoneAccountHandle)
            }
        } else {
            // Without an account handle, labelText is always cleared, and numberText shows the
            // number label or an empty string.
            if (numberlabel.isNullOrEmpty()) {
                bind.labelText.text = ""
                bind.numberText.text = ""
            } else {
                bind.labelText.text = ""
                bind.numberText.text = numberlabel
            }
        }

        /**
         * Edit mode hides the call-type icon and the call button, shows actionView, and anchors
         * timeText's end to the parent's end. Normal mode reverses the visibilities and anchors
         * timeText's end to the call button's start. The constraints are cloned from the current
         * layout on every bind, so a recycled row switches correctly in either direction.
         */
        if (activity?.isEditMode == true) {
            bind.callTypeIcon.visibility = View.GONE
            bind.callButton.visibility = View.GONE
            bind.actionView.visibility = View.VISIBLE
            ConstraintSet().also { constraint: ConstraintSet ->
                constraint.clone(bind.rootLayout)
                constraint.connect(
                    bind.timeText.id, ConstraintSet.END,
                    bind.rootLayout.id, ConstraintSet.END,
                )
                constraint.applyTo(bind.rootLayout)
            }
        } else {
            bind.callTypeIcon.visibility = View.VISIBLE
            bind.callButton.visibility = View.VISIBLE
            bind.actionView.visibility = View.GONE
            ConstraintSet().also { constraint: ConstraintSet ->
                constraint.clone(bind.rootLayout)
                constraint.connect(
                    bind.timeText.id, ConstraintSet.END,
                    bind.callButton.id, ConstraintSet.START,
                )
                constraint.applyTo(bind.rootLayout)
            }
        }

        /**
         * The listeners are set again on every bind, so a recycled holder gets handlers built for
         * this row's number and holder.
         */
        bind.callButton.setOnClickListener(CallClickHandler(1, this, mobileNumber))
        bind.actionView.setOnClickListener(ActionClickListener(this, viewHolder))
        bind.rootLayout.setOnClickListener(RowClickListener(this, viewHolder))

        /**
         * Only outgoing calls load an icon, through Glide; every other type clears the icon.
         * Missed calls colour the name red, and all other types, including unknown ones, use
         * text_color.
         */
        when (this.cursor?.getColumnIndex("type")?.let { this.cursor?.getInt(it) }) {
            Calls.OUTGOING_TYPE -> {
                Glide.with(bind.callTypeIcon.context)
                    .load(R.drawable.out_call)
                    .into(bind.callTypeIcon)
                activity?.getColor(R.color.text_color)?.let { color ->
                    bind.nameText.setTextColor(color)
                }
            }

            Calls.INCOMING_TYPE -> {
                bind.callTypeIcon.setImageDrawable(null)
                activity?.getColor(R.color.text_color)?.let { color ->
                    bind.nameText.setTextColor(color)
                }
            }

            Calls.MISSED_TYPE -> {
                bind.callTypeIcon.setImageDrawable(null)
                activity?.getColor(R.color.red)?.let { color ->
                    bind.nameText.setTextColor(color)
                }
            }

            else -> {
                bind.callTypeIcon.setImageDrawable(null)
                activity?.getColor(R.color.text_color)?.let { color ->
                    bind.nameText.setTextColor(color)
                }
            }
        }
    }

    /**
     * Receives completed asynchronous contact queries. Only results with token 3 and a non-null
     * cursor lead to navigation.
     */
    class ContactLookupHandler(
        val activity: Activity
    ) : AsyncQueryHandler(activity.contentResolver) {

        override fun onQueryComplete(token: Int, cookie: Any?, cursor: Cursor?) {
            if (cursor != null && token == 3) {
                // If there is no matching contact, the cookie is cast to String and sent as
                // mobile_number. Otherwise, the first row's lookup column is sent as lookupkey.
                // Both paths add needToShowRecent, use the same slide transition and close the
                // cursor.
                if (!cursor.moveToFirst()) {
                    val intent = Intent(activity,
                        ContactDetailsActivity::class.java)
                    intent.putExtra("mobile_number", cookie as String)
                    intent.putExtra("needToShowRecent", true)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_from_right,
                        R.anim.slide_to_left)
                    cursor.close()
                } else {
                    val lookupColumn = cursor.getColumnIndex("lookup")
                    val lookupKey = cursor.getString(lookupColumn)
                    cursor.close()
                    val intent = Intent(activity,
                        ContactDetailsActivity::class.java)
                    intent.putExtra("lookupkey", lookupKey)
                    intent.putExtra("needToShowRecent", true)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_from_right,
                        R.anim.slide_to_left)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Each new holder wraps a freshly inflated RecentCallItemBinding whose context comes from
        // the parent RecyclerView.
        val binding: RecentCallItemBinding =
            RecentCallItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return RecentCallLogViewHolder(binding)
    }
}
