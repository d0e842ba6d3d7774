/*
 * Keeps one process-wide holder for a Room database. The first getInstance call fixes the context,
 * and a null context leaves appDatabase null.
 */
package com.dradadex.callscreen.database

import android.content.Context
import androidx.room.Room

class DatabaseClient private constructor(context: Context?) {

    // created an object of RoomDatabase
    val appDatabase: AppDatabase? = context?.let {
        Room.databaseBuilder(
            it, AppDatabase::class.java, "tbl_quick_response"
        ).build()
    }

    companion object {
        private var mInstance: DatabaseClient? = null
        @Synchronized
        fun getInstance(mCtx: Context?): DatabaseClient? {
            // Later calls return the first instance and ignore their context argument.
            if (mInstance == null) {
                mInstance = DatabaseClient(mCtx)
            }
            return mInstance
        }
    }
}
