/*
 * Lists the device's contacts that have a display name and a phone number, and searches them by
 * name; a tap either opens the contact's details or hands the contact back to the calling
 * activity. onCreateView looks up every child view and builds binding. onViewCreated then checks
 * the READ and WRITE contacts permissions and shows either the permission layout or the list,
 * which initContactList wires up with the adapter, section headers, search box and side bar. Typed
 * search text is kept in query, which getContentUri reads whenever the loader restarts. Cursors
 * from the loader callbacks go into adapter, so binding must exist before onViewCreated or
 * onResume runs.
 */
package contacts

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.custom_views.side_bar.SideBar
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.RecyclerSectionItemDecoration
import app.contacts.ContactListAdapter
import app.ui.binding.FragmentContactsBinding
import app.ui.click.ActionClickListener as ClickListener
import app.callscreen.listeners.ActionClickListener as ViewClickListener
import app.callui.ActionClickListener
import callscreen.premium.PermissionRationaleListener
import androidx.viewbinding.ViewBindings
import base.BaseFragment

class ContactsFragment : BaseFragment(), TextWatcher,
    ContactListAdapter.ContactSelectionListener {

    /**
     * Latest search box text; null or empty selects the unfiltered contacts URI in getContentUri.
     */
    private var query: String? = null
    /**
     * Set only inside onCreateView once every required child view is found; being lateinit,
     * reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentContactsBinding
    /**
     * Stays null until initContactList runs with an activity attached; the cursor callbacks use ?.
     * so they do nothing until then, and LetterScrollListener reads it from outside.
     */
    var adapter: ContactListAdapter?=null

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check for permission
        if (!FunctionHelper.hasPermission(
                activity,
                Manifest.permission.READ_CONTACTS
            ) || !FunctionHelper.hasPermission(
                activity,
                Manifest.permission.WRITE_CONTACTS
            )
        ) {
            // The permission layout shows unless both READ and WRITE contacts are granted.
            // Holding both goes straight to the list.
            binding.layoutPermission.visibility = View.VISIBLE
            // Initialize Permission Button Click Event
            binding.buttonGrantPermission.setOnClickListener(ActionClickListener(this, 3))
        } else {
            initContactList()
        }
    }

    /**
     * Runs from onViewCreated when both contact permissions are held, and from
     * onRequestPermissionsResult after they are granted, so the list is set up only once access
     * exists.
     */
    fun initContactList() {
        binding.layoutPermission.visibility = View.GONE
        initLoader()
        // Listener for AppBar Swipe
        binding.appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        // getBoolean gives null when the fragment has no arguments, as happens when it is built
        // without newInstance; that case is handled the same as false.
        when(arguments?.getBoolean("isForPick")){
            true->{
                binding.toolbarTitle.text = getString(R.string.select_contacts)
                binding.toolbarBigTitle.text = getString(R.string.select_contacts)
                binding.imageAdd.visibility = View.GONE
            }
            false->{
                binding.toolbarTitle.text = getString(R.string.contacts)
                binding.toolbarBigTitle.text = getString(R.string.contacts)
                binding.imageAdd.visibility = View.VISIBLE
            }
            else->{
                binding.toolbarTitle.text = getString(R.string.contacts)
                binding.toolbarBigTitle.text = getString(R.string.contacts)
                binding.imageAdd.visibility = View.VISIBLE
            }
        }

        binding.txtbxSearch.addTextChangedListener(this)
        // The layout manager and the adapter are created only while an activity is attached;
        // otherwise both stay null and the list shows nothing.
        binding.recyclerviewContacts.layoutManager =
            if (activity != null) LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) else null
        adapter = if (activity != null) ContactListAdapter(requireActivity(),this)
        else null
        binding.recyclerviewContacts.adapter = adapter

        // Section headers are added only when an adapter exists; the header height comes from a
        // dimension resource and the adapter is passed in.
        val itemDecoration = adapter?.let {
            RecyclerSectionItemDecoration(
                resources.getDimensionPixelSize(R.dimen.recycler_section_header_height),
                true,
                adapter!!
            )
        }

        binding.imageAdd.setOnClickListener(ClickListener(this,1))

        // One scroller instance is shared by every side bar touch; LetterScrollListener changes
        // its target each time.
        val scroller = TopSmoothScroller(activity)
        binding.sideBar.setOnTouchingLetterChangedListener(LetterScrollListener(this,scroller))

        itemDecoration?.let { decoration -> binding.recyclerviewContacts.addItemDecoration(decoration) }

        // Init the clear button in the search view
        binding.btnClearSearch.setOnClickListener(ViewClickListener(this,2))
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Editable is not null here, so query holds the current text, which may be empty.
     */
    override fun afterTextChanged(s: Editable) {
        query = s.toString()
        // Every edit restarts the loader so that getContentUri picks up the new query. The clear
        // button shows only while the query is non-empty.
        restartLoader()
        if (query.isNullOrEmpty())
            binding.btnClearSearch.visibility = View.GONE
        else
            binding.btnClearSearch.visibility = View.VISIBLE
    }

    /**
     * Example: the query "Ann Lee" is encoded as "Ann%20Lee" and appended as a single path segment
     * to CONTENT_FILTER_URI, so the provider does the name matching.
     */
    override fun getContentUri(): Uri {
        return if (query.isNullOrEmpty()) ContactsContract.Contacts.CONTENT_URI
        else Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(query))
    }

    /**
     * LOOKUP_KEY must stay because onContactSelected reads it by column name, and DISPLAY_NAME
     * because LetterScrollListener reads it for the letter jump.
     */
    override fun getProjection(): Array<String> {
        return arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_ID,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
        )
    }

    /**
     * Keeps only rows with a non-null display name and has_phone_number equal to 1. The string has
     * no ? placeholders, which is why getSelectionArgs returns null.
     */
    override fun getSelection(): String {
        return ContactsContract.Data.DISPLAY_NAME + " " + " IS NOT NULL AND " + ContactsContract.Data.HAS_PHONE_NUMBER + "=1"
    }

    override fun getSelectionArgs(): Array<String>? {
        return null
    }

    /**
     * Ordering by name puts the first row for each letter ahead of the rest of that letter's rows,
     * so the first match LetterScrollListener finds is the start of that letter's group.
     */
    override fun getSortOrder(): String {
        return ContactsContract.Data.DISPLAY_NAME + " ASC"
    }

    /**
     * After the cursor is swapped in, the row count goes into the search hint; for example 42 rows
     * fill contact_count with "42". A null cursor gives the text "null". If formatting throws, the
     * plain search hint is shown instead.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        adapter?.swapCursor(cursor)
        //Attempt to display total contact count
        try {
            binding.txtbxSearch.hint =
                String.format(getString(R.string.contact_count), cursor?.count.toString())
        } catch (e: Exception) {
            binding.txtbxSearch.hint = getString(R.string.search)
        }
    }

    /**
     * Also replaces the adapter's cursor, so the list reflects whatever cursor is passed in,
     * including null.
     */
    override fun updateCursor(cursor: Cursor?) {
        adapter?.swapCursor(cursor)
    }

    override fun clearCursor(loader: Loader<Cursor>) {
        adapter?.swapCursor(null)
    }

    /**
     * The lookup key is read from the cursor's current row. A null cursor puts a null extra into
     * the intent instead of failing.
     */
    override fun onContactSelected(cursor: Cursor?) {
        when(arguments?.getBoolean("isForPick")){
            true->{
                // Pick mode returns an intent whose only extra is "lookupkey", sets RESULT_OK and
                // closes the activity. The animation is set after finish so that it applies to the
                // closing transition.
                Intent().apply {
                    putExtra(
                        "lookupkey",
                        cursor?.getString(
                            cursor.getColumnIndex(
                                ContactsContract.Contacts.LOOKUP_KEY
                            )
                        )
                    )
                    activity?.setResult(Activity.RESULT_OK, this)
                    activity?.finish()
                    activity?.overridePendingTransition(
                        R.anim.slide_from_down,
                        R.anim.slide_to_up
                    )
                }
            }
            false->{
                // Browse mode opens ContactDetailsActivity with the lookup key, and
                // needToShowRecent is set to false.
                val contactDetail = Intent(
                    activity,
                    ContactDetailsActivity::class.java
                )
                contactDetail.apply {
                    putExtra(
                        "lookupkey",
                        cursor?.getString(
                            cursor.getColumnIndex(
                                ContactsContract.Contacts.LOOKUP_KEY
                            )
                        )
                    )
                    putExtra("needToShowRecent", false)
                    startActivity(this)
                    activity
                        ?.overridePendingTransition(
                            R.anim.slide_from_right,
                            R.anim.slide_to_left
                        )
                }
            }
            else->{
                // With no isForPick argument the fragment behaves the same as in browse mode.
                val contactDetail = Intent(
                    activity,
                    ContactDetailsActivity::class.java
                )
                contactDetail.apply {
                    putExtra(
                        "lookupkey",
                        cursor?.getString(
                            cursor.getColumnIndex(
                                ContactsContract.Contacts.LOOKUP_KEY
                            )
                        )
                    )
                    putExtra("needToShowRecent", false)
                    startActivity(this)
                    activity
                        ?.overridePendingTransition(
                            R.anim.slide_from_right,
                            R.anim.slide_to_left
                        )
                }
            }
        }

    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        adapter?.swapCursor(null)
    }

    /**
     * Gives LetterScrollListener access to the RecyclerView, because binding is private.
     */
    fun getBinding(): FragmentContactsBinding {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned view is attached to container by the fragment
        // host.
        val view = inflater.inflate(R.layout.fragment_contacts, container, false)
        // Id of the child view that is looked up last; reported if it is missing
        var missingId = R.id.appbarLayout
        // Each lookup that finds nothing leaves the run block early with missingId naming that
        // view, and the code after the block throws. Full success returns from onCreateView inside
        // the block. collapsingToolbar, label_grant_permission and toolbar must be present, but
        // they are not stored in binding.
        run {
            val appbarLayout = ViewBindings.findChildViewById<View>(view, R.id.appbarLayout) as AppBarLayout? ?: return@run
            missingId = R.id.btnClearSearch
            val btnClearSearch = ViewBindings.findChildViewById<View>(view, R.id.btnClearSearch) as AppCompatImageView? ?: return@run
            missingId = R.id.button_grant_permission
            val buttonGrantPermission = ViewBindings.findChildViewById<View>(view, R.id.button_grant_permission) as MaterialButton? ?: return@run
            missingId = R.id.collapsingToolbar
            ViewBindings.findChildViewById<View>(view, R.id.collapsingToolbar) as CollapsingToolbarLayout? ?: return@run
            missingId = R.id.image_add
            val imageAdd = ViewBindings.findChildViewById<View>(view, R.id.image_add) as AppCompatImageView? ?: return@run
            missingId = R.id.label_grant_permission
            ViewBindings.findChildViewById<View>(view, R.id.label_grant_permission) as MaterialTextView? ?: return@run
            missingId = R.id.layout_permission
            val layoutPermission = ViewBindings.findChildViewById<View>(view, R.id.layout_permission) as ConstraintLayout? ?: return@run
            missingId = R.id.recyclerview_contacts
            val recyclerviewContacts = ViewBindings.findChildViewById<View>(view, R.id.recyclerview_contacts) as RecyclerView? ?: return@run
            missingId = R.id.removeAdsButton
            val removeAdsButton = ViewBindings.findChildViewById<View>(view, R.id.removeAdsButton) as MaterialButton? ?: return@run
            missingId = R.id.sideBar
            val sideBar = ViewBindings.findChildViewById<View>(view, R.id.sideBar) as SideBar? ?: return@run
            missingId = R.id.toolbar
            ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar? ?: return@run
            missingId = R.id.toolbarBigTitle
            val toolbarBigTitle = ViewBindings.findChildViewById<View>(view, R.id.toolbarBigTitle) as MaterialTextView? ?: return@run
            missingId = R.id.toolbarTitle
            val toolbarTitle = ViewBindings.findChildViewById<View>(view, R.id.toolbarTitle) as MaterialTextView? ?: return@run
            missingId = R.id.txtbx_search
            val txtbxSearch = ViewBindings.findChildViewById<View>(view, R.id.txtbx_search) as AppCompatEditText? ?: return@run
            missingId = R.id.viewBottomLine
            val viewBottomLine = ViewBindings.findChildViewById<View>(view, R.id.viewBottomLine) ?: return@run
            // The inflated root must be a CoordinatorLayout, or this cast throws
            // ClassCastException.
            binding = FragmentContactsBinding(
                view as CoordinatorLayout, appbarLayout, btnClearSearch,
                buttonGrantPermission, imageAdd, layoutPermission, recyclerviewContacts, removeAdsButton, sideBar,
                toolbarBigTitle, toolbarTitle, txtbxSearch, viewBottomLine
            )
            return binding.root
        }
        // Example: if sideBar is the first view not found, missingId is R.id.sideBar and the
        // exception message carries that resource's full name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * requestCode and grantResults are not used; both permissions are checked again directly.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (FunctionHelper.hasPermission(
                activity,
                Manifest.permission.READ_CONTACTS
            ) && FunctionHelper.hasPermission(activity, Manifest.permission.WRITE_CONTACTS)
        ) {
            initContactList()
        } else {
            // The rationale dialog appears only when the system asks for a rationale for both
            // permissions. Otherwise, including after the user has chosen not to be asked again,
            // the user is sent to the settings dialog.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) && shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_CONTACTS
                )
            ) {
                FunctionHelper.showPermissionRationaleDialog(
                    context,
                    getString(R.string.contact_permission_needed),
                    PermissionRationaleListener(this, 3)
                )
            } else {
                FunctionHelper.showSettingsDialog(
                    context,
                    getString(R.string.contact_permission_needed_settings)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The remove-ads button is hidden again on every resume.
        binding.removeAdsButton.visibility = View.GONE
    }

    companion object {
        /** isForPick true returns the picked contact's lookup key; false opens its details. */
        @JvmStatic
        fun newInstance(isForPick: Boolean) = ContactsFragment().apply {
            // The flag is stored in arguments before the fragment is attached, so initContactList
            // and onContactSelected can read it.
            arguments = Bundle().apply { putBoolean("isForPick", isForPick) }
        }
    }
}
