/*
 * Supplies the SQL and the bindings for Room's delete-or-update adapter over three tables. It
 * either deletes a character by characterId, or updates every column of a character, chat message
 * or chat session row found by its primary key. kind is fixed at construction and selects both the
 * statement text from createQuery and the binding logic in bind, so each instance serves a single
 * statement. Room prepares the createQuery text and then calls bind with each entity, so the
 * placeholder positions in bind must follow that text's column order exactly. Every update also
 * rewrites the key column from the entity itself.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.calnonia.yuliyuli.data.db.entity.CharacterEntity;
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity;
import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity;

public final class MultiEntityDeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter {
   // 0: delete character, 1: update character, 2: update chat message, otherwise: update chat session
   public final int kind;

   /**
    * kind is final, so bind and createQuery always agree on the same branch for the life of the
    * instance.
    */
   public MultiEntityDeleteOrUpdateAdapter(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final void bind(SQLiteStatement statement, Object entity) {
      switch(this.kind) {
      case 0:
         // The delete has a single placeholder, the primary key characterId.
         statement.bindLong(1, ((CharacterEntity)entity).getCharacterId());
         break;
      case 1:
         CharacterEntity character = (CharacterEntity)entity;
         // characterId is bound twice. Position 1 rewrites the key column in SET, and position 6
         // fills the WHERE clause, so the row matched is the one with the entity's own
         // characterId.
         statement.bindLong(1, character.getCharacterId());
         // A nullable field binds SQL NULL, not text, when its getter returns null. The same
         // pattern repeats for every nullable field below.
         if (character.getNickname() == null) {
            statement.bindNull(2);
         } else {
            statement.bindText(2, character.getNickname());
         }

         if (character.getAvatarUrl() == null) {
            statement.bindNull(3);
         } else {
            statement.bindText(3, character.getAvatarUrl());
         }

         if (character.getBgUrl() == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, character.getBgUrl());
         }

         // Integer fields are widened to long because the statement binds all integers through
         // bindLong.
         statement.bindLong(5, (long)character.getStatus());
         statement.bindLong(6, character.getCharacterId());
         break;
      case 2:
         ChatMessageEntity message = (ChatMessageEntity)entity;
         // The message id fills position 1 here and position 48 for WHERE id = ?.
         statement.bindLong(1, message.getId());
         statement.bindLong(2, message.getLoginUid());
         if (message.getRequestId() == null) {
            statement.bindNull(3);
         } else {
            statement.bindLong(3, message.getRequestId());
         }

         if (message.getMsgId() == null) {
            statement.bindNull(4);
         } else {
            statement.bindLong(4, message.getMsgId());
         }

         if (message.getStrMsgId() == null) {
            statement.bindNull(5);
         } else {
            statement.bindText(5, message.getStrMsgId());
         }

         if (message.getLocalMsgId() == null) {
            statement.bindNull(6);
         } else {
            statement.bindLong(6, message.getLocalMsgId());
         }

         statement.bindLong(7, message.getUserId());
         statement.bindLong(8, message.getCharacterId());
         if (message.getSessionId() == null) {
            statement.bindNull(9);
         } else {
            statement.bindText(9, message.getSessionId());
         }

         if (message.getContent() == null) {
            statement.bindNull(10);
         } else {
            statement.bindText(10, message.getContent());
         }

         // sendTime is bound without a null check, unlike createTime just below, which may be
         // null.
         statement.bindLong(11, message.getSendTime());
         if (message.getCreateTime() == null) {
            statement.bindNull(12);
         } else {
            statement.bindLong(12, message.getCreateTime());
         }

         // Booleans are stored as 1 or 0 because SQLite has no separate boolean type.
         statement.bindLong(13, (long)(message.isRead() ? 1 : 0));
         if (message.getReadAt() == null) {
            statement.bindNull(14);
         } else {
            statement.bindLong(14, message.getReadAt());
         }

         statement.bindLong(15, (long)(message.getUpvote() ? 1 : 0));
         statement.bindLong(16, (long)(message.getRespond() ? 1 : 0));
         statement.bindLong(17, (long)message.getMsgType());
         statement.bindLong(18, (long)message.getMsgSubtype());
         statement.bindLong(19, (long)message.getDirect());
         statement.bindLong(20, (long)message.getSenderType());
         if (message.getSenderId() == null) {
            statement.bindNull(21);
         } else {
            statement.bindLong(21, message.getSenderId());
         }

         if (message.getSenderName() == null) {
            statement.bindNull(22);
         } else {
            statement.bindText(22, message.getSenderName());
         }

         if (message.getRelationId() == null) {
            statement.bindNull(23);
         } else {
            statement.bindLong(23, message.getRelationId());
         }

         statement.bindLong(24, (long)message.getStatus());
         // isStreaming is bound as its numeric value directly, not mapped from a boolean.
         // DeleteExpiredMessagesAction skips only the rows where this value equals 1.
         statement.bindLong(25, (long)message.isStreaming());
         if (message.getQuoteMsgId() == null) {
            statement.bindNull(26);
         } else {
            statement.bindLong(26, message.getQuoteMsgId());
         }

         if (message.getQuoteMsgType() == null) {
            statement.bindNull(27);
         } else {
            statement.bindLong(27, (long)message.getQuoteMsgType());
         }

         if (message.getQuoteMsgSubtype() == null) {
            statement.bindNull(28);
         } else {
            statement.bindLong(28, (long)message.getQuoteMsgSubtype());
         }

         if (message.getQuoteSnapshot() == null) {
            statement.bindNull(29);
         } else {
            statement.bindText(29, message.getQuoteSnapshot());
         }

         if (message.getQuoteSender() == null) {
            statement.bindNull(30);
         } else {
            statement.bindText(30, message.getQuoteSender());
         }

         // A nullable Boolean keeps three states: null binds NULL, true binds 1 and false binds 0.
         // This keeps an unknown value distinct from false in the column.
         Integer quoteDeleted;
         if (message.isQuoteDeleted() == null) {
            quoteDeleted = null;
         } else {
            quoteDeleted = message.isQuoteDeleted() ? 1 : 0;
         }

         if (quoteDeleted == null) {
            statement.bindNull(31);
         } else {
            statement.bindLong(31, (long)quoteDeleted);
         }

         if (message.getMentionCharacterIds() == null) {
            statement.bindNull(32);
         } else {
            statement.bindText(32, message.getMentionCharacterIds());
         }

         if (message.getAiBatchId() == null) {
            statement.bindNull(33);
         } else {
            statement.bindLong(33, message.getAiBatchId());
         }

         if (message.getAiBatchIndex() == null) {
            statement.bindNull(34);
         } else {
            statement.bindLong(34, (long)message.getAiBatchIndex());
         }

         if (message.getAiBatchTotal() == null) {
            statement.bindNull(35);
         } else {
            statement.bindLong(35, (long)message.getAiBatchTotal());
         }

         // isSummarized uses the same three-state mapping as isQuoteDeleted.
         Integer summarized;
         if (message.isSummarized() == null) {
            summarized = null;
         } else {
            summarized = message.isSummarized() ? 1 : 0;
         }

         if (summarized == null) {
            statement.bindNull(36);
         } else {
            statement.bindLong(36, (long)summarized);
         }

         if (message.getExtraType() == null) {
            statement.bindNull(37);
         } else {
            statement.bindLong(37, (long)message.getExtraType());
         }

         if (message.getDelayBeforeDisplay() == null) {
            statement.bindNull(38);
         } else {
            statement.bindLong(38, message.getDelayBeforeDisplay());
         }

         if (message.getFailReason() == null) {
            statement.bindNull(39);
         } else {
            statement.bindText(39, message.getFailReason());
         }

         if (message.getTotalMsgCount() == null) {
            statement.bindNull(40);
         } else {
            statement.bindLong(40, (long)message.getTotalMsgCount());
         }

         if (message.getReplyCharacterIds() == null) {
            statement.bindNull(41);
         } else {
            statement.bindText(41, message.getReplyCharacterIds());
         }

         if (message.getDislikeReason() == null) {
            statement.bindNull(42);
         } else {
            statement.bindText(42, message.getDislikeReason());
         }

         if (message.getDynamicId() == null) {
            statement.bindNull(43);
         } else {
            statement.bindText(43, message.getDynamicId());
         }

         if (message.getStrReqMsgId() == null) {
            statement.bindNull(44);
         } else {
            statement.bindText(44, message.getStrReqMsgId());
         }

         if (message.getStrLocalMsgId() == null) {
            statement.bindNull(45);
         } else {
            statement.bindText(45, message.getStrLocalMsgId());
         }

         // localStatus is non-null. UpdateLocalStatusAction and UpdateContentAndStatusAction also
         // write this column on their own.
         statement.bindLong(46, (long)message.getLocalStatus());
         statement.bindLong(47, (long)(message.getShowAiUpvote() ? 1 : 0));
         // Position 48 is the WHERE id = ? key. It equals position 1, so the update targets the
         // row with the entity's own id, and the id column is rewritten with the same value.
         statement.bindLong(48, message.getId());
         break;
      default:
         // Any kind other than 0, 1 or 2 reaches this branch and casts the entity to
         // ChatSessionEntity.
         ChatSessionEntity session = (ChatSessionEntity)entity;
         // sessionId fills both position 1 in SET and position 16 in WHERE.
         if (session.getSessionId() == null) {
            statement.bindNull(1);
         } else {
            statement.bindText(1, session.getSessionId());
         }

         statement.bindLong(2, session.getLoginUid());
         statement.bindLong(3, session.getCharacterId());
         statement.bindLong(4, session.getCreateTime());
         statement.bindLong(5, (long)session.getUnreadCount());
         statement.bindLong(6, (long)session.getSessionType());
         if (session.getLatestMessageId() == null) {
            statement.bindNull(7);
         } else {
            statement.bindLong(7, session.getLatestMessageId());
         }

         if (session.getLatestMessageContent() == null) {
            statement.bindNull(8);
         } else {
            statement.bindText(8, session.getLatestMessageContent());
         }

         if (session.getLatestMessageSendTime() == null) {
            statement.bindNull(9);
         } else {
            statement.bindLong(9, session.getLatestMessageSendTime());
         }

         if (session.getLatestMessageType() == null) {
            statement.bindNull(10);
         } else {
            statement.bindLong(10, (long)session.getLatestMessageType());
         }

         if (session.getLatestMessageSubtype() == null) {
            statement.bindNull(11);
         } else {
            statement.bindLong(11, (long)session.getLatestMessageSubtype());
         }

         if (session.getLastSyncedMsgId() == null) {
            statement.bindNull(12);
         } else {
            statement.bindLong(12, session.getLastSyncedMsgId());
         }

         if (session.getCharacterName() == null) {
            statement.bindNull(13);
         } else {
            statement.bindText(13, session.getCharacterName());
         }

         if (session.getCharacterAvatarUrl() == null) {
            statement.bindNull(14);
         } else {
            statement.bindText(14, session.getCharacterAvatarUrl());
         }

         if (session.getBackgroundImageUrl() == null) {
            statement.bindNull(15);
         } else {
            statement.bindText(15, session.getBackgroundImageUrl());
         }

         // sessionId is read again for the WHERE key. If it is null, NULL is bound, and sessionId
         // = NULL matches no row, so nothing is updated.
         if (session.getSessionId() == null) {
            statement.bindNull(16);
         } else {
            statement.bindText(16, session.getSessionId());
         }
      }

   }

   @Override
   public final String createQuery() {
      switch(this.kind) {
      case 0:
         return "DELETE FROM `characters` WHERE `characterId` = ?";
      case 1:
         // There are six placeholders, five SET columns followed by the WHERE key, matching
         // positions 1 to 6 in bind.
         return "UPDATE OR ABORT `characters` SET `characterId` = ?,`nickname` = ?,`avatarUrl` = ?,`bgUrl` = ?,`status` = ? WHERE `characterId` = ?";
      case 2:
         // The 47 SET columns, id through showAiUpvote, plus the WHERE id give the 48 positions
         // bound in bind.
         return "UPDATE OR ABORT `chat_messages` SET `id` = ?,`loginUid` = ?,`requestId` = ?,`msgId` = ?,`strMsgId` = ?,`localMsgId` = ?,`userId` = ?,`characterId` = ?,`sessionId` = ?,`content` = ?,`sendTime` = ?,`createTime` = ?,`isRead` = ?,`readAt` = ?,`upvote` = ?,`respond` = ?,`msgType` = ?,`msgSubtype` = ?,`direct` = ?,`senderType` = ?,`senderId` = ?,`senderName` = ?,`relationId` = ?,`status` = ?,`isStreaming` = ?,`quoteMsgId` = ?,`quoteMsgType` = ?,`quoteMsgSubtype` = ?,`quoteSnapshot` = ?,`quoteSender` = ?,`isQuoteDeleted` = ?,`mentionCharacterIds` = ?,`aiBatchId` = ?,`aiBatchIndex` = ?,`aiBatchTotal` = ?,`isSummarized` = ?,`extraType` = ?,`delayBeforeDisplay` = ?,`failReason` = ?,`totalMsgCount` = ?,`replyCharacterIds` = ?,`dislikeReason` = ?,`dynamicId` = ?,`strReqMsgId` = ?,`strLocalMsgId` = ?,`localStatus` = ?,`showAiUpvote` = ? WHERE `id` = ?";
      default:
         // The 15 SET columns plus WHERE sessionId give the 16 positions bound in bind.
         return "UPDATE OR ABORT `chat_sessions` SET `sessionId` = ?,`loginUid` = ?,`characterId` = ?,`createTime` = ?,`unreadCount` = ?,`sessionType` = ?,`latestMessageId` = ?,`latestMessageContent` = ?,`latestMessageSendTime` = ?,`latestMessageType` = ?,`latestMessageSubtype` = ?,`lastSyncedMsgId` = ?,`characterName` = ?,`characterAvatarUrl` = ?,`backgroundImageUrl` = ? WHERE `sessionId` = ?";
      }
   }
}
