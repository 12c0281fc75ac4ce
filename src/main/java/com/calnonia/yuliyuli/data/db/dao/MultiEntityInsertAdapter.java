/*
 * Writes three kinds of rows (characters, chat messages and chat sessions) through one Room insert
 * adapter whose integer kind, fixed at construction, picks both the SQL text and the binding code.
 * Room calls createQuery to prepare an INSERT OR REPLACE statement and then calls bind once per
 * object, filling the placeholders by 1-based position. For each kind, the column order in
 * createQuery and the bind indexes in bind must match exactly, so a column added to one must be
 * added to the other at the same position.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.EntityInsertAdapter;

import com.calnonia.yuliyuli.data.db.entity.CharacterEntity;
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity;
import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity;

import androidx.sqlite.SQLiteStatement;

/** Room insert adapter shared by several DAOs; entityKind selects the entity:
 * 0 = CharacterEntity, 1 = ChatMessageEntity, anything else = ChatSessionEntity. */
public final class MultiEntityInsertAdapter extends EntityInsertAdapter {
   /**
    * Set once and never changed, so every statement from this adapter targets the same table; 0
    * and 1 are special-cased and every other value, such as 2 or -1, falls through to the session
    * branch.
    */
   public final int entityKind;

   public MultiEntityInsertAdapter(int kind) { this.entityKind = kind; }

   /**
    * Each branch casts value to the entity its kind expects, so passing a different entity type
    * fails with ClassCastException before anything is bound.
    */
   @Override
   public final void bind(SQLiteStatement stmt, Object value) {
      switch (entityKind) {
         // Session row with 15 columns, index 1 to 15 in the order of the chat_sessions column
         // list. Nullable getters are tested first because bindLong takes a primitive long, and
         // unboxing a null Long would throw NullPointerException; a null is written as SQL NULL
         // instead.
         default: {
            final ChatSessionEntity _entity = (ChatSessionEntity) value;
            if (_entity.getSessionId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindText(1, _entity.getSessionId());
            }
            // loginUid through sessionType are bound without a null check, so their getters are
            // treated as never yielding null.
            stmt.bindLong(2, _entity.getLoginUid());
            stmt.bindLong(3, _entity.getCharacterId());
            stmt.bindLong(4, _entity.getCreateTime());
            stmt.bindLong(5, _entity.getUnreadCount());
            stmt.bindLong(6, _entity.getSessionType());
            if (_entity.getLatestMessageId() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindLong(7, _entity.getLatestMessageId());
            }
            if (_entity.getLatestMessageContent() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindText(8, _entity.getLatestMessageContent());
            }
            if (_entity.getLatestMessageSendTime() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindLong(9, _entity.getLatestMessageSendTime());
            }
            if (_entity.getLatestMessageType() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindLong(10, _entity.getLatestMessageType());
            }
            if (_entity.getLatestMessageSubtype() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindLong(11, _entity.getLatestMessageSubtype());
            }
            if (_entity.getLastSyncedMsgId() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindLong(12, _entity.getLastSyncedMsgId());
            }
            // The character name and avatar are written into the session row itself, so a session
            // row carries its own copy of these values.
            if (_entity.getCharacterName() == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindText(13, _entity.getCharacterName());
            }
            if (_entity.getCharacterAvatarUrl() == null) {
               stmt.bindNull(14);
            } else {
               stmt.bindText(14, _entity.getCharacterAvatarUrl());
            }
            if (_entity.getBackgroundImageUrl() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindText(15, _entity.getBackgroundImageUrl());
            }
            break;
         }
         // Message row with 47 columns, index 1 to 47 in the order of the chat_messages column
         // list.
         case 1: {
            final ChatMessageEntity _entity = (ChatMessageEntity) value;
            // The id is bound as is, even when 0; the SQL wraps this first placeholder in nullif
            // so that 0 can be stored as NULL.
            stmt.bindLong(1, _entity.getId());
            stmt.bindLong(2, _entity.getLoginUid());
            if (_entity.getRequestId() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindLong(3, _entity.getRequestId());
            }
            if (_entity.getMsgId() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindLong(4, _entity.getMsgId());
            }
            if (_entity.getStrMsgId() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindText(5, _entity.getStrMsgId());
            }
            if (_entity.getLocalMsgId() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindLong(6, _entity.getLocalMsgId());
            }
            stmt.bindLong(7, _entity.getUserId());
            stmt.bindLong(8, _entity.getCharacterId());
            if (_entity.getSessionId() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindText(9, _entity.getSessionId());
            }
            if (_entity.getContent() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindText(10, _entity.getContent());
            }
            stmt.bindLong(11, _entity.getSendTime());
            if (_entity.getCreateTime() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindLong(12, _entity.getCreateTime());
            }
            // Non-null booleans become integers, true as 1 and false as 0.
            stmt.bindLong(13, _entity.isRead() ? 1L : 0L);
            if (_entity.getReadAt() == null) {
               stmt.bindNull(14);
            } else {
               stmt.bindLong(14, _entity.getReadAt());
            }
            stmt.bindLong(15, _entity.getUpvote() ? 1L : 0L);
            stmt.bindLong(16, _entity.getRespond() ? 1L : 0L);
            stmt.bindLong(17, _entity.getMsgType());
            stmt.bindLong(18, _entity.getMsgSubtype());
            stmt.bindLong(19, _entity.getDirect());
            stmt.bindLong(20, _entity.getSenderType());
            if (_entity.getSenderId() == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindLong(21, _entity.getSenderId());
            }
            if (_entity.getSenderName() == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindText(22, _entity.getSenderName());
            }
            if (_entity.getRelationId() == null) {
               stmt.bindNull(23);
            } else {
               stmt.bindLong(23, _entity.getRelationId());
            }
            stmt.bindLong(24, _entity.getStatus());
            // isStreaming is bound as a number directly, with no boolean-to-0/1 conversion like
            // the neighbouring flag columns.
            stmt.bindLong(25, _entity.isStreaming());
            if (_entity.getQuoteMsgId() == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindLong(26, _entity.getQuoteMsgId());
            }
            if (_entity.getQuoteMsgType() == null) {
               stmt.bindNull(27);
            } else {
               stmt.bindLong(27, _entity.getQuoteMsgType());
            }
            if (_entity.getQuoteMsgSubtype() == null) {
               stmt.bindNull(28);
            } else {
               stmt.bindLong(28, _entity.getQuoteMsgSubtype());
            }
            if (_entity.getQuoteSnapshot() == null) {
               stmt.bindNull(29);
            } else {
               stmt.bindText(29, _entity.getQuoteSnapshot());
            }
            if (_entity.getQuoteSender() == null) {
               stmt.bindNull(30);
            } else {
               stmt.bindText(30, _entity.getQuoteSender());
            }
            // A nullable Boolean needs three outcomes: null gives SQL NULL, TRUE gives 1 and FALSE
            // gives 0. Checking for null first keeps the ternary from unboxing a null.
            final Integer _tmp = _entity.isQuoteDeleted() == null ? null : (_entity.isQuoteDeleted() ? 1 : 0);
            if (_tmp == null) {
               stmt.bindNull(31);
            } else {
               stmt.bindLong(31, _tmp);
            }
            if (_entity.getMentionCharacterIds() == null) {
               stmt.bindNull(32);
            } else {
               stmt.bindText(32, _entity.getMentionCharacterIds());
            }
            if (_entity.getAiBatchId() == null) {
               stmt.bindNull(33);
            } else {
               stmt.bindLong(33, _entity.getAiBatchId());
            }
            if (_entity.getAiBatchIndex() == null) {
               stmt.bindNull(34);
            } else {
               stmt.bindLong(34, _entity.getAiBatchIndex());
            }
            if (_entity.getAiBatchTotal() == null) {
               stmt.bindNull(35);
            } else {
               stmt.bindLong(35, _entity.getAiBatchTotal());
            }
            // Same three-way mapping as isQuoteDeleted, for the summarized flag at index 36.
            final Integer _tmp_1 = _entity.isSummarized() == null ? null : (_entity.isSummarized() ? 1 : 0);
            if (_tmp_1 == null) {
               stmt.bindNull(36);
            } else {
               stmt.bindLong(36, _tmp_1);
            }
            if (_entity.getExtraType() == null) {
               stmt.bindNull(37);
            } else {
               stmt.bindLong(37, _entity.getExtraType());
            }
            if (_entity.getDelayBeforeDisplay() == null) {
               stmt.bindNull(38);
            } else {
               stmt.bindLong(38, _entity.getDelayBeforeDisplay());
            }
            if (_entity.getFailReason() == null) {
               stmt.bindNull(39);
            } else {
               stmt.bindText(39, _entity.getFailReason());
            }
            if (_entity.getTotalMsgCount() == null) {
               stmt.bindNull(40);
            } else {
               stmt.bindLong(40, _entity.getTotalMsgCount());
            }
            if (_entity.getReplyCharacterIds() == null) {
               stmt.bindNull(41);
            } else {
               stmt.bindText(41, _entity.getReplyCharacterIds());
            }
            if (_entity.getDislikeReason() == null) {
               stmt.bindNull(42);
            } else {
               stmt.bindText(42, _entity.getDislikeReason());
            }
            if (_entity.getDynamicId() == null) {
               stmt.bindNull(43);
            } else {
               stmt.bindText(43, _entity.getDynamicId());
            }
            if (_entity.getStrReqMsgId() == null) {
               stmt.bindNull(44);
            } else {
               stmt.bindText(44, _entity.getStrReqMsgId());
            }
            if (_entity.getStrLocalMsgId() == null) {
               stmt.bindNull(45);
            } else {
               stmt.bindText(45, _entity.getStrLocalMsgId());
            }
            // localStatus and showAiUpvote are the last two columns; showAiUpvote is stored as 1
            // or 0.
            stmt.bindLong(46, _entity.getLocalStatus());
            stmt.bindLong(47, _entity.getShowAiUpvote() ? 1L : 0L);
            break;
         }
         // Character row: characterId, nickname, avatar, background URL and status, at indexes 1
         // to 5.
         case 0: {
            final CharacterEntity _entity = (CharacterEntity) value;
            stmt.bindLong(1, _entity.getCharacterId());
            if (_entity.getNickname() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindText(2, _entity.getNickname());
            }
            if (_entity.getAvatarUrl() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindText(3, _entity.getAvatarUrl());
            }
            if (_entity.getBgUrl() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindText(4, _entity.getBgUrl());
            }
            stmt.bindLong(5, _entity.getStatus());
            break;
         }
      }
   }

   /**
    * Must return the SQL for the same kind that bind handles, since bind fills placeholders purely
    * by position.
    */
   @Override
   public final String createQuery() {
      switch (entityKind) {
         default:
            // With OR REPLACE, SQLite deletes any row that conflicts on a unique or primary key
            // and inserts the new one, so saving a session again overwrites the earlier row.
            return "INSERT OR REPLACE INTO `chat_sessions` (`sessionId`,`loginUid`,`characterId`,`createTime`,`unreadCount`,`sessionType`,`latestMessageId`,`latestMessageContent`,`latestMessageSendTime`,`latestMessageType`,`latestMessageSubtype`,`lastSyncedMsgId`,`characterName`,`characterAvatarUrl`,`backgroundImageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         case 1:
            // nullif(?, 0) makes an id of 0 be stored as NULL, so a message not yet given an id
            // can be inserted without using 0 as its key. If the column is an INTEGER PRIMARY KEY,
            // SQLite then assigns a new rowid. Any nonzero id is stored as given and replaces the
            // row that already has that id.
            return "INSERT OR REPLACE INTO `chat_messages` (`id`,`loginUid`,`requestId`,`msgId`,`strMsgId`,`localMsgId`,`userId`,`characterId`,`sessionId`,`content`,`sendTime`,`createTime`,`isRead`,`readAt`,`upvote`,`respond`,`msgType`,`msgSubtype`,`direct`,`senderType`,`senderId`,`senderName`,`relationId`,`status`,`isStreaming`,`quoteMsgId`,`quoteMsgType`,`quoteMsgSubtype`,`quoteSnapshot`,`quoteSender`,`isQuoteDeleted`,`mentionCharacterIds`,`aiBatchId`,`aiBatchIndex`,`aiBatchTotal`,`isSummarized`,`extraType`,`delayBeforeDisplay`,`failReason`,`totalMsgCount`,`replyCharacterIds`,`dislikeReason`,`dynamicId`,`strReqMsgId`,`strLocalMsgId`,`localStatus`,`showAiUpvote`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         case 0:
            // Character rows are replaced the same way, so storing a character whose characterId
            // already exists overwrites the previous nickname, URLs and status.
            return "INSERT OR REPLACE INTO `characters` (`characterId`,`nickname`,`avatarUrl`,`bgUrl`,`status`) VALUES (?,?,?,?,?)";
      }
   }
}
