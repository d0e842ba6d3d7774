/*
 * Shows a bottom-sheet dialog for one phone number with the caller's name, photo, last call
 * duration and buttons to call, message, block or chat. The caller sets phoneNumber and missedCall
 * before showing it. onCreateView locks the screen orientation and binds the layout. onViewCreated
 * then reads the call log for the latest duration, loads the contact name off the main thread,
 * looks up a contact id for loadContactPhoto, and wires the buttons. The host activity becomes the
 * close listener in onResume and is told when the dialog is dismissed; onDestroyView restores the
 * saved orientation.
 */
package app.calldetail

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.FunctionHelper
import com.telriro.ads.PhShimmerBannerAdView

import ui.actions.ClickActionListener
import common.OnCloseListener
import app.ui.binding.DialogCallBackDetailBinding
import callscreen.premium.ClickHandler
import app.listeners.CallScreenClickListener
import app.listeners.ScreenClickListener

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CallBackDetailDialog : BottomSheetDialogFragment() {

    /**
     * Number the whole dialog is about; set by the caller before the view is created. Spaces are
     * removed before the call-log query, and the raw value is used for the contact lookup and the
     * block check.
     */
    var phoneNumber: String? = null
    /**
     * When true, the subtitle is replaced by the missed-call title after the name and duration
     * text are set.
     */
    var missedCall = false
    /**
     * Filled in onViewCreated from the newest call-log row for phoneNumber; an empty string means
     * no duration is shown.
     */
    var lastCallDuration: String? = ""
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogCallBackDetailBinding
    /**
     * Set only in onResume, so a dismiss before the first resume notifies no one.
     */
    private var closeListener: OnCloseListener? = null
    /**
     * Orientation the activity requested before this dialog locked it; null when there was no
     * activity.
     */
    private var originalOrientation: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Custom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The previous orientation is saved before it is changed, so onDestroyView can put it
        // back.
        originalOrientation = activity?.requestedOrientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        // Inflated without a parent; the bottom sheet attaches the returned root itself.
        val view = inflater.inflate(R.layout.dialog_call_back_detail, null, false)
        // Resolve the required child views; the id of the first missing one is reported
        var missingId = R.id.banner
        // Each lookup sets missingId first, so a null result leaves the id of the view that
        // failed. Some views are only checked for presence, and only the eleven passed to the
        // constructor are kept.
        val bound = run {
            if (ViewBindings.findChildViewById<View>(view, R.id.banner) as PhShimmerBannerAdView? == null) return@run null
            missingId = R.id.card_contain
            if (ViewBindings.findChildViewById<View>(view, R.id.card_contain) as MaterialCardView? == null) return@run null
            missingId = R.id.group_block_caller
            val groupBlockCaller = ViewBindings.findChildViewById<View>(view, R.id.group_block_caller) as Group? ?: return@run null
            missingId = R.id.image_background_block_caller
            if (ViewBindings.findChildViewById<View>(view, R.id.image_background_block_caller) as AppCompatImageView? == null) return@run null
            missingId = R.id.image_block_caller
            val imageBlockCaller =
                ViewBindings.findChildViewById<View>(view, R.id.image_block_caller) as AppCompatImageView? ?: return@run null
            missingId = R.id.image_call_caller
            val imageCallCaller =
                ViewBindings.findChildViewById<View>(view, R.id.image_call_caller) as AppCompatImageView? ?: return@run null
            missingId = R.id.image_caller
            val imageCaller = ViewBindings.findChildViewById<View>(view, R.id.image_caller) as AppCompatImageView? ?: return@run null
            missingId = R.id.image_close_dialog
            val imageCloseDialog =
                ViewBindings.findChildViewById<View>(view, R.id.image_close_dialog) as AppCompatImageView? ?: return@run null
            missingId = R.id.image_message_caller
            val imageMessageCaller =
                ViewBindings.findChildViewById<View>(view, R.id.image_message_caller) as AppCompatImageView? ?: return@run null
            missingId = R.id.image_whatsapp_caller
            val imageWhatsappCaller =
                ViewBindings.findChildViewById<View>(view, R.id.image_whatsapp_caller) as AppCompatImageView? ?: return@run null
            missingId = R.id.layout_contact_info
            if (ViewBindings.findChildViewById<View>(view, R.id.layout_contact_info) as ConstraintLayout? == null) return@run null
            missingId = R.id.text_block_caller
            val textBlockCaller =
                ViewBindings.findChildViewById<View>(view, R.id.text_block_caller) as MaterialTextView? ?: return@run null
            missingId = R.id.text_call_caller
            if (ViewBindings.findChildViewById<View>(view, R.id.text_call_caller) as MaterialTextView? == null) return@run null
            missingId = R.id.text_caller_name
            val textCallerName =
                ViewBindings.findChildViewById<View>(view, R.id.text_caller_name) as MaterialTextView? ?: return@run null
            missingId = R.id.text_caller_number
            val textCallerNumber =
                ViewBindings.findChildViewById<View>(view, R.id.text_caller_number) as MaterialTextView? ?: return@run null
            missingId = R.id.text_message_caller
            if (ViewBindings.findChildViewById<View>(view, R.id.text_message_caller) as MaterialTextView? == null) return@run null
            missingId = R.id.text_whatsapp_caller
            if (ViewBindings.findChildViewById<View>(view, R.id.text_whatsapp_caller) as MaterialTextView? == null) return@run null
            DialogCallBackDetailBinding(
                view as ConstraintLayout,
                groupBlockCaller,
                imageBlockCaller,
                imageCallCaller,
                imageCaller,
                imageCloseDialog,
                imageMessageCaller,
                imageWhatsappCaller,
                textBlockCaller,
                textCallerName,
                textCallerNumber
            )
        }
        // A missing view throws here with its resource name, for example the name for
        // R.id.card_contain if that view is absent.
        if (bound == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = bound
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Falls back to 0 when no orientation was saved.
        activity?.requestedOrientation = originalOrientation ?: 0
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // Ignored; the dialog is not shown
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismiss, so the host hears about it after the
        // dialog closes.
        closeListener?.onClose()
    }

    /**
     * contactId must be a decimal contact row id. The photo URI is the contact's display-photo
     * path, for example the contacts URI plus "/42/display_photo" for id 42.
     */
    fun loadContactPhoto(contactId: String) {
        try {
            val activity = activity
            // Glide needs a live activity, so nothing loads once the fragment is detached.
            if (activity != null && isAdded) {
                val requestManager = Glide.with(activity)
                val uri = Uri.withAppendedPath(
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong()),
                    ContactsContract.Contacts.Photo.DISPLAY_PHOTO
                )
                // The placeholder shows while loading, and the same drawable is used if the load
                // fails; both are cropped to a circle.
                requestManager.`as`(Drawable::class.java).load(uri)
                    .placeholder(R.drawable.ic_callscreen_unknown)
                    .error(R.drawable.ic_callscreen_unknown)
                    .circleCrop()
                    .into(binding.imageCaller)
            }
        } catch (ex: NumberFormatException) {
            // An empty or non-numeric id, such as the "" passed when no contact matched, lands
            // here and shows the unknown-caller drawable instead.
            activity?.let {
                Glide.with(binding.imageCaller.context).load(R.drawable.ic_callscreen_unknown).circleCrop().into(binding.imageCaller)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (context != null) {
            // The host context must implement OnCloseListener, or this cast throws
            // ClassCastException.
            closeListener = context as OnCloseListener
        }
    }

    /**
     * Does not call the base class, so nothing is written to the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The call-log query only runs when all four contact and call-log permissions are granted;
        // otherwise lastCallDuration keeps the value set by the caller.
        if (FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS) && FunctionHelper.hasPermission(activity, Manifest.permission.WRITE_CONTACTS) && FunctionHelper.hasPermission(activity, Manifest.permission.READ_CALL_LOG) && FunctionHelper.hasPermission(activity, Manifest.permission.WRITE_CALL_LOG)) {
            // A null, empty or whitespace-only number skips the query.
            if (phoneNumber?.isNotEmpty() == true && phoneNumber?.isNotBlank() == true) {
                try {
                    // On Android 11 and later the limit, offset and sort are passed as
                    // query-argument bundle keys. Older versions append them to the sort-order
                    // string, giving "date DESC LIMIT 1 OFFSET 0".
                    val cur: Cursor? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //Android 11
                            activity?.contentResolver?.query(
                                CallLog.Calls.CONTENT_URI,
                                arrayOf(CallLog.Calls.DURATION),
                                Bundle().apply {
                                    putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                                    putInt(ContentResolver.QUERY_ARG_OFFSET, 0)
                                    putInt(
                                        ContentResolver.QUERY_ARG_SORT_DIRECTION,
                                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                                    )
                                    putString(
                                        ContentResolver.QUERY_ARG_SQL_SELECTION,
                                        "${CallLog.Calls.NUMBER}= ?"
                                    )
                                    putStringArray(
                                        ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                                        arrayOf(phoneNumber?.replace(" ", ""))
                                    )
                                },
                                null
                            )
                        } else {
                            activity?.contentResolver?.query(
                                CallLog.Calls.CONTENT_URI,
                                arrayOf(CallLog.Calls.DURATION),
                                "${CallLog.Calls.NUMBER}= ?",
                                arrayOf(phoneNumber?.replace(" ", "")),
                                CallLog.Calls.DATE + " DESC LIMIT 1" + " OFFSET " + 0
                            )
                        }
                    if (cur != null) {
                        if (cur.count > 0) {
                            // With a limit of 1 there is at most one row, so the loop runs at most
                            // once.
                            while (cur.moveToNext()) {
                                try {
                                    lastCallDuration =
                                        FunctionHelper.covertTimeToText(
                                            activity,
                                            cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))
                                        )
                                } catch (e: Exception) {
                                    lastCallDuration = ""
                                }
                            }
                        }
                        // Not reached if an exception is thrown above, because the outer catch
                        // only absorbs it.
                        cur.close()
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Tied to the fragment's lifecycle, so the name lookup is cancelled if the fragment is
        // destroyed. lastCallDuration is already set by the time this reads it, because the query
        // above runs before the launch.
        lifecycleScope.launch {

            val callerName =
                withContext(Dispatchers.IO) {
                    FunctionHelper.getContactNameEmptyIfNotAvailable(
                        activity?.applicationContext,
                        phoneNumber
                    )
                }


            // The title falls back to the raw number when no contact name is found.
            binding.textCallerName.text =
                if (callerName.isNullOrEmpty()) phoneNumber else callerName
            // With both a name and a duration, the number, a dot and the duration are formatted
            // together. With a name only, the number is shown; with a duration only (the number is
            // already the title), the duration. With neither, the line is hidden.
            if (!callerName.isNullOrEmpty() && !lastCallDuration.isNullOrEmpty()) {
                binding.textCallerNumber.visibility = View.VISIBLE
                binding.textCallerNumber.text = String.format(
                    getString(R.string.phone_number_format),
                    phoneNumber,
                    getString(R.string.center_dot),
                    lastCallDuration
                )
            } else if (callerName.isNullOrEmpty() && !lastCallDuration.isNullOrEmpty()) {
                binding.textCallerNumber.visibility = View.VISIBLE
                binding.textCallerNumber.text = lastCallDuration
            } else if (!callerName.isNullOrEmpty() && lastCallDuration.isNullOrEmpty()) {
                binding.textCallerNumber.visibility = View.VISIBLE
                binding.textCallerNumber.text = phoneNumber
            } else {
                binding.textCallerNumber.visibility = View.GONE
            }
            // Applied last, so it overrides any subtitle set above. In the case where the subtitle
            // is hidden, it only changes the text and the line stays hidden.
            if (missedCall)
                binding.textCallerNumber.text = getString(R.string.notification_missedCallTitle)
        }

        // Drawable shown whenever the contact lookup fails or READ_CONTACTS is missing.
        val photoID: Int = R.drawable.ic_callscreen_unknown
        if (FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
            try {
                val photoId: String
                var cursor1: Cursor? = null
                // PhoneLookup matches the number against contacts; Uri.encode escapes characters
                // such as "+" and spaces in the path segment.
                val phoneUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber)
                )
                if (phoneUri != null) {
                    cursor1 = activity?.contentResolver?.query(
                        phoneUri,
                        arrayOf(ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data._ID),
                        null,
                        null,
                        null
                    )
                    if (cursor1 != null && cursor1.moveToFirst()) {
                        cursor1.moveToFirst()
                        // The _ID column from the phone lookup is the contact id that
                        // loadContactPhoto expects.
                        photoId = cursor1.getString(
                            cursor1.getColumnIndex(ContactsContract.Contacts._ID)
                        )
                        cursor1.close()
                    } else {
                        cursor1?.close()
                        // An empty id makes loadContactPhoto fail to parse it, so the fallback
                        // drawable is shown.
                        photoId = ""
                    }

                    loadContactPhoto(photoId)
                }
            } catch (e: IOException) {
                Glide.with(binding.imageCaller.context).load(photoID).circleCrop().into(binding.imageCaller)
            } catch (e: IllegalArgumentException) {
                Glide.with(binding.imageCaller.context).load(photoID).circleCrop().into(binding.imageCaller)
            } catch (e: SecurityException) {
                Glide.with(binding.imageCaller.context).load(photoID).circleCrop().into(binding.imageCaller)
            } catch (e: NullPointerException) {
                Glide.with(binding.imageCaller.context).load(photoID).circleCrop().into(binding.imageCaller)
            } catch (e: SQLiteException) {
                Glide.with(binding.imageCaller.context).load(photoID).circleCrop().into(binding.imageCaller)
            }
        } else {
            Glide.with(binding.imageCaller.context).load(photoID).circleCrop().into(binding.imageCaller)
        }
        // The second argument selects the action the shared listener performs
        binding.imageCloseDialog.setOnClickListener(ClickActionListener(this, 1))
        // Each button gets its own listener holding this dialog.
        binding.imageCallCaller.setOnClickListener(CallBackClickListener(this))
        binding.imageMessageCaller.setOnClickListener(ClickHandler(this, 2))
        binding.imageBlockCaller.setOnClickListener(CallScreenClickListener(this, 3))
        binding.imageWhatsappCaller.setOnClickListener(ScreenClickListener(this, 3))
        try {
            // The block state is only read when this app is the default dialer; otherwise the
            // block button group is hidden.
            if (FunctionHelper.isDefaultDialer(activity)) {
                // The label shows the opposite of the current state: "unblock" for a blocked
                // number and "block" otherwise.
                if (BlockedNumberContract.isBlocked(activity, phoneNumber)) {
                    binding.textBlockCaller.text = getString(R.string.unblock)
                } else {
                    binding.textBlockCaller.text = getString(R.string.block)
                }
            } else {
                binding.groupBlockCaller.visibility = View.GONE
            }
        } catch (e: IllegalArgumentException) {
            // If the block-state query throws, the block controls are hidden rather than left with
            // a stale label.
            binding.groupBlockCaller.visibility = View.GONE
        } catch (e: SQLiteException) {
            binding.groupBlockCaller.visibility = View.GONE
        } catch (e: SecurityException) {
            binding.groupBlockCaller.visibility = View.GONE
        }
    }

    /**
     * Opens a chat with phoneNumber through a smsto: SENDTO intent restricted to one package.
     * Returns true if the activity started, or false after a toast if no activity handles it.
     */
    fun openWhatsApp(phoneNumber: String?): Boolean {
        return try {
            val uri = Uri.parse("smsto:" + phoneNumber)
            val sendIntent = Intent(Intent.ACTION_SENDTO, uri)
            sendIntent.setPackage("com.whatsapp")
            // Extra read by the target app; the system ignores it.
            sendIntent.putExtra("chat", true)
            startActivity(sendIntent)
            true
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                getString(R.string.whatsapp_is_not_installed),
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }
}
