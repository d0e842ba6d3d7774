/*
 * Binds a contact cursor to RecyclerView rows that show each display name, and supplies the
 * section data used for headers and indexing. Rows come from item_contact_list wrapped in a
 * TitleDividerBinding. A click passes the cursor returned by getItem to the listener. Headers and
 * section starts are worked out from the upper-cased first letter of the display name, comparing
 * each row with the one before it. Section lookups go through an AlphabetIndexer, and any
 * NullPointerException it throws is turned into section 0.
 */
package app.contacts

import android.database.Cursor
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AlphabetIndexer
import android.widget.SectionIndexer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.CursorRecyclerViewAdapter
import com.dradadex.callscreen.utils.RecyclerSectionItemDecoration
import app.ui.binding.TitleDividerBinding
import java.util.Locale

    class ContactListAdapter(activity: FragmentActivity, mCallback: ContactSelectionListener) :
        CursorRecyclerViewAdapter<RecyclerView.ViewHolder>(), SectionIndexer,
        RecyclerSectionItemDecoration.SectionCallback {

        /**
         * The listener is stored as a Fragment, so the constructor throws ClassCastException
         * unless it is one. onItemClick casts it back to ContactSelectionListener.
         */
        val mCallback: Fragment = mCallback as Fragment
        /**
         * Built with no cursor. The indexer reads first letters from column 2, and the alphabet
         * string supplies the section letters.
         */
        val alphabetIndexer: AlphabetIndexer = AlphabetIndexer(
            null,
            2,
            activity.getString(R.string.alphabet)
        )
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_list, parent, false)
            // Records which required child was absent so the exception can name it. For example,
            // if the name view is found but R.id.view is not, the message names view.
            var missingId = R.id.txt_contact_name
            val txtContactName = ViewBindings.findChildViewById<View>(view, R.id.txt_contact_name) as MaterialTextView?
            if (txtContactName != null) {
                missingId = R.id.view
                val divider = ViewBindings.findChildViewById<View>(view, R.id.view)
                if (divider != null) {
                    val binding = TitleDividerBinding(view as ConstraintLayout, txtContactName, divider)
                    return ContactViewHolder(binding)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        inner class ContactViewHolder(val binding: TitleDividerBinding) :
            RecyclerView.ViewHolder(binding.rootView)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor) {
            if (holder is ContactViewHolder) {
                // Reads the name through the adapter's cursor property. If that property is null,
                // the row shows an empty string.
                val columnIndex = this.cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val name = columnIndex?.let { this.cursor?.getString(it) } ?: ""
                holder.binding.titleText.text = name
                // The position is read when the click happens, not when the row is bound, so it
                // stays correct if rows move after binding.
                holder.itemView.setOnClickListener {
                    onItemClick(it, holder)
                }
            }
        }
        private fun onItemClick(view: View, holder: RecyclerView.ViewHolder) {
            (mCallback as ContactSelectionListener).onContactSelected(getItem(holder.adapterPosition))
        }
        override fun getSectionForPosition(position: Int): Int {
            if (cursor == null) {
                return 0
            }
            var section = 0
            try {
                section = alphabetIndexer.getSectionForPosition(position)
            } catch (ignored: NullPointerException) {

            }
            return section
        }

        /**
         * Every section maps to position 0, so jumping to any section lands at the top of the
         * list.
         */
        override fun getPositionForSection(section: Int): Int {
            return 0
        }

        /**
         * Returns the first upper-cased letter of the display name as a string, for example
         * "alice" gives "A". It returns an empty string when the name is null. It returns null
         * when the item is null or an IllegalStateException is thrown.
         */
        override fun getSectionHeader(position: Int): CharSequence? {
            try {
                if (getItem(position) != null) {
                    val header =
                        cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                            ?.let {
                                getItem(position)?.getString(
                                    it
                                )?.uppercase(
                                    Locale.getDefault()
                                )?.subSequence(0, 1)?.get(0)
                            }
                    return "" + (header ?: "")
                }
            } catch (ignored: IllegalStateException) {

            }

            return null
        }

        override fun getSections(): Array<Any> {
            return alphabetIndexer.sections
        }

        /**
         * Row 0 always starts a section. Any other row starts one only when its initial differs
         * from the previous row's. For example, "Bob" after "Anna" gives true, while "Bella" after
         * "Bob" gives false.
         */
        override fun isSection(position: Int): Boolean {
           return if(position == 0){
                true
            }else {
                var currentChar: Char? = null
                cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    ?.let {
                        currentChar =
                            getItem(position)?.getString(
                                it
                            )?.uppercase(
                                Locale.getDefault()
                            )?.subSequence(0, 1)?.get(0)
                    }
                var oldChar: Char? = null
                cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    ?.let {
                        oldChar =
                            getItem(position - 1)?.getString(
                                it
                            )?.uppercase(
                                Locale.getDefault()
                            )?.subSequence(0, 1)?.get(0)
                    }
                currentChar != oldChar
                }
            }

        /**
         * Receives the cursor that getItem returns for the clicked position, which may be null.
         */
        interface ContactSelectionListener {
            fun onContactSelected(cursor: Cursor?)
        }
    }
