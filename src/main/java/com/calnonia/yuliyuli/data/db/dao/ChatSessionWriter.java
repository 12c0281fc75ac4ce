/*
 * Runs one session write on the given SQLite connection, choosing between the session DAO's update
 * and insert adapters by the mode value set at construction.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.sqlite.SQLiteConnection;

import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatSessionWriter implements Function1<SQLiteConnection, Object> {
    public final ChatSessionDaoImpl dao;
    public final ChatSessionEntity session;
    public final int mode; // 0 = update, otherwise insert

    public ChatSessionWriter(ChatSessionDaoImpl dao, ChatSessionEntity session, int mode) {
        this.dao = dao;
        this.session = session;
        this.mode = mode;
    }

    @Override
    public Object invoke(SQLiteConnection conn) {
        switch (mode) {
            case 0:
                // The update adapter's own result is returned unchanged.
                return dao.__updateAdapterOfChatSessionEntity.handle(conn, session);
            default:
                // Every mode other than 0, negatives included, inserts. The insert result is
                // dropped and Unit is returned instead.
                dao.__insertAdapterOfChatSessionEntity.insert(conn, session);
                return Unit.INSTANCE;
        }
    }
}
