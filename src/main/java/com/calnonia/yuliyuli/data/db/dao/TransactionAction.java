package com.calnonia.yuliyuli.data.db.dao;

import ch.k_2;

import com.google.firebase.messaging.y_2;
import com.calnonia.yuliyuli.data.db.entity.CharacterEntity;

import j5.a_2;

import kotlin.Unit;

public final class TransactionAction implements k_2 {
    public final y_2 database;
    public final CharacterEntity entity;
    public final int kind;

    public TransactionAction(y_2 characterDao, CharacterEntity characterEntity, int i) {
        this.kind = i;
        this.database = characterDao;
        this.entity = characterEntity;
    }

    // kind 0 inserts the entity, 1 and 2 run the two delete-or-update adapters
    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to a_2 and a DAO field to its adapter type. A field holding any
        // other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((MultiEntityInsertAdapter) this.database.c).insert((a_2) obj, this.entity);
                break;
            case 1:
                ((MultiEntityDeleteOrUpdateAdapter) this.database.d).handle((a_2) obj, this.entity);
                break;
            default:
                ((MultiEntityDeleteOrUpdateAdapter) this.database.e).handle((a_2) obj, this.entity);
                break;
        }
        return Unit.INSTANCE;
    }
}
