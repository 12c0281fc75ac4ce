/*
 * Room DAO for the characters table, whose suspending methods take a Continuation. It offers
 * single and bulk insert, update, delete, a full-table read and a lookup by characterId.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.calnonia.yuliyuli.data.db.entity.CharacterEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

@Dao
public interface CharacterDao {
    /**
     * onConflict 1 is OnConflictStrategy.REPLACE, so inserting an entity whose key already exists
     * replaces that row; the Long result is the row id.
     */
    @Insert(onConflict = 1)
    Object insert(CharacterEntity characterEntity, Continuation<? super Long> continuation);

    /**
     * Uses the same REPLACE rule for every element and returns one row id per entity, in list
     * order.
     */
    @Insert(onConflict = 1)
    Object insertAll(List<CharacterEntity> list, Continuation<? super List<Long>> continuation);

    @Update
    Object update(CharacterEntity characterEntity, Continuation<? super Unit> continuation);

    @Delete
    Object delete(CharacterEntity characterEntity, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM characters")
    Object getAllCharacters(Continuation<? super List<CharacterEntity>> continuation);

    /**
     * The characterId parameter binds to the :characterId placeholder in the WHERE clause.
     */
    @Query("SELECT * FROM characters WHERE characterId = :characterId")
    Object getCharacterById(long characterId, Continuation<? super CharacterEntity> continuation);
}
