/*
 * A Room database at schema version 1 with one table of QuickResponseEntity rows, reached through
 * quickResponseDao().
 */
package com.dradadex.callscreen.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {QuickResponseEntity.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract QuickResponseDao quickResponseDao();
}
