// Stand-in for the phone's own contacts, call-log and blocked-numbers providers, which Robolectric
// lacks. Each keeps its rows in an in-memory SQLite database under the real authority, URIs and
// column names, so the app's queries run unchanged. Tests and the start register them.
package phone.providers

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.telephony.PhoneNumberUtils

abstract class SqliteProvider(private vararg val schema: String) : ContentProvider() {
    lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) = schema.forEach { db.execSQL(it) }
            override fun onUpgrade(db: SQLiteDatabase, old: Int, new: Int) {}
        }.writableDatabase
        return true
    }

    /**
     * Every URI has a null MIME type here, while the phone's providers give types such as
     * Contacts.CONTENT_TYPE for their tables.
     */
    override fun getType(uri: Uri): String? = null

    /** The order a query that names none gets, as the phone's own provider gives it. */
    protected open val defaultSort: String? = null

    /** The Bundle form of query (sort columns, direction, limit, offset), as ContentResolver hands it on. */
    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor? {
        if (args == null) return query(uri, projection, null, null, null)
        var sort = args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER) ?: defaultSort
        // When both a SQL sort order and sort columns are given, the columns win here; the
        // platform's ContentProvider keeps QUERY_ARG_SQL_SORT_ORDER and builds a clause from the
        // columns only when that is absent.
        args.getStringArray(android.content.ContentResolver.QUERY_ARG_SORT_COLUMNS)?.let { columns ->
            val desc = args.getInt(android.content.ContentResolver.QUERY_ARG_SORT_DIRECTION) ==
                android.content.ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            sort = columns.joinToString(",") { if (desc) "$it DESC" else it }
        }
        if (args.containsKey(android.content.ContentResolver.QUERY_ARG_LIMIT)) {
            sort = (sort ?: "_id") + " LIMIT " + args.getInt(android.content.ContentResolver.QUERY_ARG_LIMIT) +
                " OFFSET " + args.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET)
        }
        return query(uri, projection, args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort)
    }

    protected fun select(table: String, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?, uri: Uri): Cursor =
        db.query(table, projection, selection, args, null, null, sort ?: defaultSort).also { it.setNotificationUri(context!!.contentResolver, uri) }

    protected fun changed(vararg uris: Uri) = uris.forEach { context!!.contentResolver.notifyChange(it, null) }

    companion object {
        fun and(a: String?, b: String) = if (a.isNullOrBlank()) b else "($a) AND $b"
        fun args(a: Array<String>?, vararg more: String) = (a ?: emptyArray()) + more
    }
}

/** content://com.android.contacts: contacts (and their name filter), raw_contacts, data (phones, emails), phone_lookup. */
class ContactsProviderStandIn : SqliteProvider(
    "CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT, display_name TEXT, display_name_alt TEXT," +
        " sort_key TEXT, starred INTEGER NOT NULL DEFAULT 0, photo_id INTEGER, photo_uri TEXT, photo_thumb_uri TEXT," +
        " has_phone_number INTEGER NOT NULL DEFAULT 0, times_contacted INTEGER DEFAULT 0, last_time_contacted INTEGER DEFAULT 0," +
        " pinned INTEGER DEFAULT 0, in_visible_group INTEGER DEFAULT 1, custom_ringtone TEXT, send_to_voicemail INTEGER DEFAULT 0, contact_status TEXT)",
    "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER, account_name TEXT, account_type TEXT," +
        " deleted INTEGER NOT NULL DEFAULT 0, starred INTEGER NOT NULL DEFAULT 0)",
    "CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, is_primary INTEGER DEFAULT 0," +
        " is_super_primary INTEGER DEFAULT 0, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT," +
        " data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT, data11 TEXT, data12 TEXT, data13 TEXT, data14 TEXT, data15 TEXT)",
    "CREATE VIEW view_data AS SELECT data.*, raw_contacts.contact_id AS contact_id, raw_contacts.account_name AS account_name," +
        " raw_contacts.account_type AS account_type, raw_contacts.account_type AS account_type_and_data_set, contacts.lookup AS lookup, contacts.display_name AS display_name," +
        " contacts.display_name_alt AS display_name_alt, contacts.sort_key AS sort_key, contacts.starred AS starred," +
        " contacts.photo_id AS photo_id, contacts.photo_uri AS photo_uri, contacts.photo_thumb_uri AS photo_thumb_uri," +
        " contacts.has_phone_number AS has_phone_number, contacts.in_visible_group AS in_visible_group," +
        " contacts.times_contacted AS times_contacted, contacts.pinned AS pinned" +
        " FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id JOIN contacts ON raw_contacts.contact_id = contacts._id"
) {
    /** The phone notifies observers below a changed URI too; Robolectric only those at or above it, so each is named. */
    private val everyUri = arrayOf(ContactsContract.AUTHORITY_URI, ContactsContract.Contacts.CONTENT_URI, ContactsContract.RawContacts.CONTENT_URI,
        ContactsContract.Data.CONTENT_URI, CommonDataKinds.Phone.CONTENT_URI, CommonDataKinds.Email.CONTENT_URI)

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? {
        val path = uri.pathSegments
        return when {
            path.getOrNull(0) == "contacts" && path.getOrNull(1) == "lookup" ->
                select("contacts", projection, and(selection, "lookup = ?"), args(args, path[2]), sort, uri)
            path.getOrNull(0) == "contacts" && path.getOrNull(1) == "filter" -> select("contacts", projection,
                and(selection, "(display_name LIKE ? OR display_name LIKE ?)"), args(args, "${path.getOrNull(2)}%", "% ${path.getOrNull(2)}%"), sort, uri)
            path.getOrNull(0) == "contacts" && path.getOrNull(2) == "photo" ->
                select("view_data", projection, and(selection, "contact_id = ? AND mimetype = ?"), args(args, path[1], CommonDataKinds.Photo.CONTENT_ITEM_TYPE), sort, uri)
            path.getOrNull(0) == "contacts" && path.size >= 2 && path[1].all { it.isDigit() } ->
                select("contacts", projection, and(selection, "_id = ?"), args(args, path[1]), sort, uri)
            path == listOf("contacts") -> select("contacts", projection, selection, args, sort, uri)
            path == listOf("raw_contacts") -> select("raw_contacts", projection, selection, args, sort, uri)
            path == listOf("data") -> select("view_data", projection, selection, args, sort, uri)
            path.take(2) == listOf("data", "phones") ->
                select("view_data", projection, and(selection, "mimetype = ?"), args(args, CommonDataKinds.Phone.CONTENT_ITEM_TYPE), sort, uri)
            path.take(2) == listOf("data", "emails") ->
                select("view_data", projection, and(selection, "mimetype = ?"), args(args, CommonDataKinds.Email.CONTENT_ITEM_TYPE), sort, uri)
            path.getOrNull(0) == "phone_lookup" -> phoneLookup(path.getOrNull(1).orEmpty(), projection)
            else -> null
        }
    }

    /** The contacts whose phone number matches, one row each, with the PhoneLookup columns. */
    private fun phoneLookup(number: String, projection: Array<String>?): Cursor {
        val columns = projection ?: arrayOf("_id", "lookup", "display_name", "number", "type", "label", "photo_uri", "photo_thumb_uri", "starred")
        val out = MatrixCursor(columns)
        db.rawQuery("SELECT contact_id, lookup, display_name, data1, data2, data3, photo_uri, photo_thumb_uri, starred FROM view_data" +
            " WHERE mimetype = ?", arrayOf(CommonDataKinds.Phone.CONTENT_ITEM_TYPE)).use { c ->
            val seen = HashSet<Long>()
            while (c.moveToNext()) {
                if (!PhoneNumberUtils.compare(c.getString(3), number) || !seen.add(c.getLong(0))) continue
                val row = mapOf("_id" to c.getLong(0), "contact_id" to c.getLong(0), "lookup" to c.getString(1),
                    "display_name" to c.getString(2), "number" to c.getString(3), "type" to c.getString(4),
                    "label" to c.getString(5), "photo_uri" to c.getString(6), "photo_thumb_uri" to c.getString(7),
                    "starred" to c.getInt(8))
                out.addRow(columns.map { row[it] })
            }
        }
        return out
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val v = ContentValues(values ?: ContentValues())
        val id = when (uri.pathSegments.firstOrNull()) {
            "raw_contacts" -> {
                // Each raw contact gets a new contact of its own here and is never joined to
                // another; the phone's provider aggregates, so raw contacts with matching names or
                // numbers can share one contact.
                val contact = db.insert("contacts", null, ContentValues().apply { put("starred", v.getAsInteger("starred") ?: 0) })
                // The lookup key is "lookup" plus the contact _id (contact 7 gets lookup7), not
                // the account-based key the phone's provider builds.
                db.update("contacts", ContentValues().apply { put("lookup", "lookup$contact") }, "_id = ?", arrayOf("$contact"))
                v.put("contact_id", contact)
                db.insert("raw_contacts", null, v)
            }
            "data" -> {
                val id = db.insert("data", null, v)
                val contact = contactOfRaw(v.getAsLong("raw_contact_id"))
                when (v.getAsString("mimetype")) {
                    CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                        // With no data1, the given and family names join with a space (Ann and Lee
                        // give Ann Lee), and display_name_alt stays null, where the phone's
                        // provider fills in the family-first form.
                        val name = v.getAsString("data1") ?: listOfNotNull(v.getAsString("data2"), v.getAsString("data3")).joinToString(" ")
                        db.update("contacts", ContentValues().apply { put("display_name", name); put("sort_key", name) }, "_id = ?", arrayOf("$contact"))
                    }
                    CommonDataKinds.Phone.CONTENT_ITEM_TYPE ->
                        db.update("contacts", ContentValues().apply { put("has_phone_number", 1) }, "_id = ?", arrayOf("$contact"))
                }
                id
            }
            else -> return null
        }
        changed(*everyUri)
        return ContentUris.withAppendedId(uri, id)
    }

    private fun contactOfRaw(raw: Long?): Long =
        db.rawQuery("SELECT contact_id FROM raw_contacts WHERE _id = ?", arrayOf("$raw")).use { if (it.moveToFirst()) it.getLong(0) else -1 }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val path = uri.pathSegments
        val n = when {
            path.getOrNull(0) == "contacts" && path.getOrNull(1) == "lookup" -> db.update("contacts", values, and(selection, "lookup = ?"), args(args, path[2]))
            path.getOrNull(0) == "contacts" && path.size >= 2 -> db.update("contacts", values, and(selection, "_id = ?"), args(args, path[1]))
            path == listOf("contacts") -> db.update("contacts", values, selection, args)
            path.getOrNull(0) == "raw_contacts" -> db.update("raw_contacts", values, selection, args)
            path.getOrNull(0) == "data" && path.size == 2 && path[1].all { it.isDigit() } -> db.update("data", values, and(selection, "_id = ?"), args(args, path[1]))
            path.getOrNull(0) == "data" -> db.update("data", values, selection, args)
            else -> 0
        }
        changed(*everyUri)
        return n
    }

    /** PinnedPositions.undemote: a demoted contact goes back to unpinned. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method == ContactsContract.PinnedPositions.UNDEMOTE_METHOD) {
            db.update("contacts", ContentValues().apply { put("pinned", ContactsContract.PinnedPositions.UNPINNED) },
                "_id = ? AND pinned = ?", arrayOf("$arg", "${ContactsContract.PinnedPositions.DEMOTED}"))
            changed(*everyUri)
        }
        return null
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val path = uri.pathSegments
        val contacts = when {
            path.getOrNull(0) == "contacts" && path.getOrNull(1) == "lookup" -> ids("contacts", and(selection, "lookup = ?"), args(args, path[2]))
            path.getOrNull(0) == "contacts" && path.size >= 2 -> ids("contacts", and(selection, "_id = ?"), args(args, path[1]))
            path == listOf("contacts") -> ids("contacts", selection, args)
            // Rows are removed at once, and deleting a raw contact takes its whole contact and
            // data with it; the phone's provider marks a raw contact deleted unless a sync adapter
            // asks, and drops a contact only when none of its raw contacts is left.
            path.getOrNull(0) == "raw_contacts" -> ids("raw_contacts", selection, args, "contact_id")
            // Deleting data rows leaves the contact's display_name and has_phone_number as they
            // were; the phone's provider recomputes them.
            path.getOrNull(0) == "data" -> {
                val n = db.delete("data", selection, args)
                changed(*everyUri)
                return n
            }
            else -> emptyList()
        }
        for (c in contacts) {
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE contact_id = ?)", arrayOf("$c"))
            db.delete("raw_contacts", "contact_id = ?", arrayOf("$c"))
            db.delete("contacts", "_id = ?", arrayOf("$c"))
        }
        changed(*everyUri)
        return contacts.size
    }

    private fun ids(table: String, selection: String?, args: Array<String>?, column: String = "_id"): List<Long> =
        db.query(table, arrayOf(column), selection, args, null, null, null).use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
}

/** content://call_log/calls with CallLog.Calls' columns. */
class CallLogProviderStandIn : SqliteProvider(
    "CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, presentation INTEGER DEFAULT 1, date INTEGER, duration INTEGER DEFAULT 0," +
        " type INTEGER, new INTEGER DEFAULT 1, is_read INTEGER DEFAULT 0, name TEXT, numbertype INTEGER, numberlabel TEXT," +
        " countryiso TEXT, geocoded_location TEXT, subscription_component_name TEXT, subscription_id TEXT, photo_uri TEXT," +
        " features INTEGER DEFAULT 0, normalized_number TEXT, formatted_number TEXT, lookup_uri TEXT)"
) {
    override val defaultSort: String? = CallLog.Calls.DEFAULT_SORT_ORDER

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? =
        select("calls", projection, byId(uri, selection), byIdArgs(uri, args), sort, CallLog.Calls.CONTENT_URI)

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val id = db.insert("calls", null, values)
        changed(CallLog.Calls.CONTENT_URI)
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
        db.update("calls", values, byId(uri, selection), byIdArgs(uri, args)).also { changed(CallLog.Calls.CONTENT_URI) }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        db.delete("calls", byId(uri, selection), byIdArgs(uri, args)).also { changed(CallLog.Calls.CONTENT_URI) }

    private fun isItem(uri: Uri) = uri.pathSegments.size >= 2 && uri.pathSegments[1].all { it.isDigit() }
    private fun byId(uri: Uri, selection: String?) = if (isItem(uri)) and(selection, "_id = ?") else selection
    private fun byIdArgs(uri: Uri, args: Array<String>?) = if (isItem(uri)) args(args, uri.pathSegments[1]) else args
}

/** content://com.android.blockednumber/blocked, and its is_blocked / unblock / can-block calls. As on the phone,
 *  inserting a number already there replaces its row (a new _id). */
class BlockedNumberProviderStandIn : SqliteProvider(
    "CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT NOT NULL UNIQUE, e164_number TEXT)"
) {
    /**
     * A blocked/<id> URI lists every row here; the phone's provider narrows the query to that _id.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? =
        select("blocked", projection, selection, args, sort, BlockedNumberContract.BlockedNumbers.CONTENT_URI)

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Values are stored as given, so e164_number stays null unless the caller sets it, whereas
        // the phone's provider derives it from original_number.
        val id = db.insertWithOnConflict("blocked", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        changed(BlockedNumberContract.BlockedNumbers.CONTENT_URI)
        return ContentUris.withAppendedId(BlockedNumberContract.BlockedNumbers.CONTENT_URI, id)
    }

    /**
     * Returns 0 here; the phone's provider throws UnsupportedOperationException for any update.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val isItem = uri.pathSegments.size >= 2
        return db.delete("blocked", if (isItem) and(selection, "_id = ?") else selection,
            if (isItem) args(args, uri.lastPathSegment!!) else args).also { changed(BlockedNumberContract.BlockedNumbers.CONTENT_URI) }
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle = Bundle().apply {
        when (method) {
            BlockedNumberContract.METHOD_IS_BLOCKED -> putBoolean(BlockedNumberContract.RES_NUMBER_IS_BLOCKED, matching(arg).isNotEmpty())
            BlockedNumberContract.METHOD_UNBLOCK -> {
                val ids = matching(arg)
                ids.forEach { db.delete("blocked", "_id = ?", arrayOf("$it")) }
                changed(BlockedNumberContract.BlockedNumbers.CONTENT_URI)
                putInt(BlockedNumberContract.RES_NUM_ROWS_DELETED, ids.size)
            }
            // Always true here; on the phone the answer depends on the current user.
            BlockedNumberContract.METHOD_CAN_CURRENT_USER_BLOCK_NUMBERS -> putBoolean(BlockedNumberContract.RES_CAN_BLOCK_NUMBERS, true)
        }
    }

    private fun matching(number: String?): List<Long> = db.query("blocked", arrayOf("_id", "original_number"), null, null, null, null, null).use { c ->
        generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }
            .filter { PhoneNumberUtils.compare(it.second, number) }.map { it.first }.toList()
    }
}

object PhoneProviders {
    /** The three stand-ins with their authorities, created and attached to the context. */
    fun create(context: Context): Map<String, ContentProvider> = mapOf(
        ContactsContract.AUTHORITY to ContactsProviderStandIn(),
        CallLog.AUTHORITY to CallLogProviderStandIn(),
        BlockedNumberContract.AUTHORITY to BlockedNumberProviderStandIn()
    ).onEach { (authority, provider) ->
        provider.attachInfo(context, android.content.pm.ProviderInfo().apply { this.authority = authority; exported = true })
    }
}
