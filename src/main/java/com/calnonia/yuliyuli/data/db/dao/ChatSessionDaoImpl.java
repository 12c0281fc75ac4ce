/*
 * Implements the chat session DAO in the same way as the message DAO: each method hands Room's
 * DBUtil a task object and the caller's Continuation. Reads are read-only calls outside a
 * transaction, and writes are writable calls inside one. getLatestSession and
 * getAllSessionsOrderByUpdateTime instead return Flows from FlowUtil.createFlow, which re-run
 * their task whenever the chat_sessions table is invalidated, so writes to that table make them
 * emit again. markSessionsAsRead builds its SQL at call time because the number of ids varies.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.calnonia.yuliyuli.data.db.AppDatabase_Impl;
import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ChatSessionDaoImpl implements ChatSessionDao {
    public final AppDatabase_Impl __db;
    public final MultiEntityInsertAdapter __insertAdapterOfChatSessionEntity;

    public final MultiEntityDeleteOrUpdateAdapter __updateAdapterOfChatSessionEntity;

    public ChatSessionDaoImpl(final AppDatabase_Impl __db) {
        this.__db = __db;
        // The constants are 2 and 3 here, against 1 and 2 in ChatMessageDaoImpl. ChatSessionWriter
        // reaches both adapters through this DAO's public fields.
        this.__insertAdapterOfChatSessionEntity = new MultiEntityInsertAdapter(2);
        this.__updateAdapterOfChatSessionEntity = new MultiEntityDeleteOrUpdateAdapter(3);
    }

    @Override
    public Object insertSession(final ChatSessionEntity session, final Continuation $completion) {
        // ChatSessionWriter inserts for any mode other than 0, so 1 here means insert.
        return DBUtil.performSuspending(__db, false, true, new ChatSessionWriter(this, session, 1), $completion);
    }

    @Override
    public Object updateSession(final ChatSessionEntity session, final Continuation $completion) {
        // Mode 0 sends the entity to the update adapter and returns that adapter's result.
        return DBUtil.performSuspending(__db, false, true, new ChatSessionWriter(this, session, 0), $completion);
    }

    @Override
    public Object updateSessionLastSyncedMsgId(final String sessionId, final long lastSyncedMsgId,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new ChatMessageDaoTask(lastSyncedMsgId, sessionId, 5), $completion);
    }

    @Override
    public Object markAllSessionAsRead(final long loginUid, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.foundation.text.b_2(loginUid, 8), $completion);
    }

    @Override
    public Object markSessionAsRead(final String sessionId, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.foundation.ActionDispatcher(sessionId, 13), $completion);
    }

    @Override
    public Object updateSessionBackgroundUrl(final String sessionId, final String backgroundUrl,
            final Continuation $completion) {
        // font.b_2 takes its constant first: 7 with the URL and session id here, and 6 with the
        // SQL and id list in markSessionsAsRead.
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.ui.text.font.b_2(7, backgroundUrl, sessionId), $completion);
    }

    @Override
    public Object ensureSessionExists(final String sessionId, final long loginUid,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new ChatMessageDaoTask(sessionId, loginUid, 6), $completion);
    }

    @Override
    public Object getSessionById(final String sessionId, final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new androidx.compose.foundation.ActionDispatcher(sessionId, 12), $completion);
    }

    @Override
    public Object getSessionByCharacterId(final long loginUid, final long characterId,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new ChatMessageQuery(loginUid, characterId, 5), $completion);
    }

    @Override
    public Object getSessionBackgroundUrl(final String sessionId, final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new androidx.compose.foundation.ActionDispatcher(sessionId, 10), $completion);
    }

    @Override
    public Object deleteSessionById(final String sessionId, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.foundation.ActionDispatcher(sessionId, 11), $completion);
    }

    @Override
    public Flow getLatestSession(final long loginUid) {
        // inTransaction is false and the table array names only chat_sessions, so changes to other
        // tables do not re-run this query.
        return FlowUtil.createFlow(__db, false, new String[] {"chat_sessions"}, new androidx.compose.foundation.text.b_2(loginUid, 9));
    }

    @Override
    public Object deleteAllSessionsByCharacterId(final long loginUid, final long characterId,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new ChatMessageQuery(loginUid, characterId, 6), $completion);
    }

    @Override
    public Object deleteAllByLoginUid(final long loginUid, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.foundation.text.b_2(loginUid, 11), $completion);
    }

    @Override
    public Flow getAllSessionsOrderByUpdateTime(final long loginUid) {
        // The table list is the same as in getLatestSession, and only the constant differs, 10
        // here against 9 there.
        return FlowUtil.createFlow(__db, false, new String[] {"chat_sessions"}, new androidx.compose.foundation.text.b_2(loginUid, 10));
    }

    @Override
    public Object markSessionsAsRead(final List sessionIds, final Continuation $completion) {
        // Each id is bound to its own placeholder instead of being written into the SQL text.
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE chat_sessions SET unreadCount = 0 WHERE sessionId IN (");
        final int _inputSize = sessionIds.size();
        // For three ids the statement ends in "IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The task receives the finished SQL together with the same list, so it must bind exactly
        // sessionIds.size() values, in list order, to fill the placeholders.
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.ui.text.font.b_2(6, _sql, sessionIds), $completion);
    }
}
