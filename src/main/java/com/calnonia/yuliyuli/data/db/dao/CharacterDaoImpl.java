/*
 * Each DAO method hands one action object to DBUtil.performSuspending together with __db and the
 * caller's continuation, and returns whatever that call returns; under Kotlin's suspend convention
 * that is either the result or the suspension marker. Write actions are built with this DAO and
 * the entity or list. The read actions get only a number or the id. The three adapters are made
 * once per DAO and kept in fields for the DAO's lifetime.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.datastore.core.LambdaDispatcher;
import androidx.room.util.DBUtil;

import com.calnonia.yuliyuli.data.db.AppDatabase_Impl;
import com.calnonia.yuliyuli.data.db.entity.CharacterEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Room's implementation of CharacterDao (table characters). Like the other DAO implementations,
 * reads pass read-only without a transaction and writes run writable inside a transaction.
 */
public final class CharacterDaoImpl implements CharacterDao {
    public final AppDatabase_Impl __db;
    public final MultiEntityInsertAdapter __insertAdapterOfCharacterEntity;
    public final MultiEntityDeleteOrUpdateAdapter __deleteAdapterOfCharacterEntity;
    public final MultiEntityDeleteOrUpdateAdapter __updateAdapterOfCharacterEntity;

    public CharacterDaoImpl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfCharacterEntity = new MultiEntityInsertAdapter(0);
        this.__deleteAdapterOfCharacterEntity = new MultiEntityDeleteOrUpdateAdapter(0);
        this.__updateAdapterOfCharacterEntity = new MultiEntityDeleteOrUpdateAdapter(1);
    }

    @Override
    public Object insert(final CharacterEntity characterEntity, final Continuation $completion) {
        // The single-entity writes differ only in TransactionAction's last argument: 0 here, 2 for
        // update and 1 for delete. Each code must stay with its method.
        return DBUtil.performSuspending(__db, false, true, new TransactionAction(this, characterEntity, 0), $completion);
    }

    @Override
    public Object insertAll(final List list, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.ui.text.font.b_2(5, this, list), $completion);
    }

    @Override
    public Object update(final CharacterEntity characterEntity, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new TransactionAction(this, characterEntity, 2), $completion);
    }

    @Override
    public Object delete(final CharacterEntity characterEntity, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new TransactionAction(this, characterEntity, 1), $completion);
    }

    @Override
    public Object getAllCharacters(final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new LambdaDispatcher(16), $completion);
    }

    @Override
    public Object getCharacterById(final long characterId, final Continuation $completion) {
        // characterId is passed into the read action, so each call builds a fresh action for its
        // own id.
        return DBUtil.performSuspending(__db, true, false, new androidx.compose.foundation.text.b_2(characterId, 5), $completion);
    }
}
