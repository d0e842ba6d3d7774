/*
 * Shows the contacts whose name or phone number matches a search term in a bottom sheet, with
 * digits also matching names by T9 letters. onCreateView reads the term from the arguments and
 * binds the views. onViewCreated starts loader 0, whose callbacks build a Contacts query and pass
 * the resulting cursor to the adapter. onCreateDialog attaches BottomSheetShowListener, which sets
 * behavior only when the dialog shows. Picking a contact opens its details screen and dismisses
 * the sheet.
 */
package app.dialer.sheets

import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactListAdapter
import app.ui.binding.FragmentBottomSheetContactsBinding
import androidx.viewbinding.ViewBindings
import clickhandlers.ScreenActionClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.utils.MyCursorLoader
import com.dradadex.callscreen.utils.RecyclerSectionItemDecoration

/**
 * Bottom sheet listing the contacts that match the search term.
 */
class ContactSearchSheet : BottomSheetDialogFragment(), LoaderManager.LoaderCallbacks<Cursor>,
    ContactListAdapter.ContactSelectionListener {

    /**
     * Set in onCreateView only when all three required child views are found; otherwise that
     * method throws.
     */
    lateinit var binding: FragmentBottomSheetContactsBinding
    internal lateinit var dialog: BottomSheetDialog
    /**
     * Assigned by BottomSheetShowListener on first show; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var behavior: BottomSheetBehavior<View>
    var adapter: ContactListAdapter? = null
    /**
     * Read by onCreateLoader when building the query, so it must be set before the loader is
     * created.
     */
    var searchTerm: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val context = requireActivity()
        val baseUri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )
        // Indexed by a digit's value, so the array needs at least ten entries, one for each of 0
        // to 9.
        val keys = resources.getStringArray(R.array.t9lookup)
        val displayLookupForT9 = StringBuilder()
        val query = searchTerm
        val filter = query.trim { it <= ' ' }.toString()

        // Digits become their T9 letter pattern, other characters match in either case
        for (ch in filter) {
            // Codes 48 to 57 are '0' to '9', so ch.code - 48 gives the digit as an index; code 43
            // is '+', which is kept unchanged.
            if (ch.code in 48..57) {
                displayLookupForT9.append(keys[ch.code - 48])
            } else if (ch.code == 43) {
                displayLookupForT9.append(ch)
            } else {
                // Any other character becomes a GLOB character class, so 'a' gives [aA] and name
                // matching ignores case.
                displayLookupForT9.append("[")
                    .append(ch.lowercaseChar())
                    .append(ch.uppercaseChar())
                    .append("]")
            }
        }

        // The trailing * makes the pattern a prefix match on the display name; an empty term gives
        // just *, which matches every name.
        val queryString = (displayLookupForT9.toString()) + "*"
        // The trimmed term may appear anywhere in the number, so 55 gives %55%, and an empty term
        // gives %%, which matches every number.
        val numberFilter = "%" + filter + "%"
        // A row matches if its name GLOBs the T9 pattern or its number contains the term; the two
        // ? are bound in the order of selectionArgs.
        val selection = "(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " GLOB ?) OR (" + ContactsContract.CommonDataKinds.Phone.DATA1 + " LIKE ?)"
        val selectionArgs = arrayOf(queryString, numberFilter)
        val sort = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME

        return MyCursorLoader(context, baseUri, projection, selection, selectionArgs, sort)
    }

    /**
     * If the adapter has not been created yet, the cursor is not kept anywhere.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        adapter?.swapCursor(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Clears the adapter's cursor so the adapter stops reading data the loader is releasing.
        adapter?.swapCursor(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initLoader reuses an existing loader with id 0 rather than starting a new query; results
        // arrive through onLoadFinished.
        LoaderManager.getInstance(this).initLoader(0, null, this)
        // adapter stays null when the fragment has no activity, and then no section decoration is
        // added either.
        adapter = activity?.let { ContactListAdapter(it, this) }
        binding.recyclerviewContacts.adapter = adapter
        val sectionItemDecoration =
            adapter?.let {
                RecyclerSectionItemDecoration(resources.getDimensionPixelSize(R.dimen.recycler_section_header_height), true, it)
            }
        sectionItemDecoration?.let { binding.recyclerviewContacts.addItemDecoration(it) }
        binding.imageClose.setOnClickListener(ScreenActionClickListener(this, 2))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        searchTerm = arguments?.getString("search_term").toString()
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_contacts, container, false)
        val root = view as ConstraintLayout
        // missingId always holds the view being checked, so the exception names the first required
        // view that is absent.
        var missingId = R.id.image_close
        val imageClose = ViewBindings.findChildViewById<View>(view, R.id.image_close) as AppCompatImageView?
        if (imageClose != null) {
            missingId = R.id.recyclerview_contacts
            val recyclerviewContacts = ViewBindings.findChildViewById<View>(view, R.id.recyclerview_contacts) as RecyclerView?
            if (recyclerviewContacts != null) {
                missingId = R.id.text_conference_call
                // This view must be present, but it is not stored in the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.text_conference_call) as MaterialTextView? != null) {
                    binding = FragmentBottomSheetContactsBinding(root, imageClose, recyclerviewContacts)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * commitAllowingStateLoss lets the add go through after the host has saved its state, though
     * the transaction can then be lost when that state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the sheet without a container view; failures from a saved state are ignored
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignored: IllegalStateException) {
        }
    }

    /**
     * The lookup key extra is null when no cursor is passed.
     */
    override fun onContactSelected(cursor: Cursor?) {
        val intent = Intent(activity, ContactDetailsActivity::class.java)
        intent.putExtra("lookupkey", cursor?.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY)))
        intent.putExtra("needToShowRecent", false)
        startActivity(intent)
        // Called right after startActivity, so this slide animation replaces the default
        // transition for that launch.
        activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        dismiss()
    }
}
