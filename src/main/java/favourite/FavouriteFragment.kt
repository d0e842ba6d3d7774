/*
 * Lists the user's starred contacts and lets them star more through a contact picker.
 * onViewCreated checks both READ_CONTACTS and WRITE_CONTACTS: if either is missing it shows a
 * permission layout, otherwise (or once onRequestPermissionsResult sees both granted) it calls
 * initViews, which starts the loader and wires the list. The get* overrides describe the query:
 * contacts whose STARRED column is 1, sorted by localized display name. Each loaded cursor reaches
 * onCursorLoaded, where the adapter takes it and the list or empty layout is shown. A contact
 * picked in ContactPickActivity comes back as a lookup key and is written back with STARRED set to
 * 1.
 */
package favourite

import android.Manifest
import android.app.Activity
import android.content.AsyncQueryHandler
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager

import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.contect_picker.ContactPickActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils

import app.ui.binding.FragmentFavouriteBinding
import base.BaseFragment
import favouritelist.FavouriteAdapter
import touch.RecyclerTouchListener

class FavouriteFragment : BaseFragment() {
    lateinit var binding: FragmentFavouriteBinding
    var adapter: FavouriteAdapter? = null
    @JvmField var queryHandler: PhoneNumberQueryHandler? = null
    var touchHelper: RecyclerTouchListener? = null

    /**
     * The cursor is swapped in before itemCount is read, so the visibility choice reflects the new
     * data. If initViews has not run, adapter is null and neither view's visibility is touched.
     */
    override fun onCursorLoaded(c: Cursor?) {
        adapter?.swapCursor(c)

        if (adapter != null) {
            if ((adapter?.itemCount ?: 0) > 0) {
                binding.recyclerviewFavourite.visibility = View.VISIBLE
                binding.noFavouriteContactLayout.visibility = View.GONE
            } else {
                binding.recyclerviewFavourite.visibility = View.GONE
                binding.noFavouriteContactLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavouriteBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both permissions are required; if either one is missing, the button requests both
        // together with request code 0, and the result is handled in onRequestPermissionsResult
        // without checking that code.
        if (!FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS) ||
            !FunctionHelper.hasPermission(activity, Manifest.permission.WRITE_CONTACTS)) {
            binding.layoutPermission.visibility = View.VISIBLE
            binding.buttonGrantPermission.setOnClickListener {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                    0
                )
            }
        } else {
            initViews()
        }
    }

    fun initViews() {
        binding.layoutPermission.visibility = View.GONE
        initLoader()
        binding.appbarLayout.addOnOffsetChangedListener(AppBarOffsetChangedListener(this))
        binding.recyclerviewFavourite.layoutManager =
            if (activity != null) LinearLayoutManager(activity) else null
        // Adapter and query handler stay null when the host is not a FragmentActivity;
        // onCursorLoaded and onLoaderReset then do nothing through the ?. calls.
        adapter = (activity as? FragmentActivity)?.let { FavouriteAdapter(it, this, this) }
        binding.recyclerviewFavourite.adapter = adapter
        queryHandler = (activity as? FragmentActivity)?.let { PhoneNumberQueryHandler(it) }

        // Only taps on rowBG views are reported. The handler reads the Cursor stored as that
        // view's tag; if no Cursor is stored there, the cast yields null and openContactDetails
        // sends a null lookup key.
        touchHelper = RecyclerTouchListener(activity, binding.recyclerviewFavourite)
        touchHelper?.clickableViewIds = arrayListOf(R.id.rowBG)
        touchHelper?.setListener { row, _, _ ->
            val rowCursor = row?.findViewById<View>(R.id.rowBG)?.tag as Cursor?
            openContactDetails(rowCursor)
        }

        binding.imageAdd.setOnClickListener {
            // Request code 12345 must match the check in onActivityResult; the app's own picker
            // returns the "lookupkey" extra read there.
            startActivityForResult(Intent(activity, ContactPickActivity::class.java), 12345)
        }

        // Uses the same request code as imageAdd, so both buttons share one result path in
        // onActivityResult.
        binding.buttonAddFavourite.setOnClickListener {
            startActivityForResult(Intent(activity, ContactPickActivity::class.java), 12345)
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps the listener registered once, however often the fragment
        // resumes. touchHelper is null until initViews has run, so nothing is registered before
        // permissions are granted.
        if (touchHelper != null) {
            binding.recyclerviewFavourite.removeOnItemTouchListener(touchHelper!!)
            binding.recyclerviewFavourite.addOnItemTouchListener(touchHelper!!)
        }
    }

    fun openContactDetails(cursor: Cursor?) {
        val intent = Intent(activity, ContactDetailsActivity::class.java)
        // The LOOKUP_KEY column is part of getProjection, so it is present in loader cursors. With
        // a null cursor the extra is simply null.
        intent.putExtra("lookupkey", cursor?.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)))
        intent.putExtra("needToShowRecent", false)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    /**
     * Acts only on a successful result from the picker request (12345); any other code or a
     * cancelled pick is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            // Marks the picked contact as a favourite
            if (activity?.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                val lookupKey = data?.getStringExtra("lookupkey")
                // The constructor argument is an initial capacity for the one STARRED value.
                val values = ContentValues(1)
                values.put(ContactsContract.Contacts.STARRED, 1)
                // Every contact row whose LOOKUP_KEY equals the returned key gets STARRED = 1;
                // with a null or unknown key the update matches no row.
                activity?.contentResolver?.update(
                    ContactsContract.Contacts.CONTENT_URI,
                    values,
                    ContactsContract.Contacts.LOOKUP_KEY + "= ?",
                    arrayOf(lookupKey)
                )
            } else {
                // Asks only for WRITE_CONTACTS; the outcome goes through
                // onRequestPermissionsResult like the full request.
                requestPermissions(arrayOf(Manifest.permission.WRITE_CONTACTS), 0)
            }
            (requireActivity() as? AppCompatActivity)?.let {
                // Runs after every successful pick, whether the update was made or a permission
                // request was sent instead.
                PhUtils.onHappyMoment(it, 400, null)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code is not checked, so the WRITE-only request from onActivityResult also
        // leads here and calls initViews once both permissions are held.
        if (FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS) &&
            FunctionHelper.hasPermission(activity, Manifest.permission.WRITE_CONTACTS)) {
            initViews()
        } else {
            // The rationale dialog appears only when both permissions would show a rationale.
            // Otherwise, for example when either was denied with "don't ask again", the user is
            // sent toward app settings.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
                && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)
            ) {
                FunctionHelper.showPermissionRationaleDialog(
                    context,
                    getString(R.string.contact_permission_needed)
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                        0
                    )
                }
            } else {
                FunctionHelper.showSettingsDialog(
                    context,
                    getString(R.string.contact_permission_needed_settings)
                )
            }
        }
    }

    /**
     * Skips super, so this override writes nothing into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun getContentUri(): Uri {
        return ContactsContract.Contacts.CONTENT_URI
    }

    override fun getProjection(): Array<String> {
        return arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.PHOTO_URI,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.CONTACT_STATUS,
            ContactsContract.Contacts.STARRED
        )
    }

    override fun getSelectionArgs(): Array<String> {
        // Binds the single "?" in getSelection, making the filter STARRED = 1.
        return arrayOf("1")
    }

    override fun getSelection(): String? {
        return ContactsContract.Contacts.STARRED + "= ?"
    }

    override fun getSortOrder(): String? {
        // COLLATE LOCALIZED orders names by the device locale's rules instead of raw byte order.
        return ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC"
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Passing null lets the adapter drop its reference to the cursor that the loader is
        // releasing.
        adapter?.swapCursor(null)
    }

    class PhoneNumberQueryHandler(val activity: FragmentActivity) : AsyncQueryHandler(activity.contentResolver) {
        override fun onQueryComplete(token: Int, cookie: Any?, cursor: Cursor?) {
            // Results with any other token, or with a null cursor, are ignored. The cursor must
            // contain the Phone.NUMBER and IS_SUPER_PRIMARY columns.
            if (cursor != null && token == 2) {
                if (cursor.moveToFirst()) {
                    // Uses the first number unless one is marked as the default
                    var number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // Example: rows (A, 0), (B, 1), (C, 0) give B, because B is the super-primary
                    // number. Rows (A, 0), (B, 0) keep the first number, A.
                    do {
                        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.IS_SUPER_PRIMARY)) == 1) {
                            number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            break
                        }
                    } while (cursor.moveToNext())
                    cursor.close()
                    FunctionHelper.startPhoneAccountChooseActivity(activity, number)
                } else {
                    // An empty result means the contact has no phone number, so a toast is shown
                    // instead of the account chooser.
                    cursor.close()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.contact_have_not_number),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
