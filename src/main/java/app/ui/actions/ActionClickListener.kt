/*
 * Handles clicks for two unrelated screens, choosing its behaviour from an integer code given at
 * construction. Code 0 records a locale as the adapter's selection and passes it to the adapter's
 * listener. Code 1 looks up the activity's contact by its lookup key, builds that contact's vCard
 * URI and offers it to other apps with a send intent. Failures end in a toast rather than an
 * exception.
 */
package app.ui.actions

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.utils.PhUtils
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Dispatches on type. 0 expects a LocaleAdapter target with Locale data, 1 a
 * ContactDetailsActivity with a Ref.ObjectRef<String>. A mismatched pair throws
 * ClassCastException only when clicked.
 */
class ActionClickListener(
    val type: Int,
    val target: Any,
    val data: Any,
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Any type other than 0 or 1 makes the click do nothing.
        when (type) {
            // Marks the clicked locale as selected and reports it
            0 -> {
                val adapter = target as LocaleAdapter
                val locale = data as Locale
                // The selection is stored before the listener is called, so the listener already
                // sees the new selectedLocale.
                adapter.selectedLocale = locale
                adapter.listener?.onLocaleSelected(locale)
            }

            // Shares the contact as a vCard
            1 -> {
                val activity = target as ContactDetailsActivity
                val subject = data as Ref.ObjectRef<String>
                val contentResolver: ContentResolver = activity.contentResolver
                val uri: Uri = ContactsContract.Contacts.CONTENT_URI
                // Only the lookup column is requested, filtered to the activity's lookupKey; the
                // vCard URI is built from the value read back.
                val cursor: Cursor? = contentResolver.query(
                    uri,
                    arrayOf("lookup"),
                    "lookup= ?",
                    arrayOf(activity.lookupKey),
                    null
                )
                // A null cursor and an empty result both lead to the not-shareable message.
                if (cursor != null && cursor.moveToFirst()) {
                    val vcardUri = Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_VCARD_URI,
                        cursor.getString(cursor.getColumnIndex("lookup"))
                    )
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/x-vcard"
                    // The vCard goes out as a stream URI, and the subject comes from the element
                    // the ref holds when clicked.
                    intent.putExtra(Intent.EXTRA_STREAM, vcardUri)
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject.element)
                    try {
                        // This runs before the launch attempt, so it still runs when startActivity
                        // then throws.
                        PhUtils.ignoreNextAppStart()
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(
                        activity.applicationContext,
                        activity.getString(R.string.contact_is_not_shareable),
                        Toast.LENGTH_LONG
                    ).show()
                }
                // The cursor is closed after either branch, whether or not a row matched.
                cursor?.close()
            }
        }
    }
}
