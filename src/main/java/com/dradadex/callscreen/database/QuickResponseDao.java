/*
 * Declares Room access to the quick-response table. It has one observable query that returns every
 * row and three writes: insert-or-replace, update by primary key, and delete by id. Each write
 * takes a Continuation and returns an Object, which is the compiled form of a Kotlin suspend
 * function.
 */
package com.dradadex.callscreen.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

@Dao
public interface QuickResponseDao {

    @Query("SELECT * FROM " + DBConstant.TABLE_NAME_QUICK_RESPONSE)
    LiveData<List<QuickResponseEntity>> getAllQuickResponses();

    /**
     * REPLACE means that inserting an entity whose id already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(QuickResponseEntity quickResponseEntity, Continuation<? super Unit> continuation);

    @Update
    Object update(QuickResponseEntity quickResponseEntity, Continuation<? super Unit> continuation);

    @Query("DELETE FROM " + DBConstant.TABLE_NAME_QUICK_RESPONSE + " WHERE id = :mID")
    Object deleteQuickResponseItem(Integer mID, Continuation<? super Unit> continuation);
}
