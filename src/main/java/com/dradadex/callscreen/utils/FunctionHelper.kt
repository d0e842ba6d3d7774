/*
 * Groups helpers used across the app: contact lookups through ContactsContract, phone-account
 * queries passed on to TelecomUtil, app-private folder paths under filesDir/callscreen, permission
 * checks and rationale dialogs, activity launchers that turn failures into toasts, duration
 * formatting and reflective method calls. Many helpers take a nullable Context and return null,
 * false, an empty string or a default icon instead of throwing. The one piece of state is the
 * private icon cache, filled along getIcon → getEntry → getBestResolve; nothing clears it. Three
 * launchers (sendSMS, startActivityInAppIfPossible, openPhUrl) call PhUtils.ignoreNextAppStart
 * before startActivity.
 */
package com.dradadex.callscreen.utils

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.BlockedNumberContract
import android.provider.ContactsContract
import android.provider.Settings
import android.telecom.Call
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdSize
import com.dradadex.callscreen.R
import com.dradadex.callscreen.phone_account_choose.PhoneAccountChooseActivity
import com.dradadex.callscreen.zip.ZipUtil

import d5.IconEntry

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.text.ParseException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A Kotlin object, so every helper and the icon cache belong to one process-wide instance.
 */
object FunctionHelper {

    /**
     * Icon entries cached by component name.
     */
    private val mCache = HashMap<String?, IconEntry>()


    /** Throws if the path contains a null byte. */
    private fun failIfNullBytePresent(path: String) {
        // Walks every character. The first one whose code is 0 aborts with
        // IllegalArgumentException, so getName never builds a substring from such input.
        val len = path.length
        var i = 0
        while (i < len) {
            if (path[i].code == 0) {
                throw IllegalArgumentException(
                    "Null byte present in file/path name. There are no "
                            + "known legitimate use cases for such data, but several injection attacks "
                            + "may use it"
                )
            }
            i++
        }
    }

    /**
     * 1. If the intent has a default app, use it.
     * 2. Otherwise prefer one of the known stock apps.
     * 3. Otherwise use the first system app.
     * 4. Otherwise return the first in the list.
     */
    private fun getBestResolve(context: Context?, intent: Intent, resolves: List<ResolveInfo>?): ResolveInfo? {
        val defaultResolve = context?.packageManager?.resolveActivity(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // The infix and binds tighter than !=, so this reads (match and MATCH_CATEGORY_MASK) != 0:
        // the default counts only when its match value carries category bits. A null context or
        // package manager leaves defaultResolve null and falls through to the list.
        val hasDefaultApp = defaultResolve != null && defaultResolve.match and
                IntentFilter.MATCH_CATEGORY_MASK != 0
        if (hasDefaultApp) return defaultResolve

        /**
         * Apps built into the device (Ex. Gmail, email,..) are picked from a hard-coded allow list.
         */

        var androidBest: ResolveInfo? = null
        // An allow-listed package wins at once, even over a system app seen earlier; otherwise the
        // first system app is kept. Example: [a vendor mail app flagged FLAG_SYSTEM,
        // com.android.email] returns com.android.email.
        resolves?.forEach { resolve ->
            val appInfo = resolve.activityInfo.applicationInfo
            val isSystemApp = appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
            val isAndroidBest = listOf(
                "com.android.email",
                "com.google.android.email",
                "com.android.phone",
                "com.google.android.apps.maps",
                "com.android.chrome",
                "org.chromium.webview_shell",
                "com.google.android.browser",
                "com.android.browser"
            ).any { it == resolve.activityInfo.applicationInfo.packageName }
            if (isAndroidBest) return resolve
            if (isSystemApp && androidBest == null) androidBest = resolve
        }
        // With no system app the first resolve is returned, and a null list gives null. first()
        // throws on an empty list, but getEntry only calls here with more than one resolve.
        return androidBest ?: resolves?.first()
    }

    /**
     * Crops the bitmap to a circle.
     * @param bitmap Input [Bitmap] that needs to be crop.
     * @return Circle Cropped [Bitmap].
     */
    private fun getCroppedBitmap(bitmap: Bitmap): Bitmap {
        // The output is ARGB_8888 so that the area outside the circle can hold transparent pixels.
        val output = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        paint.isAntiAlias = true

        // Clears to alpha 0; every pixel the circle does not cover stays transparent in the
        // result.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = 0xff424242.toInt()
        // The centre is (w/2, h/2) with radius w/2 in integer division, so a 100×100 bitmap gives
        // a circle touching all four edges, while a non-square input gets a circle sized by its
        // width.
        canvas.drawCircle(
            (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat(),
            (bitmap.width / 2).toFloat(), paint
        )
        // SRC_IN keeps the source bitmap only where the circle is already opaque, so the grey
        // paint colour never shows and only serves as the mask.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }


    /**
     * Returns the IconEntry for componentName and resolves an icon from the intent's handlers only
     * the first time that key is seen.
     */
    private fun getEntry(
        context: Context?,
        componentName: String?,
        intent: Intent?,
    ): IconEntry {
        // On a hit the intent argument is ignored and the same object comes back, even one cached
        // without an icon. A null componentName is a valid HashMap key.
        val iconEntry = mCache[componentName]

        if (iconEntry != null) return iconEntry

        val entry = IconEntry()

        // Fetch apps components that might have the same icon
        if (intent != null) {
            val resolves = context?.packageManager?.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )

            // A single resolve is used directly and several go through getBestResolve; a null or
            // empty result leaves entry.icon unset.
            val bestMatch = when {
                resolves != null && resolves.size == 1 -> resolves.first()
                (resolves?.size ?: 0) > 1 -> getBestResolve(context, intent, resolves)
                else -> null
            }
            if (bestMatch != null) {
                entry.icon = bestMatch.loadIcon(context?.packageManager)
            }
        }

        // Stored even when no icon was found, so a failed lookup is not retried for this key.
        mCache[componentName] = entry
        return entry
    }

    private fun getIntentInAppIfExists(context: Context, intent: Intent): Intent? {
        return try {
            // Works on a copy so the caller's intent is unchanged when
            // startActivityInAppIfPossible falls back to it.
            val packageIntent = Intent(intent)
            packageIntent.setPackage(context.packageName)
            // Setting the package limits the query to this app's own handlers.
            val list = context.packageManager.queryIntentActivities(packageIntent, 0x00010000)
            if (list == null || list.size == 0) {
                null
            } else {
                // When the first match has no activity name, the copy is still returned with only
                // its package set; otherwise it is pinned to that exact class.
                if (list[0].activityInfo == null || TextUtils.isEmpty(list[0].activityInfo.name)) {
                } else {
                    packageIntent.setClassName(context.packageName, list[0].activityInfo.name)
                }
                packageIntent
            }
        } catch (ignore: java.lang.Exception) {
            // Any exception from the query means there is no in-app target, and the caller then
            // launches the original intent.
            null
        }
    }

    private fun getLongestString(arrayList: ArrayList<String>): String? {
        var longestElement: String? = null
        var maxLength = 0
        for (element in arrayList) {
            // Strict greater-than keeps the earliest of equally long strings. An empty list, or
            // one holding only empty strings, returns null.
            if (element.length > maxLength) {
                longestElement = element
                maxLength = element.length
            }
        }

        return longestElement
    }

    private fun indexOfExtension(filename: String?): Int {
        if (filename == null) return -1
        // Example: "song.mp3" gives 4, while "dir.v1/file" gives -1 because its last dot comes
        // before the last '/'. Only '/' is checked as a separator here, not '\\'.
        val extensionPos = filename.lastIndexOf('.')
        return if (filename.lastIndexOf('/') > extensionPos) -1 else extensionPos
    }

    private fun indexOfLastSeparator(filename: String?): Int? {
        if (filename == null) return null
        // Both separator styles count. For "a/b\\c.txt" the positions are 1 and 3, so 3. With
        // neither present the result is -1, which getName turns into substring(0), the whole name.
        val lastUnixPos = filename.lastIndexOf('/')
        val lastWindowsPos = filename.lastIndexOf('\\')
        return maxOf(lastUnixPos, lastWindowsPos)
    }


    fun composePhoneAccountHandle(component: String?, id: String?): PhoneAccountHandle? {
        // Empty or null strings and component text that ComponentName.unflattenFromString cannot
        // parse (it expects package/class form) all yield null.
        return if (TextUtils.isEmpty(component) || TextUtils.isEmpty(id) || component == null) {
            null
        } else {
            val componentName = ComponentName.unflattenFromString(component)
            if (componentName == null || id == null) null else PhoneAccountHandle(
                componentName,
                id
            )
        }
    }

    /**
     * Renders a millisecond duration as one count plus one unit string, picking the unit from the
     * floored seconds, minutes, hours and days.
     */
    fun covertMillisTimeToText(context: Context?, time: Long): String? {
        var durationAgo: String? = null
        try {
            val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(time)
            val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(time)
            val hours: Long = TimeUnit.MILLISECONDS.toHours(time)
            val days: Long = TimeUnit.MILLISECONDS.toDays(time)

            // Branches run top-down. Example: 90,000 ms gives seconds 90 and minutes 1, so "1 "
            // plus the minute string. From one day up, 1–6 days use the day unit, 7–30 days divide
            // by 7 (10 days → 1, 30 days → 4 weeks), and over 30 days divide by 30 (45 days → 1
            // month).
            when {
                // should be last second
                seconds < 60 -> {
                    durationAgo = "$seconds " + context?.getString(R.string.second) + ""
                }
                // should be last minute
                minutes < 60 -> {
                    durationAgo = "$minutes " + context?.getString(R.string.minute) + ""
                }
                // last hour
                hours < 24 -> {
                    durationAgo = "$hours " + context?.getString(R.string.hour) + ""
                }
                // check the month and convert to proper text
                days >= 7 -> {
                    durationAgo = if (days > 30) {
                        "${days / 30} " + context?.getString(R.string.months) + ""
                    } else {
                        "${days / 7} " + context?.getString(R.string.weeks) + ""
                    }
                }
                days < 7 -> {
                    durationAgo = "$days " + context?.getString(R.string.day) + ""
                }
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return durationAgo
    }

    /**
     * Same ladder as covertMillisTimeToText, but the input is in seconds;
     * TimeUnit.SECONDS.toSeconds returns it unchanged. A null date counts as 0 and gives "0 " plus
     * the second string.
     */
    fun covertTimeToText(context: Context?, date: Long?): String? {
        var durationAgo: String? = null
        try {
            val seconds: Long = TimeUnit.SECONDS.toSeconds(date ?: 0)
            val minutes: Long = TimeUnit.SECONDS.toMinutes(date ?: 0)
            val hours: Long = TimeUnit.SECONDS.toHours(date ?: 0)
            val days: Long = TimeUnit.SECONDS.toDays(date ?: 0)

            // Example: 7,200 s gives minutes 120 and hours 2, so the hour branch produces "2 "
            // plus the hour string.
            when {
                // should be last second
                seconds < 60 -> {
                    durationAgo = "$seconds " + context?.getString(R.string.second) + ""
                }
                // should be last minute
                minutes < 60 -> {
                    durationAgo = "$minutes " + context?.getString(R.string.minute) + ""
                }
                // last hour
                hours < 24 -> {
                    durationAgo = "$hours " + context?.getString(R.string.hour) + ""
                }
                // check the month and convert to proper text
                days >= 7 -> {
                    durationAgo = if (days > 30) {
                        "${days / 30} " + context?.getString(R.string.months) + ""
                    } else {
                        "${days / 7} " + context?.getString(R.string.weeks) + ""
                    }
                }
                days < 7 -> {
                    durationAgo = "$days " + context?.getString(R.string.day) + ""
                }
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return durationAgo
    }

    /**
     * lookupKey is appended to CONTENT_LOOKUP_URI. The result is true whenever
     * delete does not throw, even when no row was removed.
     */
    fun deleteContact(context: Context, lookupKey: String?): Boolean {
        val contentResolver = context.contentResolver
        return try {
            // Any exception from the provider, such as a SecurityException without contact write
            // access, turns the result into false.
            contentResolver.delete(
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey), null, null
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Builds H:M:SS and drops the hour part when it is zero; minutes are not zero-padded. Example:
     * 3,725,000 ms → hours 1, remainder 125,000, minutes 2, seconds 5 → "1:2:05"; 65,000 ms →
     * "1:05".
     */
    fun formatMilliSecond(milliseconds: Long): String {
        val hours = (milliseconds / (1000 * 60 * 60)).toInt()
        val remainder = milliseconds % (1000 * 60 * 60)
        val minutes = remainder.toInt() / (1000 * 60)
        val seconds = (remainder % (1000 * 60) / 1000).toInt()
        val hoursString = if (hours > 0) "$hours:" else ""
        val secondsString = if (seconds < 10) "0$seconds" else "$seconds"
        return "$hoursString$minutes:$secondsString"
    }

    /**
     * Null whenever getAccountOrNull returns null; otherwise the account label as plain text.
     */
    fun getAccountLabel(context: Context?, accountHandle: PhoneAccountHandle?): String? {
        return getAccountOrNull(context, accountHandle)?.label?.toString()
    }

    /**
     * Looks the handle up only when the device reports at least one call-capable account. A null
     * context, no such accounts or a SecurityException from the telecom query all give null.
     */
    fun getAccountOrNull(
        context: Context?, accountHandle: PhoneAccountHandle?,
    ): PhoneAccount? {
        try {
            if (context == null) return null
            val callCapable = TelecomUtil.getCallCapablePhoneAccounts(context)
            return if (callCapable != null && callCapable.isNotEmpty()) {
                TelecomUtil.getPhoneAccount(context, accountHandle)
            } else null
        } catch (ignore: SecurityException) {
        }
        return null
    }

    // Anchored adaptive banner size for the given width, or for the full screen width when it is 0.
    fun getAdaptiveAdSize(parentActivity: Activity?, defaultWidth: Int): AdSize {
        // Reads the pixel width and density of the default display. With a null activity the
        // metrics keep their defaults, but they go unused because BANNER is returned.
        val display = parentActivity?.windowManager?.defaultDisplay
        val outMetrics = DisplayMetrics()
        display?.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = defaultWidth.toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp. Example: defaultWidth 0 on a 1080-pixel-wide screen with density
        // 2.75 gives 1080 / 2.75 ≈ 392 dp.
        val adWidth = (adWidthPixels / density).toInt()

        // The trailing elvis keeps BANNER as the answer if the adaptive-size call yields null.
        return if (parentActivity == null) AdSize.BANNER else {
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                parentActivity, adWidth
            )
        } ?: AdSize.BANNER
    }

    /**
     * Resolves filesDir/callscreen/call_button/<id>. The two parent folders are created on demand,
     * the id entry itself is not, and a null id returns null. With a null context the parent is
     * null, so java.io.File treats "callscreen" as a relative path.
     */
    fun getCallButtonIDFolder(context: Context?, callButtonID: String?): File? {
        var file: File? = null
        val baseFolder = File(context?.filesDir, "callscreen")
        if (!baseFolder.exists()) {
            baseFolder.mkdirs()
        }

        val themeFolder = File(baseFolder, "call_button")
        if (!themeFolder.exists()) {
            themeFolder.mkdirs()
        }

        if (callButtonID != null) {
            file = File(themeFolder, callButtonID)
        }
        return file?.absoluteFile
    }

    /**
     * Always returns a circle-cropped bitmap: the contact's photo when the number matches a
     * contact that has one, otherwise the app icon, including when READ_CONTACTS is not granted.
     */
    fun getContactBitmapForNumber(context: Context?, phone: String?): Bitmap {
        if (!hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            return getCroppedBitmap(
                BitmapFactory.decodeResource(
                    context?.resources,
                    R.drawable.app_icon
                )
            )
        }
        try {
            var contactID = ""
            // Uri.encode percent-escapes characters such as '+' and '#', so the number stays one
            // path segment of the PhoneLookup filter URI.
            val uri: Uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phone)
            )
            val projection = arrayOf(
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts._ID
            )
            val cursor = context?.contentResolver?.query(
                uri, projection, null, null, null
            )


            // Only the first matching row's _ID is read. With no match contactID stays empty and
            // the icon branch below is taken.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst()
                    contactID =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                }
                cursor.close()
            }
            // NumberFormatException covers an ID that does not parse as a Long; the outer catches
            // cover failures of the lookup query itself.
            return try {
                if (contactID.isBlank() || contactID.isEmpty()) {
                    getCroppedBitmap(
                        BitmapFactory.decodeResource(
                            context?.resources,
                            R.drawable.app_icon
                        )
                    )
                } else {
                    getCroppedBitmap(
                        BitmapFactory.decodeStream(
                            ContactsContract.Contacts.openContactPhotoInputStream(
                                context?.contentResolver,
                                ContentUris.withAppendedId(
                                    ContactsContract.Contacts.CONTENT_URI,
                                    contactID.toLong()
                                )
                            )
                        )
                    )
                }
            } catch (ignored: NumberFormatException) {
                getCroppedBitmap(
                    BitmapFactory.decodeResource(
                        context?.resources,
                        R.drawable.app_icon
                    )
                )
            } catch (ignored: NullPointerException) { // No photo for the given contact
                getCroppedBitmap(
                    BitmapFactory.decodeResource(
                        context?.resources,
                        R.drawable.app_icon
                    )
                )
            }
        } catch (e: IllegalStateException) {
            return getCroppedBitmap(
                BitmapFactory.decodeResource(
                    context?.resources,
                    R.drawable.app_icon
                )
            )
        } catch (e: NullPointerException) {
            return getCroppedBitmap(
                BitmapFactory.decodeResource(
                    context?.resources,
                    R.drawable.app_icon
                )
            )
        }
    }

    /**
     * Looks up the display name for a number and returns "" when permission is missing, no contact
     * matches or the provider throws one of the caught exceptions.
     */
    fun getContactNameEmptyIfNotAvailable(context: Context?, number: String?): String {
        var returnValue: String = ""
        try {
            if (hasPermission(context, Manifest.permission.READ_CONTACTS)) {
                val cursor: Cursor?
                val projection = arrayOf(
                    ContactsContract.Contacts.DISPLAY_NAME
                )
                val contentResolver: ContentResolver? = context?.contentResolver
                val uri: Uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number)
                )
                // The normal path closes the cursor and returns from inside this block; it is left
                // only through the NullPointerException catch.
                try {
                    cursor = contentResolver?.query(uri, projection, null, null, null)
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            try {
                                // A null name from getString cannot go into the non-null String,
                                // so Kotlin throws NullPointerException, caught just below, and ""
                                // is kept.
                                returnValue =
                                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                            } catch (ignored: IllegalStateException) {
                            } catch (ignored: NullPointerException) {
                            }

                        }
                    }
                    cursor?.close()
                    return returnValue
                } catch (ignored: NullPointerException) {
                }
            }
        } catch (ignored: IllegalArgumentException) {
        } catch (ignored: SecurityException) {
        } catch (ignored: SQLiteException) {
        }
        return returnValue
    }

    /**
     * Same lookup as getContactNameEmptyIfNotAvailable, but the default is the number itself, so
     * any failure shows the raw number. The target here is nullable, so a contact row with a null
     * name returns null.
     */
    fun getContactNameOrNumber(context: Context?, number: String?): String? {
        var returnValue: String? = number
        try {
            if (hasPermission(context, Manifest.permission.READ_CONTACTS)) {
                var cursor: Cursor?
                val projection = arrayOf(
                    ContactsContract.Contacts.DISPLAY_NAME
                )
                val contentResolver: ContentResolver? = context?.contentResolver
                val uri: Uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number)
                )
                try {
                    cursor = contentResolver?.query(uri, projection, null, null, null)
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            try {
                                returnValue =
                                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                            } catch (ignored: IllegalStateException) {
                            } catch (ignored: NullPointerException) {
                            }

                        }
                    }
                    cursor?.close()
                    return returnValue
                } catch (ignored: NullPointerException) {
                }
            }
        } catch (ignored: IllegalArgumentException) {
        } catch (ignored: SecurityException) {
        } catch (ignored: SQLiteException) {
        }
        return returnValue
    }

    /**
     * Reads the title only with settings-write access and otherwise returns "". A null actual
     * ringtone URI falls back to the system default ringtone URI.
     */
    fun getCurrentRingtoneTitle(context: Context): String {
        var title = ""
        if (hasPermission(context, Manifest.permission.WRITE_SETTINGS) ||
            Settings.System.canWrite(context)
        ) {
            val ringtoneUri: Uri? = RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_RINGTONE
            )
            val ringtone =
                RingtoneManager.getRingtone(
                    context, ringtoneUri
                        ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                )
            if (ringtone != null) {
                title = ringtone.getTitle(context)
            }
        }
        return title

    }

    /* Stores and fetches fake audio files */
    fun getFakeAudioFolder(context: Context?): File {
        // Both levels, filesDir/callscreen and fake_call_audio under it, are created on demand
        // before the folder is returned.
        val baseFolder = File(context?.filesDir, "callscreen")
        if (!baseFolder.exists()) {
            baseFolder.mkdirs()
        }

        val folder = File(baseFolder, "fake_call_audio")

        if (!folder.exists()) {
            folder.mkdirs()
        }


        return folder
    }

    /**
     * Returns filesDir/callscreen/fake_call/fake_call_image.png. Only the folders are created, so
     * the PNG itself may not exist yet.
     */
    fun getFakeCallerImage(context: Context?): File {
        val baseFolder = File(context?.filesDir, "callscreen")
        if (!baseFolder.exists()) {
            baseFolder.mkdirs()
        }
        val photosFolder = File(baseFolder, "fake_call")

        if (!photosFolder.exists()) {
            photosFolder.mkdir()
        }

        return File(photosFolder, "fake_call_image.png")
    }

    /**
     * Same layout for filesDir/callscreen/fake_call_ringtone/fake_ringtone.mp3. The fixed name
     * means there is only ever one such file, and it is not created here.
     */
    fun getFakeRingtoneFile(context: Context?): File {
        val baseFolder = File(context?.filesDir, "callscreen")
        if (!baseFolder.exists()) {
            baseFolder.mkdirs()
        }
        val folder = File(baseFolder, "fake_call_ringtone")
        if (!folder.exists()) {
            folder.mkdirs()
        }

        return File(folder, "fake_ringtone.mp3")
    }

    /**
     * Maps ISO-8601 period codes to text, e.g. "P3M" → "3 " plus the months string. Any other
     * code, such as "P1D", yields "".
     */
    fun String.getHumanReadableSubscriptionString(context: Context?): String {
        return when (this) {
            "P1M" -> "1 " + context?.getString(R.string.month)
            "P1W" -> "1 " + context?.getString(R.string.week)
            "P3M" -> "3 " + context?.getString(R.string.months)
            "P6M" -> "6 " + context?.getString(R.string.months)
            "P1Y" -> "1 " + context?.getString(R.string.year)
            else -> ""
        }
    }

    /**
     * Icons are cached per componentName through getEntry, so a repeated call costs one map lookup
     * and ignores a different intent.
     */
    fun getIcon(context: Context?, componentName: String?, intent: Intent?): Drawable? {
        val entry = getEntry(context, componentName, intent)
        return entry.icon
    }

    /**
     * Drops null and empty strings, then takes the longest. Example: ["Jo", null, "", "John",
     * "Joan"] → "John", since ties keep the first; an all-empty input gives null.
     */
    fun getLabel(dataArray: Array<String?>): String? {
        val arrayList = ArrayList<String>()
        for (string in dataArray) {
            if (!(string == null || string.isEmpty())) {
                arrayList.add(string)
            }
        }
        return getLongestString(arrayList)
    }

    /**
     * Looks the type up from the lowercased file extension and falls back to "audio/mp3" when the
     * name has no extension or MimeTypeMap knows none for it.
     */
    fun File.getMimeType(context: Context?): String {
        val uri: Uri = Uri.fromFile(this)
        val mimeType: String? = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr = context?.contentResolver
            cr?.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.getDefault())
            )
        }
        return mimeType ?: "audio/mp3"
    }

    /**
     * Keeps what follows the last '/' or '\\'. Example: "a/b\\c.txt" → "c.txt"; a name without a
     * separator comes back whole. Null input gives "", and a NUL character throws
     * IllegalArgumentException.
     */
    fun getName(filename: String?): String? {
        if (filename == null) {
            return ""
        }
        failIfNullBytePresent(filename)
        val index = indexOfLastSeparator(filename)
        return if (index != null) filename.substring(index + 1) else null
    }

    /**
     * The number is put into the sms: URI as is. ACTION_SENDTO opens a messaging app addressed to
     * it.
     */
    fun getSendSmsIntent(phoneNumber: CharSequence): Intent {
        return Intent(Intent.ACTION_SENDTO, Uri.parse("sms:$phoneNumber"))
    }

    /**
     * Maps android.telecom.Call state constants to status strings. A null or unlisted state gives
     * the unknown string, and a null context gives null.
     */
    fun getStateName(context: Context?, state: Int?): String? {
        return when (state) {
            Call.STATE_ACTIVE -> {
                context?.getString(R.string.reason_connected)
            }
            Call.STATE_DIALING -> {
                context?.getString(R.string.reason_outgoing_call_from_app)
            }
            Call.STATE_DISCONNECTED -> {
                context?.getString(R.string.reason_disconnect)
            }
            Call.STATE_HOLDING -> {
                context?.getString(R.string.reason_call_holding)
            }
            Call.STATE_PULLING_CALL -> {
                context?.getString(R.string.reason_call_pulling)
            }
            Call.STATE_NEW -> {
                context?.getString(R.string.reason_call_new)
            }
            Call.STATE_DISCONNECTING -> {
                context?.getString(R.string.reason_call_disconnecting)
            }
            Call.STATE_CONNECTING -> {
                context?.getString(R.string.reason_call_connecting)
            }
            Call.STATE_RINGING -> {
                context?.getString(R.string.reason_call_ringing)
            }
            Call.STATE_SELECT_PHONE_ACCOUNT -> {
                context?.getString(R.string.select_phone_account)
            }
            else -> {
                context?.getString(R.string.unknown)
            }
        }
    }

    /**
     * Creates filesDir/callscreen/wallpapers and filesDir/callscreen/photo, and returns the
     * absolute path of filesDir/callscreen/photo.
     */
    fun getWallpaperPhotoFolder(context: Context?): File {
        val baseFolder = File(context?.filesDir, "callscreen")
        if (!baseFolder.exists()) {
            baseFolder.mkdirs()
        }

        val theme = File(baseFolder, "wallpapers")

        if (!theme.exists()) {
            theme.mkdirs()
        }

        val folder = File(baseFolder, "photo")

        if (!folder.exists()) {
            folder.mkdirs()
        }

        return (folder.absoluteFile)
    }

    /**
     * Creates filesDir/callscreen/wallpapers and filesDir/callscreen/videos, and returns the
     * absolute path of filesDir/callscreen/videos.
     */
    fun getWallpaperVideoFolder(context: Context?): File {
        val baseFolder = File(context?.filesDir, "callscreen")
        if (!baseFolder.exists()) {
            baseFolder.mkdirs()
        }

        val theme = File(baseFolder, "wallpapers")
        if (!theme.exists()) {
            theme.mkdirs()
        }

        val folder = File(baseFolder, "videos")

        if (!folder.exists()) {
            folder.mkdirs()
        }

        return (folder.absoluteFile)
    }

    /**
     * A null context counts as not granted; otherwise PhUtils decides.
     */
    fun hasPermission(
        context: Context?,
        permission: String,
    ): Boolean {
        return if (context == null) false else PhUtils.hasPermission(context, permission)
    }

    /**
     * Same null rule as hasPermission, applied to the whole array at once.
     */
    fun hasPermissions(
        context: Context?,
        permissions: Array<String>,
    ): Boolean {
        return if (context == null) false else PhUtils.hasPermissions(context, permissions)
    }

    /**
     * From API 33 (TIRAMISU) only READ_MEDIA_AUDIO is checked. Below it, both legacy
     * external-storage permissions must be granted.
     */
    fun hasStoragePermission(context: Context?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermission(
                context,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            hasPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        }
    }

    /**
     * Inserts the char before index 0 and before every distance-th character after it. Example:
     * distance 3, "123456", '-' → "-123-456". A null or empty string gives the no-display-name
     * text. distance must be positive, because i % 0 throws ArithmeticException.
     */
    fun insertCharacterForEveryNDistance(
        context: Context?,
        distance: Int,
        str: String?,
        char: Char,
    ): String? {
        if (str == null || str.isEmpty()) return context?.getString(R.string.no_display_name)
        val sb = StringBuilder()
        val strCharArray = str.toCharArray()
        for (i in strCharArray.indices) {
            if (i % distance == 0) {
                sb.append(char)
            }
            sb.append(strCharArray[i])
        }
        return sb.toString()
    }

    /**
     * Calls a public method by name on the object's runtime class and returns its result. Every
     * failure is logged and gives null, so null also stands for a void or null-returning method.
     */
    fun invokeMethod(
        `object`: Any?,
        methodName: String?,
        parameterTypes: Array<Class<*>>,
        parameters: Array<Any?>,
    ): Any? {
        var result: Any? = null
        if (`object` == null || TextUtils.isEmpty(methodName)) {
            return null
        }
        val className = `object`.javaClass.name
        val tag = this::class.java.simpleName
        if (methodName == null) return null

        try {
            val clz = Class.forName(className)
            // getMethod needs the exact parameter types and finds only public methods, inherited
            // ones included. Arguments that do not fit those types make invoke throw
            // IllegalArgumentException.
            val m = clz.getMethod(methodName, *parameterTypes)
            result = m.invoke(`object`, *parameters)
        } catch (ignored: ClassNotFoundException) {
            Log.v(
                tag,
                "Could not invoke method: $className#$methodName"
            )
        } catch (ignored: NoSuchMethodException) {
            Log.v(
                tag,
                "Could not invoke method: $className#$methodName"
            )
        } catch (ignored: IllegalArgumentException) {
            Log.v(
                tag,
                "Could not invoke method: $className#$methodName"
            )
        } catch (ignored: IllegalAccessException) {
            Log.v(
                tag,
                "Could not invoke method: $className#$methodName"
            )
        } catch (ignored: InvocationTargetException) {
            // InvocationTargetException wraps an exception thrown by the called method itself; it
            // is only logged at verbose level.
            Log.v(
                tag,
                "Could not invoke method: $className#$methodName"
            )
        } catch (throwable: Throwable) {
            Log.e(
                tag,
                "Unexpected exception when invoking method: $className#$methodName at runtime",
                throwable
            )
        }
        return result
    }

    /**
     * Compares this app's package name with the telecom default dialer package. A null context, or
     * a service that is not a TelecomManager, throws NullPointerException instead of returning
     * false.
     */
    fun isDefaultDialer(context: Context?): Boolean {
        val systemService: Any? = context?.getSystemService(Context.TELECOM_SERVICE)
        return when (systemService) {
            is TelecomManager -> {
                context?.packageName == systemService.defaultDialerPackage
            }
            else -> throw NullPointerException("null cannot be cast to non-null type android.telecom.TelecomManager")
        }
    }

    /**
     * lookupKey is matched against the phone rows' LOOKUP_KEY. The contact must be starred ("1").
     * The sort order does not affect the result.
     */
    fun isFavourites(context: Context, lookupKey: String?): Boolean {
        if (lookupKey == null || lookupKey.isEmpty() || lookupKey.isBlank()) {
            return false
        }
        // The two placeholders bind to (lookupKey, "1"), so only starred contacts match. Because
        // Phone rows are queried, a contact with no phone number is never reported as a favourite.
        val selection: String = ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + "= ? AND " +
                ContactsContract.Contacts.STARRED + "= ?"
        val selectionArguments = arrayOf(lookupKey, "1")
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            selection,
            selectionArguments,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC"
        )

        // The cursor is closed on both branches before returning; a null cursor counts as not a
        // favourite.
        if (cursor != null) {
            return if (cursor.moveToFirst()) {
                cursor.close()
                true
            } else {
                cursor.close()
                false
            }
        }
        return false
    }

    /**
     * A null intent gives false; otherwise the result is true when at least one activity resolves
     * for it with the given flags.
     */
    fun isIntentRegistered(context: Context, intent: Intent?): Boolean {
        val list = intent?.let {
            context.packageManager.queryIntentActivities(
                it,
                0x00010000
            )
        }
        return !(list == null || list.isEmpty())
    }

    /**
     * True only when the class loads and has a public method, declared or inherited, with exactly
     * these parameter types. Empty names return false before any reflection.
     */
    fun isMethodAvailable(
        className: String?,
        methodName: String?,
        vararg parameterTypes: Class<*>,
    ): Boolean {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            return false
        }

        val tag = this::class.java.simpleName

        try {
            if (methodName == null || className == null) return false
            Class.forName(className).getMethod(methodName, *parameterTypes)
        } catch (ignored: ClassNotFoundException) {
            Log.v(
                tag,
                "Could not find method: $className#$methodName"
            )
            return false
        } catch (ignored: NoSuchMethodException) {
            Log.v(
                tag,
                "Could not find method: $className#$methodName"
            )
            return false
        } catch (throwable: Throwable) {
            Log.e(
                tag,
                "Unexpected exception when checking if method: $className#$methodName exists at runtime",
                throwable
            )
            return false
        }
        return true
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE. When it is missing, the permission is requested with
     * request code 1 and false is returned at once; the user's answer arrives later through the
     * activity's permission-result callback.
     */
    fun isStoragePermissionGranted(activity: Activity?): Boolean {
        return if (!hasPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            if (activity != null) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    1
                )
            }
            false
        } else {
            true
        }
    }

    /**
     * Treats the number as a URI-style address when it contains '@' or its percent-encoded form
     * "%40". Null gives false.
     */
    fun isUriNumber(number: String?): Boolean {
        return if (number == null) {
            false
        } else {
            number.contains("@", ignoreCase = false) || number.contains(
                "%40",
                ignoreCase = false
            )
        }
    }

    /**
     * True for any type outside the list, null included.
     */
    fun isValidMimeType(mimeType: String?): Boolean? {
        val disallowedMimeTypes = listOf(
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Identity.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE,
            "vnd.com.google.cursor.item/contact_user_defined_field",
            "vnd.com.google.cursor.item/contact_misc"
        )
        return !disallowedMimeTypes.contains(mimeType)
    }

    /**
     * Opens this app's details page in system settings through a package: URI. NEW_TASK allows the
     * start from a non-Activity context, and NO_HISTORY with EXCLUDE_FROM_RECENTS keep the
     * settings screen out of the back stack and recents. A null context starts nothing.
     */
    fun openAppSetting(context: Context?) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:${context?.packageName}")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        context?.startActivity(intent)
    }

    /** for Reading from JSON file */
    fun readFromFile(filePath: String?): String {
        // readLine strips line breaks and they are not added back, so "{\n}" reads as "{}". This
        // is harmless for JSON. A null path, a missing file or a read error returns "".
        var tContents = ""
        try {
            val stream: InputStream? = filePath?.let {
                FileInputStream(File(it))
            }
            if (stream != null) {
                val inputStreamReader = InputStreamReader(stream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var receiveString: String? = ""
                val stringBuilder: StringBuilder = java.lang.StringBuilder()
                while (bufferedReader.readLine().also { receiveString = it } != null) {
                    stringBuilder.append(receiveString)
                }
                stream.close()
                tContents = stringBuilder.toString()
            }
        } catch (e: FileNotFoundException) {
            Log.e("FileToJson", "File not found: $e")
        } catch (e: IOException) {
            Log.e("FileToJson", "Can not read file: $e")
        }

        return tContents
    }

    /**
     * Cuts at the extension dot: "song.mp3" → "song", "a.b/c" unchanged, ".nomedia" → "". Null
     * stays null.
     */
    fun removeExtension(filename: String?): String? {
        if (filename == null) {
            return null
        }
        val index = indexOfExtension(filename)
        return if (index == -1) filename else filename.substring(0, index)
    }

    fun resourceToUri(context: Context, resID: Int): Uri {
        return Uri.parse(
            "android.resource://${context.resources.getResourcePackageName(resID)}" +
                    "/${context.resources.getResourceTypeName(resID)}" +
                    "/${context.resources.getResourceEntryName(resID)}"
        )
    }

    /**
     * Opens a messaging app for the number. A null phone becomes the text "null" through toString.
     * A missing app, a NullPointerException and a SecurityException all show the same toast.
     */
    fun sendSMS(context: Context?, phone: String?) {
        try {
            PhUtils.ignoreNextAppStart()
            context?.startActivity(
                getSendSmsIntent(phone.toString())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (ignored: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context?.getString(R.string.could_not_open_app_manage_cals_settings),
                1
            ).show()
        } catch (e: NullPointerException) {
            Toast.makeText(
                context,
                context?.getString(R.string.could_not_open_app_manage_cals_settings),
                1
            ).show()
        } catch (e: SecurityException) {
            Toast.makeText(
                context,
                context?.getString(R.string.could_not_open_app_manage_cals_settings),
                1
            ).show()
        }
    }

    /**
     * -1 and null both mean there is no data row. Otherwise the given ContactsContract.Data row
     * gets IS_PRIMARY and IS_SUPER_PRIMARY set to 1.
     */
    fun setSuperPrimary(context: Context, dataIdPrimaryAccount: Long?) {
        if (dataIdPrimaryAccount == -1L || dataIdPrimaryAccount == null) {
            return
        }
        val values = ContentValues(2)

        values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
        values.put(ContactsContract.Data.IS_PRIMARY, 1)

        if (dataIdPrimaryAccount != null) {
            context.contentResolver.update(
                ContentUris.withAppendedId(
                    ContactsContract.Data.CONTENT_URI,
                    dataIdPrimaryAccount
                ),
                values, null, null
            )
        }
    }

    /**
     * Prefers a handler inside this app when getIntentInAppIfExists finds one, and otherwise lets
     * the system resolve the original intent. Every exception, not only the listed types, ends in
     * the same toast.
     */
    fun startActivityInAppIfPossible(context: Context, intent: Intent) {
        try {
            PhUtils.ignoreNextAppStart()
            val intentInApp = getIntentInAppIfExists(context, intent)
            if (intentInApp != null) {
                context.startActivity(intentInApp)
            } else {
                context.startActivity(intent)
            }
        } catch (e: SecurityException) {
            Toast.makeText(context, R.string.no_application_found_to_open_this, 0).show()
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_application_found_to_open_this, 0).show()
        } catch (e: IllegalStateException) {
            Toast.makeText(context, R.string.no_application_found_to_open_this, 0).show()
        } catch (e: IllegalArgumentException) {
            Toast.makeText(context, R.string.no_application_found_to_open_this, 0).show()
        } catch (e: Exception) {
            Toast.makeText(context, R.string.no_application_found_to_open_this, 0).show();
        }
    }

    fun startActivityWithErrorToast(context: Context, intent: Intent) {
        try {
            // ACTION_CALL from an Activity goes through TelecomUtil.placeCall rather than
            // startActivity. Any other intent, or a non-Activity context, is started directly.
            if (Intent.ACTION_CALL == intent.action && context is Activity) {
                val touchPoint = TouchPointManager.getInstance().point

                // (0, 0) counts as no recorded touch, so no point is attached in that case.
                if (touchPoint != null && !(touchPoint.x == 0 && touchPoint.y == 0)) {
                    val callExtras =
                        if (intent.hasExtra(
                                TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS
                            )
                        )
                            // Reuses an existing outgoing-call extras bundle so keys already in it
                            // survive; otherwise a new Bundle is made.
                            intent.getParcelableExtra<Bundle>(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS)
                        else Bundle()

                    callExtras?.putParcelable("touchPoint", touchPoint)
                    intent.putExtra(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, callExtras)
                }

                // A false result shows a short toast. Only ActivityNotFoundException is caught
                // below, and it is just printed.
                val success = TelecomUtil.placeCall(context, intent)
                if (!success) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.could_not_place_call),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                context.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * With READ_PHONE_STATE granted, opens the account chooser for the number in a new task;
     * without it, only a toast is shown. When the argument's static type is Activity, the overload
     * below is chosen instead, and that one requests the permission.
     */
    fun startPhoneAccountChooseActivity(
        context: Context?,
        contactNumber: String?,
    ) {
        context?.let {
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                it.startActivity(
                    Intent(it, PhoneAccountChooseActivity::class.java)
                        .putExtra("contactNumber", contactNumber)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } else {
                it.toast(it.getString(R.string.phone_state_permission_required))
            }
        }
    }

    /**
     * Shorthand used by the Context launcher above.
     */
    fun Context.toast(message: String) {
        Toast.makeText(this, message, 0).show()
    }

    /**
     * Runs the unpack on the IO dispatcher. The result is true only when both paths are non-null
     * and ZipUtil.unpack returns normally. A missing file or NoClassDefFoundError gives false; any
     * other exception reaches the caller.
     */
    suspend fun unzip(targetZipFilePath: String?, destinationFolderPath: String?): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (targetZipFilePath != null) {
                    if (destinationFolderPath != null) {
                        ZipUtil.unpack(File(targetZipFilePath), File(destinationFolderPath))
                        return@withContext true
                    }
                }
                false
            } catch (ignored: FileNotFoundException) {
                false
            } catch (err: NoClassDefFoundError) {
                false
            }
        }
    }

    /**
     * Unlike the Context overload, a missing permission triggers a request for READ_PHONE_STATE
     * and CALL_PHONE with request code 1 instead of a toast.
     */
    fun startPhoneAccountChooseActivity(activity: Activity?, contactNumber: String?) {
        activity?.let {
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                it.startActivity(
                    Intent(it, PhoneAccountChooseActivity::class.java)
                        .putExtra("contactNumber", contactNumber)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } else {
                it.requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE
                    ), 1
                )
            }
        }
    }

    /**
     * 0 when no account matches, so callers get a fully transparent colour.
     */
    fun getAccountColor(context: Context?, accountHandle: PhoneAccountHandle?): Int {
        val phoneAccount = TelecomUtil.getPhoneAccount(context, accountHandle)
        return phoneAccount?.highlightColor ?: 0
    }

    /**
     * App-specific external Ringtones folder. Null when the context is null or shared storage is
     * unavailable.
     */
    fun getRingtoneFolder(fileContext: Context?): File? {
        return fileContext?.getExternalFilesDir(Environment.DIRECTORY_RINGTONES)
    }

    /**
     * Reports the running device's API level.
     */
    fun getSdkVersion(versionCode: Int): Int = Build.VERSION.SDK_INT

    /** What a storage permission is asked for: picking a wallpaper or a ringtone. */
    enum class PermissionRequestType {
        WALLPAPER,
        RINGTONE
    }

    /**
     * Both kinds need the storage permission that the permission slide requests (see the
     * one-argument overload).
     */
    fun hasStoragePermission(context: Context?, @Suppress("UNUSED_PARAMETER") type: PermissionRequestType): Boolean {
        return hasStoragePermission(context)
    }

    /** Whether the app already asked the user for this permission once (saved in "PREFS"). */
    fun hasAskedPermission(context: Context?, permission: String): Boolean {
        // The key is "asked_" plus the permission string, e.g.
        // "asked_android.permission.READ_CONTACTS". A null context reads as false.
        return context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
            ?.getBoolean("asked_$permission", false) ?: false
    }

    fun setHasAskedPermission(asked: Boolean, context: Context?, permission: String) {
        // Writes the same key hasAskedPermission reads. apply updates the in-memory preferences at
        // once and writes to disk later; a null context is a no-op.
        context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)?.edit()
            ?.putBoolean("asked_$permission", asked)?.apply()
    }

    /** Explains why a permission is needed; "OK" runs the listener (which asks again). */
    fun showPermissionRationaleDialog(context: Context?, message: String, listener: DialogInterface.OnClickListener) {
        if (context == null) return
        // The negative button has no listener and only dismisses the dialog. Nothing is shown for
        // a null context.
        AlertDialog.Builder(context)
            .setTitle(R.string.permission_needed_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, listener)
            .setNegativeButton(R.string.permission_needed_negative_button, null)
            .show()
    }

    fun showPermissionRationaleDialog(context: Context?, message: String, onAllow: () -> Unit) {
        // Wraps the lambda in an OnClickListener that ignores the dialog and button arguments.
        showPermissionRationaleDialog(context, message, DialogInterface.OnClickListener { _, _ -> onAllow() })
    }

    /** For a permission denied for good: offers the app's system settings page. */
    fun showSettingsDialog(context: Context?, message: String) {
        if (context == null) return
        // The positive button opens the app's details page through openAppSetting. A null context
        // shows nothing.
        AlertDialog.Builder(context)
            .setTitle(R.string.permission_needed_title)
            .setMessage(message)
            .setPositiveButton(R.string.permission_needed_position_button) { _, _ -> openAppSetting(context) }
            .setNegativeButton(R.string.permission_needed_negative_button, null)
            .show()
    }

    /** The phone's current wallpaper, or null when it cannot be read (no permission). */
    fun getSystemWallpaperDrawable(context: Context?): Drawable? {
        if (context == null) return null
        return try {
            // SecurityException is caught before RuntimeException; it is a subclass, and both give
            // null.
            WallpaperManager.getInstance(context).drawable
        } catch (e: SecurityException) {
            null
        } catch (e: RuntimeException) {
            null
        }
    }

    /** Decodes the image behind a content or file URI; null when it cannot be opened. */
    fun getBitmapFromUri(context: Context?, uri: Uri?): Bitmap? {
        if (context == null || uri == null) return null
        return try {
            // use closes the stream even if decoding throws. A null stream or data BitmapFactory
            // cannot decode yields null.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    /** The names of the SIM / calling accounts that can place calls (empty without permission). */
    fun getListOfSIM(context: Context?): ArrayList<String> {
        val list = ArrayList<String>()
        if (context == null) return list
        try {
            // Resolves each call-capable handle to its account and skips null or empty labels, so
            // the list can be shorter than the handle list. A SecurityException keeps whatever was
            // collected before it.
            TelecomUtil.getCallCapablePhoneAccounts(context)?.forEach { handle ->
                val label = TelecomUtil.getPhoneAccount(context, handle)?.label?.toString()
                if (!label.isNullOrEmpty()) list.add(label)
            }
        } catch (ignored: SecurityException) {
        }
        return list
    }

    /** Adds the number to the system block list (the app must be the default dialer). */
    fun addToBlocked(context: Context, number: String?) {
        if (number.isNullOrEmpty()) return
        val values = ContentValues()
        // The number is stored as given in COLUMN_ORIGINAL_NUMBER; null or empty numbers returned
        // early above.
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number)
        context.contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values)
    }

    fun removeFromBlocked(context: Context, number: String?) {
        if (number.isNullOrEmpty()) return
        // Removes the block-list entries matching this number; null or empty numbers return early.
        BlockedNumberContract.unblock(context, number)
    }

    /** Stars the contact with this lookup key, or unstars it when it is already a favourite. */
    fun addOrRemoveFromFavourites(context: Context, lookupKey: String?) {
        if (lookupKey.isNullOrBlank()) return
        val values = ContentValues(1)
        // The new STARRED value is the inverse of isFavourites. Since that check looks only at
        // Phone rows, a contact without a phone number is always written as 1.
        values.put(ContactsContract.Contacts.STARRED, if (isFavourites(context, lookupKey)) 0 else 1)
        context.contentResolver.update(
            ContactsContract.Contacts.CONTENT_URI, values,
            ContactsContract.Contacts.LOOKUP_KEY + " = ?", arrayOf(lookupKey)
        )
    }

    /**
     * Opens a web page outside the app; the return to the app then shows no app-open ad. A
     * missing browser gives the "no application found" toast.
     */
    fun openPhUrl(url: String, context: Context?) {
        if (context == null) return
        try {
            PhUtils.ignoreNextAppStart()
            // NEW_TASK lets a non-Activity context start the viewer for the URL.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_application_found_to_open_this, Toast.LENGTH_SHORT).show()
        }
    }

    fun isInternetConnected(context: Context?): Boolean {
        // A null context reports no connection; otherwise PhUtils decides.
        return if (context != null) PhUtils.isInternetConnected(context) else false
    }

}
