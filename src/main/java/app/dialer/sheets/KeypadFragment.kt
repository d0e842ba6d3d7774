/*
 * A dial pad screen that edits a phone number with on-screen keys, searches contacts as the number
 * changes, and places calls. Keypad clicks rewrite the text around the caret, and each change
 * reaches onTextChanged, which checks for a secret code and asks the contact loader for matches.
 * The loader reads its query from contentUri, projection, selection, selectionArgs and sortOrder,
 * and its cursor arrives in onCursorLoaded, which shows the first match and a count of the rest.
 * Calls go through dialNumber, which first asks for CALL_PHONE and keeps the number in
 * pendingNumber until onRequestPermissionsResult resumes. Long presses on keys 1 to 9 read or set
 * speed-dial numbers stored in the "PREFS" preferences under "sppeddial" keys, and
 * onActivityResult writes the chosen contact's number into the slot named by speedDialIndex.
 */
package app.dialer.sheets

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.CallLog
import android.provider.ContactsContract
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.InputType
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.viewbinding.ViewBindings

import app.callblock.dialogs.NoopClickListener
import app.dialer.actions.CallNumberAction
import app.dialer.actions.CallPhoneRationaleAction
import app.dialer.actions.ReadCallLogRationaleAction
import app.dialer.base.ContactLoaderFragment
import app.ui.binding.FragmentKeypadBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.custom_views.auto_fit_edittext.AutoFitEditText
import com.dradadex.callscreen.utils.FragmentDialogAction
import com.dradadex.callscreen.utils.FragmentDialogListener
import com.dradadex.callscreen.utils.FunctionHelper

/**
 * The fragment is its own listener for clicks, long clicks and text changes, so onClick and
 * onLongClick both dispatch on the id of the view that fired.
 */
class KeypadFragment : ContactLoaderFragment(), View.OnClickListener, TextWatcher, View.OnLongClickListener {

    /**
     * Assigned only in onCreateView; as a lateinit property, any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentKeypadBinding
    /**
     * Routes the READ_CALL_LOG and WRITE_CALL_LOG request back to the first branch of
     * onRequestPermissionsResult.
     */
    val readCallLogRequestCode = 10
    /**
     * Used for the CALL_PHONE request in dialNumber and checked in both onRequestPermissionsResult
     * and onActivityResult.
     */
    val callPhoneRequestCode = 1
    /**
     * Set by dialSpeedDial before its dialog opens and read later in onActivityResult to pick the
     * key "sppeddial<index>", so the last long-pressed key decides which slot a chosen contact
     * fills.
     */
    var speedDialIndex: Int = 0

    /**
     * Copied from the field's text on every non-empty change; read by selectionArgs and
     * onCursorLoaded, and passed to ContactSearchSheet.
     */
    var searchTerm: String? = null
    /**
     * The number dialNumber was given while CALL_PHONE was asked for; the grant dials it.
     */
    var pendingNumber: Editable? = null
    /**
     * Replaced by a new sheet on each tap of the contact counter.
     */
    var contactCountDialog: ContactSearchSheet? = null

    /**
     * Rows here are phone numbers, not contacts, so a contact with two numbers can appear twice in
     * the cursor and in the counter.
     */
    override fun contentUri(): Uri {
        return ContactsContract.CommonDataKinds.Phone.CONTENT_URI
    }

    /**
     * The number column is left out here, so onCursorLoaded fetches it with a second query by _id.
     */
    override fun projection(): Array<String> {
        return arrayOf("_id", "contact_id", "display_name")
    }

    /**
     * The two placeholders are filled in order by selectionArgs. SQLite GLOB is case-sensitive,
     * which is why letters are turned into two-case classes. LIKE on data1 matches the typed text
     * anywhere in the number.
     */
    override fun selection(): String {
        return "(display_name GLOB ?) OR (data1 LIKE ?)"
    }

    /**
     * Builds a prefix pattern for the name and a substring pattern for the number. For the term
     * "Jo" the arguments are "[jJ][oO]*" and "%Jo%", so names starting with Jo or any number
     * containing Jo match.
     */
    override fun selectionArgs(): Array<String> {
        val t9Lookup = resources.getStringArray(R.array.t9lookup)
        // Each digit becomes the GLOB class of its keypad letters, anything else matches case-insensitively
        val pattern = StringBuilder()
        // Leading and trailing characters with codes at or below the space character are removed
        // before the pattern is built.
        val term = searchTerm?.trim { it <= ' ' }
        if (term != null) {
            for (ch in term) {
                if (ch in '0'..'9') {
                    // ch - '0' yields an Int from 0 to 9, so the t9lookup array must hold at least
                    // ten entries, or this line throws.
                    pattern.append(t9Lookup[ch - '0'])
                } else if (ch == '+') {
                    pattern.append(ch)
                } else {
                    // Any other character becomes a bracket class of its two cases. For symbols
                    // both cases are the same, so '*' becomes "[**]" and matches a literal
                    // asterisk instead of acting as a GLOB wildcard.
                    pattern.append("[" + ch.lowercaseChar() + ch.uppercaseChar() + "]")
                }
            }
        }
        // The trailing * anchors the name match at the start only, while the % on both sides lets
        // the number match at any position.
        return arrayOf("$pattern*", "%$term%")
    }

    override fun sortOrder(): String {
        return "display_name"
    }

    /**
     * Because the cursor is sorted by display_name, the row shown is the alphabetically first
     * match; the other rows are only counted.
     */
    override fun onCursorLoaded(cursor: Cursor?) {
        val term = searchTerm
        // Earlier results are cleared first, so a cursor with a name but no number row does not
        // leave the previous number on screen.
        if (term != null && term.isNotEmpty()) {
            binding.txtDialContactName.text = ""
            binding.txtDialContactNumber.text = ""
            binding.textAddNumber.visibility = View.GONE
        }
        // Calling moveToFirst through a safe call gives a Boolean?, so a null cursor and an empty
        // cursor share the branch that offers to add the number.
        when (cursor?.moveToFirst()) {
            true -> {
                val name = cursor!!.getString(cursor.getColumnIndex("display_name"))
                val id = cursor.getString(cursor.getColumnIndex("_id"))
                if (!id.isNullOrEmpty() && !id.isBlank()) {
                    // This looks up the same Phone row by its _id to read data1, the number column
                    // the projection omits.
                    val phoneCursor = activity?.contentResolver?.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "_id= ?", arrayOf(id), null
                    )
                    if (phoneCursor != null) {
                        if (phoneCursor.moveToFirst()) {
                            binding.txtDialContactNumber.text =
                                phoneCursor.getString(phoneCursor.getColumnIndex("data1"))
                        } else {
                            // The toast is shown when no Phone row comes back for that _id.
                            Toast.makeText(
                                activity, activity?.getString(R.string.contact_have_not_number), 0
                            ).show()
                        }
                    }
                    // Closed whether or not a row was found; a null cursor is skipped by the safe
                    // call.
                    phoneCursor?.close()
                }
                if (!name.isNullOrEmpty()) {
                    binding.txtDialContactName.text = name.trim { it <= ' ' }
                }
                // The counter changes only while the field has text. For example, 3 rows give
                // moreCount 2, which fills plus_contact_more, while 1 row gives 0 and hides it.
                if (binding.editTextPhoneNumber.text?.toString() != "") {
                    val moreCount = cursor.count - 1
                    if (moreCount >= 1) {
                        binding.textContactCounter.text = activity?.getString(R.string.plus_contact_more)
                            ?.let { String.format(it, moreCount.toString()) }
                        binding.textContactCounter.visibility = View.VISIBLE
                    } else {
                        binding.textContactCounter.text = ""
                        binding.textContactCounter.visibility = View.GONE
                    }
                }
                binding.textAddNumber.visibility = View.GONE
            }

            // false means the query matched nothing and null means no cursor was delivered; both
            // clear the display and show the add-number action.
            false, null -> {
                binding.txtDialContactName.text = ""
                binding.txtDialContactNumber.text = ""
                binding.textContactCounter.text = ""
                binding.textContactCounter.visibility = View.GONE
                binding.textAddNumber.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds FragmentKeypadBinding by hand. Each view is looked up in order, and some are only
     * checked for presence. If one is absent, inflation fails with the resource name of that view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_keypad, container, false)

        // Every required child view is looked up; the first missing one is reported
        var missingId = R.id.EditTextPhoneNumber
        // The labelled run lets return@bind null leave only this block, so found becomes null
        // while missingId still holds the id that failed.
        val found: FragmentKeypadBinding? = run bind@{
            val editTextPhoneNumber =
                ViewBindings.findChildViewById<View>(view, R.id.EditTextPhoneNumber) as AutoFitEditText? ?: return@bind null
            missingId = R.id.btn_call
            val btnCall = ViewBindings.findChildViewById<View>(view, R.id.btn_call) as AppCompatImageView? ?: return@bind null
            missingId = R.id.btn_cancel
            val btnCancel = ViewBindings.findChildViewById<View>(view, R.id.btn_cancel) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_num0
            val loutNum0 = ViewBindings.findChildViewById<View>(view, R.id.lout_num0) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_num1
            val loutNum1 = ViewBindings.findChildViewById<View>(view, R.id.lout_num1) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_num2
            val loutNum2 = ViewBindings.findChildViewById<View>(view, R.id.lout_num2) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_num3
            val loutNum3 = ViewBindings.findChildViewById<View>(view, R.id.lout_num3) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_num4
            val loutNum4 = ViewBindings.findChildViewById<View>(view, R.id.lout_num4) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_num5
            val loutNum5 = ViewBindings.findChildViewById<View>(view, R.id.lout_num5) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_num6
            val loutNum6 = ViewBindings.findChildViewById<View>(view, R.id.lout_num6) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_num7
            val loutNum7 = ViewBindings.findChildViewById<View>(view, R.id.lout_num7) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_num8
            val loutNum8 = ViewBindings.findChildViewById<View>(view, R.id.lout_num8) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_num9
            val loutNum9 = ViewBindings.findChildViewById<View>(view, R.id.lout_num9) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_numhash
            val loutNumhash = ViewBindings.findChildViewById<View>(view, R.id.lout_numhash) as AppCompatImageView? ?: return@bind null
            missingId = R.id.lout_numstar
            val loutNumstar = ViewBindings.findChildViewById<View>(view, R.id.lout_numstar) as AppCompatImageView? ?: return@bind null
            missingId = R.id.textAddNumber
            val textAddNumber = ViewBindings.findChildViewById<View>(view, R.id.textAddNumber) as MaterialTextView? ?: return@bind null
            missingId = R.id.textContactCounter
            val textContactCounter =
                ViewBindings.findChildViewById<View>(view, R.id.textContactCounter) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt0
            // These lookups only check that the view exists; their results are not stored in the
            // binding.
            ViewBindings.findChildViewById<View>(view, R.id.txt0) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt2
            ViewBindings.findChildViewById<View>(view, R.id.txt2) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt3
            ViewBindings.findChildViewById<View>(view, R.id.txt3) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt4
            ViewBindings.findChildViewById<View>(view, R.id.txt4) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt5
            ViewBindings.findChildViewById<View>(view, R.id.txt5) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt6
            ViewBindings.findChildViewById<View>(view, R.id.txt6) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt7
            ViewBindings.findChildViewById<View>(view, R.id.txt7) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt8
            ViewBindings.findChildViewById<View>(view, R.id.txt8) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt9
            ViewBindings.findChildViewById<View>(view, R.id.txt9) as MaterialTextView? ?: return@bind null
            missingId = R.id.txtDialContactName
            val txtDialContactName =
                ViewBindings.findChildViewById<View>(view, R.id.txtDialContactName) as MaterialTextView? ?: return@bind null
            missingId = R.id.txtDialContactNumber
            val txtDialContactNumber =
                ViewBindings.findChildViewById<View>(view, R.id.txtDialContactNumber) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_num0
            ViewBindings.findChildViewById<View>(view, R.id.txt_num0) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_num1
            ViewBindings.findChildViewById<View>(view, R.id.txt_num1) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_num2
            ViewBindings.findChildViewById<View>(view, R.id.txt_num2) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_num3
            ViewBindings.findChildViewById<View>(view, R.id.txt_num3) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_num4
            ViewBindings.findChildViewById<View>(view, R.id.txt_num4) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_num5
            ViewBindings.findChildViewById<View>(view, R.id.txt_num5) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_num6
            ViewBindings.findChildViewById<View>(view, R.id.txt_num6) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_num7
            ViewBindings.findChildViewById<View>(view, R.id.txt_num7) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_num8
            ViewBindings.findChildViewById<View>(view, R.id.txt_num8) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_num9
            ViewBindings.findChildViewById<View>(view, R.id.txt_num9) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_numhash
            ViewBindings.findChildViewById<View>(view, R.id.txt_numhash) as MaterialTextView? ?: return@bind null
            missingId = R.id.txt_numstar
            ViewBindings.findChildViewById<View>(view, R.id.txt_numstar) as MaterialTextView? ?: return@bind null
            // The root is cast to ConstraintLayout, so a different root type in fragment_keypad
            // throws ClassCastException here.
            FragmentKeypadBinding(
                view as ConstraintLayout,
                editTextPhoneNumber, btnCall, btnCancel, loutNum0, loutNum1, loutNum2,
                loutNum3, loutNum4, loutNum5, loutNum6, loutNum7,
                loutNum8, loutNum9, loutNumhash, loutNumstar, textAddNumber,
                textContactCounter, txtDialContactName, txtDialContactNumber
            )
        }

        if (found != null) {
            binding = found
            return view
        }
        // missingId names the first view that was not found, because it is updated before each
        // lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering the fragment as TextWatcher means every setText below and in the click
        // handlers also runs onTextChanged.
        binding.editTextPhoneNumber.addTextChangedListener(this)
        binding.loutNum0.setOnClickListener(this)
        binding.loutNum0.setOnLongClickListener(this)
        binding.loutNum1.setOnClickListener(this)
        binding.loutNum1.setOnLongClickListener(this)
        binding.loutNum2.setOnClickListener(this)
        binding.loutNum2.setOnLongClickListener(this)
        binding.loutNum3.setOnClickListener(this)
        binding.loutNum3.setOnLongClickListener(this)
        binding.loutNum4.setOnClickListener(this)
        binding.loutNum4.setOnLongClickListener(this)
        binding.loutNum5.setOnClickListener(this)
        binding.loutNum5.setOnLongClickListener(this)
        binding.loutNum6.setOnClickListener(this)
        binding.loutNum6.setOnLongClickListener(this)
        binding.loutNum7.setOnClickListener(this)
        binding.loutNum7.setOnLongClickListener(this)
        binding.loutNum8.setOnClickListener(this)
        binding.loutNum8.setOnLongClickListener(this)
        binding.loutNum9.setOnClickListener(this)
        binding.loutNum9.setOnLongClickListener(this)
        binding.loutNumstar.setOnClickListener(this)
        binding.loutNumstar.setOnLongClickListener(this)
        binding.loutNumhash.setOnClickListener(this)
        binding.loutNumhash.setOnLongClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnCancel.setOnLongClickListener(this)
        binding.btnCall.setOnClickListener(this)
        // btn_call gets no long-click listener, unlike the keypad keys and btn_cancel.
        binding.textAddNumber.setOnClickListener(this)
        binding.txtDialContactName.setOnClickListener(this)
        binding.textContactCounter.setOnClickListener(this)
        binding.editTextPhoneNumber.setOnClickListener(this)
        // TYPE_NULL keeps the soft keyboard from editing the field, so text arrives only through
        // the keypad handlers and setText.
        binding.editTextPhoneNumber.inputType = InputType.TYPE_NULL
        binding.editTextPhoneNumber.requestFocus()
        // Hidden until onTextChanged sees text.
        binding.btnCancel.visibility = View.GONE

        val intent = activity?.intent
        val data = intent?.data

        // A launching intent with a tel: URI prefills the field; for "tel:123" the scheme-specific
        // part is "123". The setText starts a contact search through onTextChanged.
        if (data != null && data.scheme == "tel") {
            val phoneNumber = intent.data?.schemeSpecificPart
            if (phoneNumber != null) {
                binding.editTextPhoneNumber.setText(phoneNumber)
                if (binding.editTextPhoneNumber.text != null) {
                    // Puts the caret after the prefilled number so the next key press appends to
                    // it.
                    binding.editTextPhoneNumber.setSelection(binding.editTextPhoneNumber.text!!.length)
                }
                binding.editTextPhoneNumber.isSelected = false
            }
        }
    }

    /**
     * Offers to run a dialer code when the text has more than 8 characters and is wrapped in
     * "*#*#" and "#*#*". For example, "*#*#1#*#*" (9 characters) qualifies, while "*#*##*#*" (8)
     * does not.
     */
    fun showSecretCodeDialog() {
        if (!isAdded) return
        val number = binding.editTextPhoneNumber.text.toString()
        if (number.count() > 8) {
            if (number.startsWith("*#*#") && number.endsWith("#*#*")) {
                // The builder exists only when an activity is attached, and show is skipped while
                // that activity is finishing.
                activity?.let {
                    MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
                }?.run {
                    setTitle(activity?.getString(R.string.secret_code_dialog_title))
                    setMessage(activity?.getString(R.string.secret_code_dialog_message))
                    setPositiveButton(
                        activity?.getString(R.string.proceed), DialerCodeClickListener(
                            this@KeypadFragment, number
                        )
                    )
                    setNegativeButton(activity?.getString(R.string.cancel), NoopClickListener())
                    if (activity?.isFinishing == false) {
                        show()
                    }
                }
            }
        }
    }

    /**
     * Intentionally empty; all reactions to edits happen in onTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Runs after every change to the field, including changes made by setText in this class. Each
     * change first checks for a secret code, then either resets the display or starts a contact
     * search.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A change with no removed or inserted characters at position 0, such as setting empty
        // text on an empty field, does nothing.
        if (start == 0 && before == 0 && count == 0) {
            return 
        }
        showSecretCodeDialog()
        if (s.isEmpty()) {
            binding.textContactCounter.text = ""
            binding.textContactCounter.visibility = View.GONE
            binding.txtDialContactName.text = ""
            binding.textAddNumber.visibility = View.GONE
            binding.btnCancel.visibility = View.GONE
            // isAdded is checked because LoaderManager.getInstance needs a fragment that is
            // attached.
            if (isAdded) LoaderManager.getInstance(this).destroyLoader(0)
        } else {
            binding.btnCancel.visibility = View.VISIBLE
            searchTerm = s.toString()
            if (searchTerm == "") {
                if (isAdded) LoaderManager.getInstance(this).destroyLoader(0)
            } else if (FunctionHelper.hasPermission(
                    this.activity, Manifest.permission.READ_CONTACTS
                )
            ) {
                loadContacts()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved and super is not called
    }

    /**
     * Replaces the selected range with the digit and puts the caret after it. For "1234" with
     * selection 1..3 and digit '9', the text becomes "194" with the caret at 2. A selection
     * outside the text throws StringIndexOutOfBoundsException, which is caught, so the text stays
     * as it was.
     */
    fun appendDigit(digit: Char, view: View) {
        try {
            val str: String = binding.editTextPhoneNumber.text.toString()
            val selectionStart: Int = binding.editTextPhoneNumber.selectionStart
            val selectionEnd: Int = binding.editTextPhoneNumber.selectionEnd
            val length: Int = str.length
            if (str.isEmpty()) {
                // The caret is hidden once typing starts on an empty field; tapping the field
                // shows it again in onClick.
                binding.editTextPhoneNumber.isCursorVisible = false
            }
            binding.editTextPhoneNumber.setText(
                str.subSequence(0, selectionStart).toString() + digit + str.subSequence(
                    selectionEnd, length
                )
            )
            binding.editTextPhoneNumber.setSelection(selectionStart + 1)
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        } catch (e: StringIndexOutOfBoundsException) {
        }
    }

    /**
     * Keeps only the text after the selection end. With "12345" and the caret at 3 the field
     * becomes "45"; with the caret at the end it becomes empty and the contact display is cleared.
     */
    fun clearDigitsBeforeCursor() {
        val str: String = binding.editTextPhoneNumber.text.toString()
        val x: String = str.subSequence(binding.editTextPhoneNumber.selectionEnd, str.length).toString()
        binding.editTextPhoneNumber.setText(x)
        if (x.isEmpty()) {
            binding.editTextPhoneNumber.isCursorVisible = false
            binding.txtDialContactNumber.text = ""
            binding.txtDialContactName.text = ""
            binding.textAddNumber.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.lout_num0 -> appendDigit('0', view)
            R.id.lout_num1 -> appendDigit('1', view)
            R.id.lout_num2 -> appendDigit('2', view)
            R.id.lout_num3 -> appendDigit('3', view)
            R.id.lout_num4 -> appendDigit('4', view)
            R.id.lout_num5 -> appendDigit('5', view)
            R.id.lout_num6 -> appendDigit('6', view)
            R.id.lout_num7 -> appendDigit('7', view)
            R.id.lout_num8 -> appendDigit('8', view)
            R.id.lout_num9 -> appendDigit('9', view)
            R.id.lout_numstar -> appendDigit('*', view)
            R.id.lout_numhash -> appendDigit('#', view)
            // Asks the contacts app to show or create a contact for the number. If no app handles
            // that, it falls back to ACTION_INSERT_OR_EDIT with the number as the phone extra, and
            // then to a toast.
            R.id.textAddNumber -> {
                val number = binding.editTextPhoneNumber.text.toString()
                try {
                    startActivity(
                        Intent(
                            ContactsContract.Intents.SHOW_OR_CREATE_CONTACT,
                            Uri.parse("tel:$number")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    try {
                        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
                        intent.type = ContactsContract.RawContacts.CONTENT_ITEM_TYPE
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
                        startActivity(intent)
                    } catch (e2: ActivityNotFoundException) {
                        Toast.makeText(
                            activity, activity?.getString(R.string.add_contact_not_supported), 0
                        ).show()
                    }
                }
            }

            // The local copy takes the current searchTerm into the arguments under "search_term"
            // when the sheet is created.
            R.id.textContactCounter -> {
                val searchTerm = searchTerm
                contactCountDialog = ContactSearchSheet().apply {
                    arguments = Bundle().apply {
                        putString("search_term", searchTerm)
                    }
                }

                // Shown through childFragmentManager, so the sheet is tied to this fragment's
                // lifecycle.
                if (activity?.isFinishing == false) contactCountDialog?.show(
                    childFragmentManager, contactCountDialog?.tag
                )
            }

            // A collapsed caret deletes one character before it: "123" with the caret at 2 becomes
            // "13" with the caret at 1, and a caret at 0 changes nothing. A selection removes the
            // whole range instead.
            R.id.btn_cancel -> {
                val phoneNumber: String = binding.editTextPhoneNumber.text.toString()
                val start: Int = binding.editTextPhoneNumber.selectionStart
                val end: Int = binding.editTextPhoneNumber.selectionEnd
                if (start == end) {
                    if (start != 0) {
                        val cursor: Int = start - 1
                        val text: String =
                            phoneNumber.subSequence(0, cursor).toString() + phoneNumber.subSequence(
                                start, phoneNumber.length
                            ).toString()
                        binding.editTextPhoneNumber.setText(text)
                        binding.editTextPhoneNumber.setSelection(cursor)
                        if (text.isEmpty()) {
                            binding.txtDialContactNumber.text = ""
                            binding.txtDialContactName.text = ""
                            binding.editTextPhoneNumber.isCursorVisible = false
                        }
                    }
                } else {
                    val resultStr: String =
                        phoneNumber.subSequence(0, start).toString() + phoneNumber.subSequence(
                            end, phoneNumber.length
                        ).toString()
                    binding.editTextPhoneNumber.setText(resultStr)
                    // end - (end - start) equals start, so the caret lands where the removed range
                    // began. For "12345" with selection 1..3 the result is "145" with the caret at
                    // 1.
                    binding.editTextPhoneNumber.setSelection(end - (end - start))
                    if (resultStr.isEmpty()) {
                        binding.txtDialContactNumber.text = ""
                        binding.txtDialContactName.text = ""
                        binding.editTextPhoneNumber.isCursorVisible = false
                    }
                }
            }

            // With an empty field, the call key fills in the last outgoing number if this app is
            // the default dialer and may read the call log, asks for call-log access if it may
            // not, or explains default-dialer status. With text present, it dials.
            R.id.btn_call -> {
                if (binding.editTextPhoneNumber.text == null || binding.editTextPhoneNumber.text!!.length <= 0) {
                    if (FunctionHelper.isDefaultDialer(activity)) {
                        if (FunctionHelper.hasPermission(
                                this.activity, Manifest.permission.READ_CALL_LOG
                            )
                        ) {
                            // CallLog.Calls.getLastOutgoingCall returns an empty string when there
                            // is no outgoing call, so the field can stay empty.
                            val number =
                                CallLog.Calls.getLastOutgoingCall(activity?.applicationContext)
                            // The field is empty in this branch, so trimming before the caret
                            // leaves it empty before the last outgoing number is put in with the
                            // caret at its end.
                            val str = binding.editTextPhoneNumber.text.toString()
                            val x: String =
                                str.subSequence(binding.editTextPhoneNumber.selectionEnd, str.length).toString()
                            binding.editTextPhoneNumber.setText(x)
                            if (x.isEmpty()) {
                                binding.editTextPhoneNumber.isCursorVisible = false
                            }
                            binding.editTextPhoneNumber.setSelection(0)
                            binding.editTextPhoneNumber.setText(number)
                            binding.editTextPhoneNumber.setSelection(number.length)
                        } else {
                            requestPermissions(
                                arrayOf(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG),
                                readCallLogRequestCode
                            )
                        }
                    } else {
                        showDefaultDialerDialog()
                    }
                } else {
                    // The live Editable is passed; if CALL_PHONE is missing, dialNumber copies it
                    // into pendingNumber before the lines below cut the text.
                    dialNumber(binding.editTextPhoneNumber.text)
                    // After dialing, only the text after the caret is kept. With the caret at the
                    // end this empties the field and resets the contact display.
                    val number2 = binding.editTextPhoneNumber.text.toString()
                    val edit: String =
                        number2.subSequence(binding.editTextPhoneNumber.selectionEnd, number2.length).toString()
                    binding.editTextPhoneNumber.setText(edit)
                    if (edit.isEmpty()) {
                        binding.editTextPhoneNumber.isCursorVisible = false
                        binding.txtDialContactNumber.text = ""
                        binding.txtDialContactName.text = ""
                        binding.textContactCounter.text = ""
                        binding.textAddNumber.visibility = View.GONE
                        // The cast selects the CharSequence overload of setText so that null
                        // clears the field.
                        binding.editTextPhoneNumber.setText(null as CharSequence?)
                    }
                }
            }

            // Tapping the matched name copies its shown number into the field, with the caret at
            // the end, and clears the name; nothing happens while no number is shown.
            R.id.txtDialContactName -> if (binding.txtDialContactNumber.text.isNotEmpty()) {
                val str2: String = binding.editTextPhoneNumber.text.toString()
                val x2: String =
                    str2.subSequence(binding.editTextPhoneNumber.selectionEnd, str2.length).toString()
                binding.editTextPhoneNumber.setText(x2)
                if (x2.isEmpty()) {
                    binding.editTextPhoneNumber.isCursorVisible = false
                }
                binding.editTextPhoneNumber.setSelection(0)
                binding.editTextPhoneNumber.setText(binding.txtDialContactNumber.text.toString())
                binding.editTextPhoneNumber.setSelection(binding.txtDialContactNumber.text.length)
                binding.txtDialContactName.text = ""
            }

            // Shows the caret again after appendDigit and the clearing paths hid it.
            R.id.EditTextPhoneNumber -> binding.editTextPhoneNumber.isCursorVisible = true
        }
    }

    /**
     * Kept empty because no cursor is held after onCursorLoaded returns.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * For request code 12345 with RESULT_OK, a "lookupkey" extra is resolved to Phone rows and the
     * first row's number is saved as the speed dial for speedDialIndex. For callPhoneRequestCode,
     * success rechecks the secret code and anything else drops the text before the caret.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val lookup = intent.getStringExtra("lookupkey")
                if (lookup != null && !lookup.isBlank()) {
                    val contactUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    // Stays null when the lookup finds no row, so nothing is written.
                    var sharedPrefs: SharedPreferences.Editor? = null
                    val query = activity?.contentResolver?.query(
                        contactUri, null, "lookup= ?", arrayOf(lookup), null
                    )
                    if (query != null) {
                        if (query.moveToFirst()) {
                            val contactNumber =
                                query.getString(query.getColumnIndex("data1"))
                            sharedPrefs = activity?.getSharedPreferences(
                                "PREFS", Context.MODE_PRIVATE
                            )?.edit()
                            // With speedDialIndex 4 the number is stored under "sppeddial4", the
                            // key dialSpeedDial(4) reads.
                            sharedPrefs?.putString("sppeddial$speedDialIndex", contactNumber)
                            // apply writes the change in the background without reporting failure.
                            sharedPrefs?.apply()
                        } else {
                            Toast.makeText(
                                activity, activity?.getString(R.string.contact_have_not_number), 0
                            ).show()
                        }
                    }
                    if (query != null) {
                        query.close()
                    }
                }
            }
        } else if (requestCode == callPhoneRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showSecretCodeDialog()
            } else {
                clearDigitsBeforeCursor()
            }
        }
    }

    /**
     * Shown when the call key is pressed on an empty field and FunctionHelper.isDefaultDialer
     * reports false. The isAdded check guards the fragment's getString calls below, which need an
     * attached fragment.
     */
    fun showDefaultDialerDialog() {
        if (!isAdded) return
        activity?.let {
            MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
        }?.run {
            setTitle(getString(R.string.default_dialer_info_title))
            setMessage(getString(R.string.default_dialer_info_description))
            setPositiveButton(
                getString(R.string.default_dialer_positive), DefaultDialerClickListener(this@KeypadFragment)
            )
            setNegativeButton(
                getString(R.string.default_dialer_nagative), DismissClickListener(this@KeypadFragment)
            )
            if (activity?.isFinishing == false) {
                show()
            }
        }
    }

    /**
     * Returning true consumes the long press. Returning false leaves it unhandled, in which case
     * Android still delivers the click on release, so the key's onClick also runs.
     */
    override fun onLongClick(view: View): Boolean {
        // Read before the branch but used only by the '0' case.
        val x = binding.editTextPhoneNumber.text.toString()
        val start = binding.editTextPhoneNumber.selectionStart
        val end = binding.editTextPhoneNumber.selectionEnd
        return when (view.id) {
            R.id.btn_call -> {
                false
            }

            R.id.btn_cancel -> {
                clearDigitsBeforeCursor()
                true
            }

            // A long press on 0 inserts '+' in place of the selection and moves the caret past it.
            // This works like appendDigit but without its exception handling or haptic feedback.
            R.id.lout_num0 -> {
                binding.editTextPhoneNumber.setText(
                    "" + x.subSequence(0, start).toString() + "+" + x.subSequence(end, x.length)
                        .toString()
                )
                binding.editTextPhoneNumber.setSelection(start + 1)
                true
            }

            // Keys 1 to 9 map straight to speed-dial slots of the same number.
            R.id.lout_num1 -> dialSpeedDial(1)
            R.id.lout_num2 -> dialSpeedDial(2)
            R.id.lout_num3 -> dialSpeedDial(3)
            R.id.lout_num4 -> dialSpeedDial(4)
            R.id.lout_num5 -> dialSpeedDial(5)
            R.id.lout_num6 -> dialSpeedDial(6)
            R.id.lout_num7 -> dialSpeedDial(7)
            R.id.lout_num8 -> dialSpeedDial(8)
            R.id.lout_num9 -> dialSpeedDial(9)
            // The # and * keys do not consume the long press, so they fall back to their normal
            // digit click.
            R.id.lout_numhash -> false
            R.id.lout_numstar -> false
            else -> false
        }
    }

    /**
     * Records the slot, then reads "sppeddial<index>" from the "PREFS" preferences. An empty slot
     * opens a dialog whose "set" action runs FragmentDialogAction with code 3. A filled slot
     * offers Call through CallNumberAction or Edit through FragmentDialogListener with code 2.
     */
    fun dialSpeedDial(index: Int): Boolean {
        speedDialIndex = index

        val sharedPrefs = activity?.applicationContext?.getSharedPreferences(
            "PREFS", Context.MODE_PRIVATE
        )
        val strSpeedDial = sharedPrefs?.getString("sppeddial$index", null)

        return if (strSpeedDial == null) {
            activity?.let {
                MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
            }?.run {
                setTitle(activity?.getString(R.string.speed_dial))
                setMessage(activity?.getString(R.string.set_speed_dial_dialog_title))
                setPositiveButton(activity?.getString(R.string.set), FragmentDialogAction(this@KeypadFragment, 3))
                setNegativeButton(activity?.getString(R.string.cancel), NoopClickListener())
                if (activity?.isFinishing == false) {
                    show()
                }
            }
            // false here means the long press is not consumed, so the pressed digit is also added
            // by onClick after the dialog opens.
            false
        } else {
            activity?.let {
                MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
            }?.run {
                setTitle(activity?.getString(R.string.speed_dial))
                setMessage(activity?.getString(R.string.speed_dial_edit_number_dialog_title)?.let {
                    String.format(it, strSpeedDial)
                })
                setPositiveButton(
                    activity?.getString(R.string.call),
                    CallNumberAction(this@KeypadFragment, strSpeedDial)
                )
                setNegativeButton(
                    activity?.getString(R.string.edit),
                    FragmentDialogListener(
                        this@KeypadFragment,
                        2
                    )
                )
                if (activity?.isFinishing == false) {
                    show()
                }
            }
            // A filled slot consumes the long press, so no digit is added.
            true
        }
    }

    /**
     * Handles the call-log request and the CALL_PHONE request. For each, the first denied result
     * decides the outcome: a rationale dialog if Android advises one, otherwise a pointer to
     * settings. When every result is granted, the interrupted action continues.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {

        if (requestCode == readCallLogRequestCode) {
            // An empty result array means the request was interrupted, so nothing further happens.
            if (grantResults.isEmpty()) return
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) continue
                // The rationale is shown only when Android recommends it for both call-log
                // permissions; otherwise the user is sent toward settings.
                if (
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_CALL_LOG) &&
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALL_LOG)
                ) {
                    FunctionHelper.showPermissionRationaleDialog(
                        context, getString(R.string.call_log_permission),
                        ReadCallLogRationaleAction(this)
                    )
                    return
                }
                FunctionHelper.showSettingsDialog(
                    context, getString(R.string.call_log_permission_settings)
                )
                return
            }
            // Repeats the call key's empty-field path now that the call log can be read: the last
            // outgoing number fills the field with the caret at its end.
            val number = CallLog.Calls.getLastOutgoingCall(activity?.applicationContext)

            val str = binding.editTextPhoneNumber.text.toString()
            val x: String =
                str.subSequence(binding.editTextPhoneNumber.selectionEnd, str.length).toString()
            binding.editTextPhoneNumber.setText(x)
            if (x.isEmpty()) {
                binding.editTextPhoneNumber.isCursorVisible = false
            }
            binding.editTextPhoneNumber.setSelection(0)
            binding.editTextPhoneNumber.setText(number)
            binding.editTextPhoneNumber.setSelection(number.length)
            return
        }
        // Once CALL_PHONE is granted, dialing is retried with the number that asked for it, and
        // then the text before the caret is dropped as after a normal call.
        if (requestCode == callPhoneRequestCode) {
            // An empty grantResults skips this loop, so dialNumber still runs and checks
            // CALL_PHONE again itself.
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) continue
                if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    FunctionHelper.showPermissionRationaleDialog(
                        context, getString(R.string.call_phone_permission),
                        CallPhoneRationaleAction(this, 2)
                    )
                    return
                }
                FunctionHelper.showSettingsDialog(
                    context, getString(R.string.call_phone_permission_settings)
                )
                return
            }
            // Dials the copy saved when the request started, not the field's current text.
            dialNumber(pendingNumber)
            val str = binding.editTextPhoneNumber.text.toString()
            val x: String = str.subSequence(binding.editTextPhoneNumber.selectionEnd, str.length).toString()
            binding.editTextPhoneNumber.setText(x)
            if (x.isEmpty()) {
                binding.editTextPhoneNumber.isCursorVisible = false
                binding.txtDialContactNumber.text = ""
                binding.txtDialContactName.text = ""
                binding.textContactCounter.text = ""
                binding.textAddNumber.visibility = View.GONE
                binding.editTextPhoneNumber.setText(null as CharSequence?)
            }
        }
    }

    /**
     * A null or empty number only shows a toast. Without CALL_PHONE, the number is saved and the
     * permission requested, and onRequestPermissionsResult dials it after the grant. With the
     * permission, FunctionHelper.startPhoneAccountChooseActivity places the call. requireActivity
     * throws IllegalStateException if the fragment is detached.
     */
    fun dialNumber(text: Editable?) {
        if (text != null && !text.isEmpty()) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // SpannableStringBuilder copies the text, so the later edits to the field after
                // the call key do not change the pending number.
                pendingNumber = SpannableStringBuilder(text)
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), callPhoneRequestCode)
                return
            }
            try {
                FunctionHelper.startPhoneAccountChooseActivity(activity, text.toString())
            } catch (ex: ActivityNotFoundException) {
                // A missing handler for the call is only logged; the caller goes on to clear the
                // field as after a normal call.
                ex.printStackTrace()
            }
        } else {
            Toast.makeText(activity, activity?.getString(R.string.contact_have_not_number), 0)
                .show()
        }
    }
}
