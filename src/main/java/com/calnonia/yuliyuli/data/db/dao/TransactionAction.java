/*
 * Function1 that performs one write of a CharacterEntity on the SQLite connection passed to
 * invoke, choosing one of the three adapters of CharacterDaoImpl by kind.
 */
package com.calnonia.yuliyuli.data.db.dao;

import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.data.db.entity.CharacterEntity;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;

public final class TransactionAction implements Function1 {
    public final CharacterDaoImpl database;
    public final CharacterEntity entity;
    /**
     * Values other than 0 and 1 fall to the default branch and run the update adapter.
     */
    public final int kind;

    public TransactionAction(CharacterDaoImpl characterDao, CharacterEntity characterEntity, int i) {
        this.kind = i;
        this.database = characterDao;
        this.entity = characterEntity;
    }

    // kind 0 inserts the entity, 1 and 2 run the two delete-or-update adapters
    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to the connection the DAO block runs on.
        switch (this.kind) {
            case 0:
                this.database.__insertAdapterOfCharacterEntity.insert((SQLiteConnection) obj, this.entity);
                break;
            case 1:
                this.database.__deleteAdapterOfCharacterEntity.handle((SQLiteConnection) obj, this.entity);
                break;
            default:
                this.database.__updateAdapterOfCharacterEntity.handle((SQLiteConnection) obj, this.entity);
                break;
        }
        // Unit is returned for every kind, so any id or count the adapter produces is not passed
        // back to the caller.
        return Unit.INSTANCE;
    }
}
