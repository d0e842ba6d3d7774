/*
 * Resolves phone numbers to contact display names off the calling thread and caches the results.
 * On a cache miss, loadNameForContact returns the constructor's default name and posts a lookup to
 * a dedicated looper thread. That thread queries contacts through getContactName, then posts the
 * result to the constructing thread's handler, where it is cached and passed to the callback.
 */
package com.dradadex.callscreen.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.SoftReference
import java.util.HashMap
import java.util.concurrent.CountDownLatch

/**
 * Construct on a thread with a Looper, since the no-argument Handler below binds to the
 * constructing thread's looper and every callback is delivered there.
 */
class AsyncContactNameLoader(private val mContext: Context?, private var mDefaultName: String?) {
    interface NameCallback {
        fun nameLoaded(contactName: String, phoneNumber: String?)
    }

    /**
     * Keyed by phone number, null included; the garbage collector may clear values under memory
     * pressure, which only forces a fresh lookup.
     */
    private val mNameCache: HashMap<String?, SoftReference<String>> =
        HashMap(256)
    private val mHandler: Handler = Handler()
    private val mBackgroundNameLoader: BackgroundNameLoader = BackgroundNameLoader()

    /**
     * Its own Looper makes lookups run one at a time, away from the caller.
     */
    class BackgroundNameLoader : Thread() {
        @Volatile
        var mHandler: Handler? = null
        val mHandlerReady = CountDownLatch(1)

        override fun run() {
            Looper.prepare()
            mHandler = Handler()
            // Counted down only after mHandler is assigned, so any caller past await() sees a
            // non-null handler.
            mHandlerReady.countDown()
            Looper.loop()
        }
    }

    /**
     * The argument is the number to look up; with no match, a null cursor or any caught exception,
     * the number itself comes back as the name.
     */
    private fun getContactName(mDefaultName: String?): String {

        var contactName = mDefaultName

        if (mContext != null && ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request is asynchronous and the query still runs; without permission it throws
            // SecurityException and falls back to the number.
            ActivityCompat.requestPermissions(
                mContext as Activity,
                arrayOf(Manifest.permission.READ_CONTACTS), 111
            )
        }


        try {
            val lookupUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(
                    mDefaultName
                )
            )
            val cur = mContext?.contentResolver?.query(
                lookupUri,
                arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME),
                null,
                null,
                null

            )

            if (cur != null) {
                // An empty cursor leaves the number as the name: "5551234" with no matching
                // contact yields "5551234".
                if (cur.moveToFirst()) {
                    contactName =
                        cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                }
            } else {
                contactName = mDefaultName
            }
            cur?.close()
        } catch (e: IllegalArgumentException) {
            contactName = mDefaultName
        } catch (se: SecurityException) {
            contactName = mDefaultName
        } catch (ne: NullPointerException) {
            contactName = mDefaultName
        } catch (ne: SQLiteException) {
            contactName = mDefaultName
        }

        // Returns an empty string when no number was given.
        return contactName ?: ""
    }

    /**
     * A cache hit returns synchronously; a miss returns the default now and sends the real name
     * later through nameCallback, possibly blocking once until the background thread is ready.
     */
    fun loadNameForContact(
        phoneNumber: String?,
        nameCallback: NameCallback
    ): String? {

        // Check the cache for a previously resolved name
        val softReference: SoftReference<String>? = mNameCache[phoneNumber]
        if (softReference != null) {
            val cachedName = softReference.get()
            if (cachedName != null) {
                return cachedName
            }
        }
        /* If we come here, then one of the following is true:
        *  1. Name is not in cache
        *  2. Soft reference was cleared
        */

        // Enqueue the lookup on the background thread

        mBackgroundNameLoader.mHandlerReady.await()
        mBackgroundNameLoader.mHandler?.postAtFrontOfQueue(Runnable {
            // Runs on the background thread and is placed ahead of earlier pending lookups. The
            // wait above ensures that thread has created its handler before posting.
            loadContactNameInBackground(this, phoneNumber,nameCallback)
        })
        return mDefaultName // return the default name for now
    }


    companion object {

        private fun loadContactNameInBackground(
            loader: AsyncContactNameLoader,
            phoneNumber: String?,
            nameCallback: NameCallback
        ) {
            val contactName = loader.getContactName(phoneNumber)
            loader.mHandler.post(Runnable {
                cacheAndNotifyContactName(
                    loader,
                    phoneNumber,
                    contactName,
                    nameCallback
                )
            })
        }

        private fun cacheAndNotifyContactName(
            loader: AsyncContactNameLoader,
            phoneNumber: String?,
            contactName: String,
            nameCallback: NameCallback
        ) {
            // Fallback numbers are cached too, so an unmatched number is not queried again until
            // its reference is cleared.
            loader.mNameCache[phoneNumber] = SoftReference(contactName)
            nameCallback.nameLoaded(contactName, phoneNumber)
        }
    }

    init {
        // Start the background thread
        mBackgroundNameLoader.start()
    }


}
