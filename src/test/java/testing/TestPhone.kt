/*
 * Test helpers for the phone's own data. registerProviders installs each authority and provider
 * pair from PhoneProviders so the app's content queries reach them. addContact and addCall write
 * through the content resolver, as the system's apps would. registerProviders must run before the
 * add methods, which go through the same resolver.
 */
package testing

import android.content.ContentValues
import android.content.Context
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import phone.providers.PhoneProviders

/** Registers the phone's provider stand-ins and fills them the way the phone's own apps would. */
object TestPhone {
    /**
     * A getter, so each read returns the current test's application.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun registerProviders() = PhoneProviders.create(context).forEach { (authority, provider) ->
        ShadowContentResolver.registerProviderInternal(authority, provider)
    }

    /** Makes this app the phone's default dialer. */
    fun holdDialerRole() = shadowOf(context.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(context.packageName)

    /** A contact with a name and numbers; returns its lookup key. */
    fun addContact(name: String, vararg numbers: String, starred: Boolean = false, email: String? = null, photo: ByteArray? = null): String {
        val resolver = context.contentResolver
        // Each call creates one raw contact. Its id, the last path segment of the returned URI,
        // links the data rows below.
        val raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.RawContacts.ACCOUNT_NAME, "phone"); put(ContactsContract.RawContacts.STARRED, if (starred) 1 else 0)
        })!!.lastPathSegment!!.toLong()
        // Each call inserts one Data row of the given MIME type for this raw contact, with the
        // pairs as extra columns.
        fun data(mime: String, vararg kv: Pair<String, String>) = resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw); put(ContactsContract.Data.MIMETYPE, mime); kv.forEach { put(it.first, it.second) }
        })
        data(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.DISPLAY_NAME to name)
        // One phone row per number, of type 2, Phone.TYPE_MOBILE. With no numbers, the contact
        // gets only a name.
        numbers.forEach { data(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER to it, CommonDataKinds.Phone.TYPE to "2") }
        // Type 1 is Email.TYPE_HOME.
        email?.let { data(CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.ADDRESS to it, CommonDataKinds.Email.TYPE to "1") }
        // The photo is inserted separately because it is a byte array, not a string pair.
        photo?.let { resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw); put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Photo.CONTENT_ITEM_TYPE); put(CommonDataKinds.Photo.PHOTO, it)
        }) }
        // The lookup key is read from the contact's first Data row, so the provider must return a
        // lookup column on Data rows.
        return resolver.query(ContactsContract.Data.CONTENT_URI, arrayOf("lookup"), "raw_contact_id = ?", arrayOf("$raw"), null)!!
            .use { it.moveToFirst(); it.getString(0) }
    }

    /**
     * Duration is in seconds, as in CallLog, and defaults to 30. type takes the CallLog.Calls type
     * constants.
     */
    fun addCall(number: String, type: Int, date: Long, duration: Long = 30) {
        context.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, number); put(CallLog.Calls.TYPE, type); put(CallLog.Calls.DATE, date); put(CallLog.Calls.DURATION, duration)
        })
    }
}
