/*
 * Implements the chat message DAO by handing each call to Room's DBUtil as a small task object
 * that runs against a SQLite connection. The caller's Continuation is passed through, so every
 * method is a Kotlin suspend function that returns either its result or the coroutine suspension
 * marker. Each query calls performSuspending with isReadOnly true and inTransaction false. Each
 * insert, update and delete uses isReadOnly false and inTransaction true, so one failed write
 * rolls back as a whole. reconcileUserMessageAck alone goes through
 * performInTransactionSuspending, which wraps the interface's default body in one transaction.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.compose.foundation.text.input.internal.d0_2;
import androidx.room.util.DBUtil;

import com.calnonia.yuliyuli.data.db.AppDatabase_Impl;
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity;

import kotlin.coroutines.Continuation;

public final class ChatMessageDaoImpl implements ChatMessageDao {
    /**
     * This is the database every task in this class runs against; it is public so that tasks given
     * this DAO can reach it.
     */
    public final AppDatabase_Impl __db;
    /**
     * The adapter is built with 1 here and with 2 in ChatSessionDaoImpl, and that constant is all
     * that sets the two instances apart.
     */
    public final MultiEntityInsertAdapter __insertAdapterOfChatMessageEntity;

    /**
     * The update adapter is likewise told apart from the session DAO's one only by its constant, 2
     * here and 3 there.
     */
    public final MultiEntityDeleteOrUpdateAdapter __updateAdapterOfChatMessageEntity;

    /**
     * Both adapters are created eagerly, so they exist before any task that receives this DAO can
     * run.
     */
    public ChatMessageDaoImpl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfChatMessageEntity = new MultiEntityInsertAdapter(1);
        this.__updateAdapterOfChatMessageEntity = new MultiEntityDeleteOrUpdateAdapter(2);
    }

    @Override
    public Object insertMessage(final ChatMessageEntity message, final Continuation $completion) {
        // The action receives this DAO and the entity. updateMessage builds the same action class
        // with 1 instead of 0, so that trailing value is the only thing separating the insert call
        // from the update call.
        return DBUtil.performSuspending(__db, false, true, new ChatMessageTransactionAction(this, message, 0), $completion);
    }

    @Override
    public Object getMsgByServerMessageId(final String serverMessageId, final long loginUid,
            final Continuation $completion) {
        // One task class serves seven methods across both DAOs, told apart by the constants 0 to
        // 6. Here loginUid comes first and the id string second, the reverse of this method's own
        // parameter order.
        return DBUtil.performSuspending(__db, true, false, new ChatMessageDaoTask(loginUid, serverMessageId, 0), $completion);
    }

    @Override
    public Object deleteMsgByLocalMsgId(final long localMsgId, final long loginUid,
            final Continuation $completion) {
        // ChatMessageQuery takes loginUid first in every use in both DAOs. loginUid and localMsgId
        // are both long, so a swap here would still compile.
        return DBUtil.performSuspending(__db, false, true, new ChatMessageQuery(loginUid, localMsgId, 0), $completion);
    }

    @Override
    public Object updateMessage(final ChatMessageEntity message, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new ChatMessageTransactionAction(this, message, 1), $completion);
    }

    @Override
    public Object updateLocalMsgByRspStatus(final long localMsgId, final long msgId,
            final int localStatus, final long loginUid, final Continuation $completion) {
        // The arguments are reordered from the signature, with status first and then msgId before
        // localMsgId. msgId, localMsgId and loginUid are all long, so a mix-up compiles silently.
        return DBUtil.performSuspending(__db, false, true, new LocalMessageUpdate(localStatus, msgId, localMsgId, loginUid), $completion);
    }

    @Override
    public Object updateMsgSendTimeByLocalMsgId(final long localMsgId, final long sendTime,
            final long loginUid, final Continuation $completion) {
        // The order is sendTime, loginUid, localMsgId, and all three are long, so it must be
        // matched to the constructor by hand.
        return DBUtil.performSuspending(__db, false, true, new UpdateSendTimeAction(sendTime, loginUid, localMsgId), $completion);
    }

    @Override
    public Object reconcileUserMessageAck(final long id, final long localMsgId,
            final String strLocalMsgId, final int userMsgJsonOrderNo, final long sendTimeSecond,
            final Continuation $completion) {
        // All steps of the default reconcile body commit or roll back together instead of one by
        // one. ChatMessageDao.super can only be named inside a class that implements
        // ChatMessageDao, so the body is reached through the package-private bridge at the end of
        // this class.
        return DBUtil.performInTransactionSuspending(__db, new SuspendChatMessageDaoAction(this, id, localMsgId, strLocalMsgId, userMsgJsonOrderNo, sendTimeSecond), $completion);
    }

    @Override
    public Object getLastMsgBySessionId(final String sessionId, final Continuation $completion) {
        // This overload has no loginUid, and it uses a different task class from the loginUid
        // overload below, so editing one query leaves the other as it was.
        return DBUtil.performSuspending(__db, true, false, new androidx.compose.foundation.ActionDispatcher(sessionId, 7), $completion);
    }

    @Override
    public Object getLastMsgBySessionId(final String sessionId, final long loginUid,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new ChatMessageDaoTask(sessionId, loginUid, 3), $completion);
    }

    @Override
    public Object getPagingMessagesBefore(final String sessionId, final long cursorTime,
            final String cursorId, final long loginUid, final int limit,
            final Continuation $completion) {
        // cursorTime and loginUid are adjacent longs in this constructor, and sessionId and
        // cursorId are adjacent Strings, so a swap within either pair compiles.
        return DBUtil.performSuspending(__db, true, false, new ChatMessagePageQuery(limit, cursorTime, loginUid, sessionId, cursorId), $completion);
    }

    @Override
    public Object getLatestPagingMessages(final String sessionId, final int limit,
            final Continuation $completion) {
        // d0_2 is built with 2 here, 1 in trimOldMessages and 3 in deleteMsgByExtraType. The int
        // passed beside the session id is the limit here.
        return DBUtil.performSuspending(__db, true, false, new d0_2(sessionId, limit, 2), $completion);
    }

    @Override
    public Object getLastChatMsgBySessionId(final String sessionId, final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new androidx.compose.foundation.ActionDispatcher(sessionId, 9), $completion);
    }

    @Override
    public Object getLastLoadingMessage(final String sessionId, final long loginUid,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new ChatMessageDaoTask(sessionId, loginUid, 2), $completion);
    }

    @Override
    public Object markMessagesAsReadUpTo(final String sessionId, final long upTo,
            final Continuation $completion) {
        // This call passes String then long, while markUserMessagesAsReadBefore passes long then
        // String. Both use the same task class, and Java picks the constructor by argument order.
        return DBUtil.performSuspending(__db, false, true, new ChatMessageDaoTask(sessionId, upTo, 4), $completion);
    }

    @Override
    public Object markUserMessagesAsReadBefore(final String sessionId, final long before,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new ChatMessageDaoTask(before, sessionId, 1), $completion);
    }

    @Override
    public Object getMessageCount(final String sessionId, final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new androidx.compose.foundation.ActionDispatcher(sessionId, 8), $completion);
    }

    @Override
    public Object trimOldMessages(final String sessionId, final int keepCount,
            final Continuation $completion) {
        // This runs as one transactional write even if it removes many rows, so a failure part way
        // leaves the session's messages as they were.
        return DBUtil.performSuspending(__db, false, true, new d0_2(sessionId, keepCount, 1), $completion);
    }

    @Override
    public Object getMessagesAfter(final String sessionId, final long cursor, final long loginUid,
            final Continuation $completion) {
        // The first argument is 1 here and 0 in updateContentByMsgId, where the second slot holds
        // content instead of a session id. getMsgById uses a separate three-argument constructor
        // of the same class.
        return DBUtil.performSuspending(__db, true, false, new ChatMessageQuery2(1, sessionId, cursor, loginUid), $completion);
    }

    @Override
    public Object updateContentByMsgId(final long msgId, final long loginUid, final String content,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new ChatMessageQuery2(0, content, msgId, loginUid), $completion);
    }

    @Override
    public Object updateContentAndStatusByMsgId(final long msgId, final long loginUid,
            final String content, final int localStatus, final Continuation $completion) {
        // The two content-and-status updates call different constructors of one action class:
        // (String, int, ...) here and (int, String, ...) in updateMsgLocalStatusAndContentByMsgId.
        return DBUtil.performSuspending(__db, false, true, new UpdateContentAndStatusAction(content, localStatus, msgId, loginUid), $completion);
    }

    @Override
    public Object updateMsgLocalStatusByMsgId(final long msgId, final int localStatus,
            final long loginUid, final Continuation $completion) {
        // This call differs from updateMsgLocalStatusByLocalMsgId only in its second argument, 0
        // here with a msgId and 1 there with a localMsgId.
        return DBUtil.performSuspending(__db, false, true, new UpdateLocalStatusAction(localStatus, 0, msgId, loginUid), $completion);
    }

    @Override
    public Object updateMsgLocalStatusByLocalMsgId(final long localMsgId, final int localStatus,
            final long loginUid, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new UpdateLocalStatusAction(localStatus, 1, localMsgId, loginUid), $completion);
    }

    @Override
    public Object updateMsgLocalStatusAndContentByMsgId(final long msgId, final int localStatus,
            final String content, final long loginUid, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new UpdateContentAndStatusAction(localStatus, content, msgId, loginUid), $completion);
    }

    @Override
    public Object updateMsgFeedbackStatus(final long msgId, final boolean upVoted,
            final boolean downVoted, final long loginUid, final Continuation $completion) {
        // The two boolean flags come last, and swapping them would compile, so keep upVoted before
        // downVoted.
        return DBUtil.performSuspending(__db, false, true, new UpdateUpvoteRespondAction(msgId, loginUid, upVoted, downVoted), $completion);
    }

    @Override
    public Object updateMsgShowAiUpvote(final long msgId, final boolean showAiUpvote,
            final long loginUid, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new ShowAiUpvoteUpdate(msgId, loginUid, showAiUpvote), $completion);
    }

    @Override
    public Object updateLastLoadingMsgTimeout(final String sessionId, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.foundation.ActionDispatcher(sessionId, 5), $completion);
    }

    @Override
    public Object deleteAllByLoginUid(final long loginUid, final Continuation $completion) {
        // This action class is shared with deleteMessageByPrimaryId and several session DAO calls,
        // which differ only by the constant: 6 here, 7 there, and 8 to 11 in ChatSessionDaoImpl.
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.foundation.text.b_2(loginUid, 6), $completion);
    }

    @Override
    public Object deleteAllMsgByCharacterId(final long loginUid, final long characterId,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new ChatMessageQuery(loginUid, characterId, 3), $completion);
    }

    @Override
    public Object deleteAllMsgBySessionId(final String sessionId, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.foundation.ActionDispatcher(sessionId, 6), $completion);
    }

    @Override
    public Object deleteMessageByPrimaryId(final long id, final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new androidx.compose.foundation.text.b_2(id, 7), $completion);
    }

    @Override
    public Object deleteMsgByExtraType(final String sessionId, final int extraType,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new d0_2(sessionId, extraType, 3), $completion);
    }

    @Override
    public Object deleteMsgByMsgId(final long msgId, final long loginUid,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, false, true, new ChatMessageQuery(loginUid, msgId, 4), $completion);
    }

    @Override
    public Object deleteMsgByExtraTypeBeforeOrAt(final String sessionId, final int extraType,
            final long upperBound, final Continuation $completion) {
        // The order is extraType, sessionId, upperBound. The three types differ, so a wrong order
        // here fails to compile.
        return DBUtil.performSuspending(__db, false, true, new DeleteExpiredMessagesAction(extraType, sessionId, upperBound), $completion);
    }

    @Override
    public Object getMsgById(final String sessionId, final long msgId, final long loginUid,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new ChatMessageQuery2(loginUid, msgId, sessionId), $completion);
    }

    @Override
    public Object getMsgByLocalMsgId(final long localMsgId, final long loginUid,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new ChatMessageQuery(loginUid, localMsgId, 2), $completion);
    }

    @Override
    public Object getMsgByMsgId(final long msgId, final long loginUid,
            final Continuation $completion) {
        return DBUtil.performSuspending(__db, true, false, new ChatMessageQuery(loginUid, msgId, 1), $completion);
    }

    /**
     * The interface's own reconcileUserMessageAck body (a default method), which
     * SuspendChatMessageDaoAction runs inside the transaction.
     */
    Object reconcileUserMessageAckDefault(final long id, final long localMsgId,
            final String strLocalMsgId, final int userMsgJsonOrderNo, final long sendTimeSecond,
            final Continuation $completion) {
        // Whatever the default body returns, including the suspension marker, goes straight back
        // to the transaction runner.
        return ChatMessageDao.super.reconcileUserMessageAck(id, localMsgId, strLocalMsgId, userMsgJsonOrderNo, sendTimeSecond, $completion);
    }
}
