/*
 * Feeds a RecyclerView with call log rows, where a null entry in the list becomes a
 * show-all-history button row. The two row kinds use view types 235 and 356. onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills the name, date, account label, call type
 * icon and click listeners from the entry at the holder's adapter position. The name shows the
 * loader's immediate result, and ContactNameCallback receives the binding for a later one. The
 * call button goes through RecentCallClickListener with action 0, which queries contacts on a
 * CallLogQueryHandler whose completion opens the contact details screen.
 */
package app.recent2

import android.app.Activity
import android.content.AsyncQueryHandler
import android.content.Intent
import android.database.Cursor
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.utils.AsyncContactNameLoader
import app.recent.RecentFragment
import app.ui.binding.RecentCallItemBinding
import app.ui.binding.ItemShowAllHistoryBinding
import model.CallLogEntry
import androidx.viewbinding.ViewBindings
import callhistory.ContactNameCallback
import callhistory.bindData
import app.listeners.ShowAllClickListener
import kotlinx.coroutines.launch

/**
 * 기능 : 최근 통화 목록에 표시되는 각 항목의 레이아웃과 상호 작용을 정의하는 클래스
 */
class RecentCallsAdapter(
    /** 기능 : 어댑터가 사용 중인 프래그먼트  */
    val fragment: RecentFragment?,

    /** 기능 : 표시할 통화 기록 목록 */
    val callEntries: ArrayList<CallLogEntry?>?,

    /** 기능 : 연락처 이름을 비동기로 불러오는 로더 */
    val contactNameLoader: AsyncContactNameLoader?,

    val callFragment: RecentFragment?,

    val smsFragment: RecentFragment?,
    val voicemailFragment: RecentFragment?

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 용도 : 통화 기록 항목의 뷰 타입 */
    val itemViewType = 235

    /** 용도 : 항목이 없는 위치(전체 기록 보기 버튼)의 뷰 타입 */
    val emptyViewType = 356


    /** 기능 : 어댑터의 전체 항목 개수 반환  */
    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return callEntries?.size ?: 0
    }

    /** 기능 : 특정 위치에서 항목의 뷰 타입 가져오기  */
    override fun getItemViewType(position: Int): Int {
        return when {
            // NO_POSITION maps to 0, which is neither row type. A null list or a null entry gives
            // the button type. Otherwise the list is indexed directly, so a position past its end
            // throws.
            position == RecyclerView.NO_POSITION -> 0
            callEntries?.get(position) == null -> emptyViewType
            else -> itemViewType
        }
    }

    /** 기능 : RecyclerView 항목들의 데이터를 바인딩하고 표시  */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding reads holder.adapterPosition rather than the position argument. It returns early
        // while the holder has no adapter position.
        if (holder is ContentViewHolder) {
            holder.binding.also {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                // Any exception in here, such as an index past the list end, is swallowed, and
                // binding stops at that point.
                try {
                    val callEntries = callEntries
                    val fragmentN = fragment

                    val entry = callEntries?.get(holder.adapterPosition)
                    val number = entry?.number
                    it.nameText.tag = number

                    // The loader returns a name or number now. ContactNameCallback receives this
                    // row's binding for a later result.
                    val nameOrNumber = contactNameLoader?.loadNameForContact(
                        number,
                        ContactNameCallback(holder.binding, if ((entry?.ids?.size ?: 0) > 1) " (${entry?.ids?.size})" else "")
                    )
                    var name = nameOrNumber
                    try {
                        // An entry with more than one id gets the count appended. For example, 3
                        // ids turn "Name" into "Name (3)", and the callback got the same " (3)"
                        // suffix for its later result.
                        if ((entry?.ids?.size ?: 0) > 1) {
                            name = "$nameOrNumber (${entry?.ids?.size})"
                        }
                        it.nameText.text = name

                    } catch (_: Exception) { }

                    try {
                        var dateText: CharSequence? = null
                        // A date of 0 shows the not-connected string. Any other value is shown
                        // relative to now, for example "5 minutes ago".
                        if (entry != null && entry.date == 0L) {
                            dateText = fragmentN?.getString(R.string.not_connected)
                        } else if (entry != null) {
                            dateText = DateUtils.getRelativeTimeSpanString(entry.date)
                        }
                        it.dateText.text = dateText

                        val phoneAccountHandle = entry?.handle
                        val label = entry?.label
                        // With an account handle, bindData fills the row inside the fragment's
                        // lifecycle scope, and nothing runs if the fragment is null. Without a
                        // handle, the number text is cleared and the label is shown as given, or
                        // as empty.
                        if (phoneAccountHandle != null) {
                            fragmentN?.lifecycleScope?.launch {
                                bindData(label, holder.binding, phoneAccountHandle)
                            }
                        } else if (label.isNullOrEmpty()) {
                            it.numberText.text = ""
                            it.labelText.text = ""
                        } else {
                            it.numberText.text = ""
                            it.labelText.text = label
                        }

                        // Edit mode hides the call icon and the call button, shows the contact
                        // button and stretches the date to the row's end. Normal mode does the
                        // opposite and pins the date's end to the call button's start. Both
                        // branches set all three visibilities and the date constraint, so a
                        // recycled row takes the current mode's layout.
                        if (fragmentN?.isEditMode == true) {
                            it.callTypeIcon.visibility = View.GONE
                            it.callButton.visibility = View.GONE
                            it.contactButton.visibility = View.VISIBLE
                            // The current constraints of rowFG are cloned, one connection is
                            // changed, and the set is applied back.
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(it.rowFG)
                            constraintSet.connect(it.dateText.id, ConstraintSet.END, it.rowFG.id, ConstraintSet.END)
                            constraintSet.applyTo(it.rowFG)
                        } else {
                            it.callTypeIcon.visibility = View.VISIBLE
                            it.callButton.visibility = View.VISIBLE
                            it.contactButton.visibility = View.GONE
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(it.rowFG)
                            constraintSet.connect(it.dateText.id, ConstraintSet.END, it.callButton.id, ConstraintSet.START)
                            constraintSet.applyTo(it.rowFG)
                        }

                        // Listeners are replaced on each bind, so a recycled row acts on its
                        // current entry. The call button gets only the number, while the contact
                        // button and the row get the whole entry.
                        it.callButton.setOnClickListener(RecentCallClickListener(0, this@RecentCallsAdapter, number))
                        it.contactButton.setOnClickListener(CallClickListener(this@RecentCallsAdapter, entry))
                        it.rowFG.setOnClickListener(ItemClickListener(0, this@RecentCallsAdapter, entry))

                        try {
                            val callType = entry?.type
                            // Only 2 loads an icon. Types 1 and 3 clear the icon, and 3 colours
                            // the name red. Other values clear the icon and use the normal colour.
                            when (callType) {
                                1 -> {
                                    it.callTypeIcon.setImageDrawable(null)
                                    // The colour is set only while the fragment is attached to an
                                    // activity. Otherwise the name keeps the colour it already
                                    // had.
                                    fragmentN?.activity?.let {
                                        it.getColor(R.color.text_color)
                                    }?.let {
                                        holder.binding.nameText.setTextColor(
                                            it
                                        )
                                    }
                                }
                                2 -> {
                                    // Glide loads the outgoing call drawable into the icon
                                    // asynchronously, using the icon's context.
                                    Glide.with(it.callTypeIcon.context)
                                        .load(R.drawable.out_call)
                                        .into(it.callTypeIcon)
                                    fragmentN?.activity?.let {
                                        it.getColor(R.color.text_color)
                                    }?.let {
                                        holder.binding.nameText.setTextColor(
                                            it
                                        )
                                    }
                                }
                                3 -> {
                                    it.callTypeIcon.setImageDrawable(null)
                                    fragmentN?.activity?.let {
                                        it.getColor(R.color.red)
                                    }?.let {
                                        holder.binding.nameText.setTextColor(
                                            it
                                        )
                                    }
                                }
                                else -> {
                                    it.callTypeIcon.setImageDrawable(null)
                                    fragmentN?.activity?.let {
                                        it.getColor(R.color.text_color)
                                    }?.let {
                                        holder.binding.nameText.setTextColor(
                                            it
                                        )
                                    }
                                }
                            }
                        } catch (_: Exception) { }

                    } catch (_: Exception) { }
                } catch (_: Exception) { }
            }
        } else if (holder is ButtonViewHolder) {
            // The button row carries no entry data. It only gets a ShowAllClickListener with code
            // 2.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return
            holder.binding.button.setOnClickListener(
                ShowAllClickListener(this, 2)
            )
        }
    }

    /** 기능 : 아이템을 표현하는 뷰에 대한 뷰-홀더 객체 생성 */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 235 inflates a call row. Every other type, including 0 from NO_POSITION, gets
        // the show-all layout.
        if (viewType == itemViewType) {
            val binding = RecentCallItemBinding.inflate(LayoutInflater.from(parent.context), parent)

            return ContentViewHolder(binding)
        }
        // The show-all row is bound by hand. The layout is inflated without attaching, then the
        // button, rowBG and rowFG are looked up by id. A NullPointerException naming the resource
        // is thrown if any of them is missing.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_show_all_history, parent, false)
        val inflate = view
        val i = R.id.button_show_all_history
        val button = ViewBindings.findChildViewById<View>(inflate, i) as MaterialButton?
        if (button != null) {
            val i2 = R.id.rowBG
            // rowBG and rowFG are only checked for presence. The binding keeps just the root and
            // the button.
            ViewBindings.findChildViewById<View>(inflate, i2) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i2)}")
            val i3 = R.id.rowFG
            ViewBindings.findChildViewById<View>(inflate, i3) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i3)}")
            // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
            val inflate2 = view as ConstraintLayout
            val binding = ItemShowAllHistoryBinding(inflate2, button)
            return ButtonViewHolder(binding)
        } else {
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        i
                    )
                }"
            )
        }
    }

    /** 기능 : 전체 기록 보기 버튼 뷰-홀더 */
    inner class ButtonViewHolder(val binding: ItemShowAllHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Holds the call row binding so that onBindViewHolder can reach its views.
     */
    inner class ContentViewHolder(val binding: RecentCallItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /** 기능 : 전화번호로 연락처를 비동기 조회한 뒤 연락처 상세 화면을 여는 클래스 */
    class CallLogQueryHandler(val activity: FragmentActivity) :
        AsyncQueryHandler(activity.contentResolver) {

        /**
         * Only token 3 with a non-null cursor is handled. With no matching contact, the details
         * screen opens with the raw number from the cookie. With a match, it opens with that row's
         * lookup key instead. Both paths set needToShowRecent, play the slide transition and close
         * the cursor.
         */
        public override fun onQueryComplete(token: Int, cookie: Any?, cursor: Cursor?) {
            if (token == 3 && cursor != null) {
                var intent: Intent
                val moveToFirst = cursor.moveToFirst()
                val a1: Activity = activity
                if (!moveToFirst) {
                    intent = Intent(a1, ContactDetailsActivity::class.java)
                    intent.putExtra("mobile_number", cookie as String)
                    intent.putExtra("needToShowRecent", true)
                    a1.startActivity(intent)
                    a1.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                    cursor.close()
                } else {
                    intent = Intent(a1, ContactDetailsActivity::class.java)
                    intent.putExtra(
                        "lookupkey",
                        cursor.getString(cursor.getColumnIndex("lookup"))
                    )
                    intent.putExtra("needToShowRecent", true)
                    a1.startActivity(intent)
                    a1.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                    cursor.close()
                }
            }
        }

    }
}
