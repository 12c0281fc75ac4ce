/*
 * Concrete Room database that lists the three tables for clearing and invalidation tracking, hands
 * schema opening to ChatDatabaseOpenDelegate, and builds one DAO implementation per table on first
 * request. Each DAO getter uses double-checked locking on this object over a volatile field, so
 * concurrent callers end up sharing one instance. The open delegate reaches Room's protected
 * invalidation-tracker setup through initInvalidationTracker. No type converters, auto-migrations
 * or auto-migration specs are declared.
 */
package com.calnonia.yuliyuli.data.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import com.calnonia.yuliyuli.data.db.dao.CharacterDao;
import com.calnonia.yuliyuli.data.db.dao.CharacterDaoImpl;
import com.calnonia.yuliyuli.data.db.dao.ChatMessageDao;
import com.calnonia.yuliyuli.data.db.dao.ChatMessageDaoImpl;
import com.calnonia.yuliyuli.data.db.dao.ChatSessionDao;
import com.calnonia.yuliyuli.data.db.dao.ChatSessionDaoImpl;

import chat.schema.ChatDatabaseOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /** Read by ChatDatabaseOpenDelegate.onOpen only to make sure this class is initialized. */
    public static int initMarker;

    /**
     * Null until the matching getter first runs; volatile so a fully built DAO written under the
     * lock is seen by the lock-free fast path.
     */
    public volatile CharacterDaoImpl characterDaoInstance;
    public volatile ChatMessageDaoImpl chatMessageDaoInstance;
    public volatile ChatSessionDaoImpl chatSessionDaoInstance;

    @Override
    public final void clearAllTables() {
        // The first argument false tells Room there are no foreign keys to account for while the
        // three tables are emptied.
        performClear(false, "chat_sessions", "chat_messages", "characters");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps mean the tracker watches only the three named tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "chat_sessions", "chat_messages", "characters");
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new ChatDatabaseOpenDelegate(this);
    }

    /**
     * RoomDatabase.internalInitInvalidationTracker is protected; the open delegate (chat.schema) calls it through
     * this method on every opened connection.
     */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final CharacterDao characterDao() {
        CharacterDao characterDao;
        // The fast path reads the field without locking; the second null check inside synchronized
        // stops two threads that both saw null from building two instances.
        if (this.characterDaoInstance != null) {
            characterDao = this.characterDaoInstance;
        } else {
            synchronized (this) {
                if (this.characterDaoInstance == null) {
                    this.characterDaoInstance = new CharacterDaoImpl(this);
                }
                // The field is read under the lock, so the value returned is the one stored,
                // whichever thread created it.
                characterDao = this.characterDaoInstance;
            }
        }
        return characterDao;
    }

    @Override
    public final ChatMessageDao chatMessageDao() {
        ChatMessageDaoImpl chatMessageDaoImpl;
        // Same double-checked pattern as characterDao, guarded by the same lock on this database.
        if (this.chatMessageDaoInstance != null) {
            chatMessageDaoImpl = this.chatMessageDaoInstance;
        } else {
            synchronized (this) {
                if (this.chatMessageDaoInstance == null) {
                    this.chatMessageDaoInstance = new ChatMessageDaoImpl(this);
                }
                chatMessageDaoImpl = this.chatMessageDaoInstance;
            }
        }
        return chatMessageDaoImpl;
    }

    @Override
    public final ChatSessionDao chatSessionDao() {
        ChatSessionDaoImpl chatSessionDaoImpl;
        // Same double-checked pattern, sharing the lock with the other two getters.
        if (this.chatSessionDaoInstance != null) {
            chatSessionDaoImpl = this.chatSessionDaoInstance;
        } else {
            synchronized (this) {
                if (this.chatSessionDaoInstance == null) {
                    this.chatSessionDaoInstance = new ChatSessionDaoImpl(this);
                }
                chatSessionDaoImpl = this.chatSessionDaoInstance;
            }
        }
        return chatSessionDaoImpl;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to one shared empty list, so Room expects no type converters for any of
        // them.
        HashMap hashMap = new HashMap();
        Class cls = ChatSessionDao.class;
        List list = Collections.EMPTY_LIST;
        hashMap.put(cls, list);
        hashMap.put(ChatMessageDao.class, list);
        hashMap.put(CharacterDao.class, list);
        return hashMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // A fresh empty set, because no auto-migration specs are declared.
        return new HashSet();
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // The map argument is ignored and an empty list is returned, as there are no
        // auto-migrations.
        return new ArrayList();
    }
}
