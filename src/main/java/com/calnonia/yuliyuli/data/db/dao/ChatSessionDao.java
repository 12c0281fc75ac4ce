package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * 聊天会话数据访问对象
 */
@Dao
public interface ChatSessionDao {

    /**
     * 插入会话
     */
    @Insert(onConflict = 1)
    Object insertSession(ChatSessionEntity chatSessionEntity, Continuation<? super Unit> continuation);

    /**
     * 更新会话
     */
    @Update
    Object updateSession(ChatSessionEntity chatSessionEntity, Continuation<? super Unit> continuation);

    /**
     * 根据会话ID获取会话
     */
    @Query("SELECT * FROM chat_sessions WHERE sessionId = :sessionId")
    Object getSessionById(String sessionId, Continuation<? super ChatSessionEntity> continuation);

    /**
     * 获取会话背景图URL
     */
    @Query("SELECT backgroundImageUrl FROM chat_sessions WHERE sessionId = :sessionId")
    Object getSessionBackgroundUrl(String sessionId, Continuation<? super String> continuation);

    /**
     * 更新会话背景图
     */
    @Query("UPDATE chat_sessions SET backgroundImageUrl = :url WHERE sessionId = :sessionId")
    Object updateSessionBackgroundUrl(String sessionId, String url, Continuation<? super Unit> continuation);

    /**
     * 根据用户ID和人设ID获取会话
     */
    @Query("SELECT * FROM chat_sessions WHERE characterId = :characterId AND loginUid = :loginUid")
    Object getSessionByCharacterId(long characterId, long loginUid, Continuation<? super ChatSessionEntity> continuation);

    /**
     * 确保会话存在（避免覆盖已存在的数据）
     */
    @Query("\n        INSERT OR IGNORE INTO chat_sessions(sessionId, loginUid, characterId, createTime, unreadCount, sessionType)\n        VALUES(:sessionId, :loginUid, 0, 0, 0, 0)\n    ")
    Object ensureSessionExists(String sessionId, long loginUid, Continuation<? super Unit> continuation);

    /**
     * 获取当前用户的所有会话
     */
    @Query("\n        SELECT * FROM chat_sessions \n        WHERE loginUid = :loginUid\n        ORDER BY \n            CASE WHEN sessionType = 0 THEN 0 ELSE 1 END,\n            CASE \n                WHEN latestMessageSendTime > 0 THEN latestMessageSendTime \n                ELSE createTime \n            END DESC\n    ")
    Flow<List<ChatSessionEntity>> getAllSessionsOrderByUpdateTime(long loginUid);

    /**
     * 删除当前用户下的所有会话
     */
    @Query("DELETE FROM chat_sessions WHERE loginUid = :loginUid")
    Object deleteAllByLoginUid(long loginUid, Continuation<? super Unit> continuation);

    /**
     * 更新同步进度
     */
    @Query("UPDATE chat_sessions SET lastSyncedMsgId = :lastSyncedMsgId WHERE sessionId = :sessionId")
    Object updateSessionLastSyncedMsgId(String sessionId, long lastSyncedMsgId, Continuation<? super Unit> continuation);

    /**
     * 标记单个会话已读
     */
    @Query("UPDATE chat_sessions SET unreadCount = 0 WHERE sessionId = :sessionId")
    Object markSessionAsRead(String sessionId, Continuation<? super Unit> continuation);

    /**
     * 标记多个会话已读
     */
    @Query("UPDATE chat_sessions SET unreadCount = 0 WHERE sessionId IN (:sessionIds)")
    Object markSessionsAsRead(List<String> sessionIds, Continuation<? super Unit> continuation);

    /**
     * 标记全部会话已读
     */
    @Query("UPDATE chat_sessions SET unreadCount = 0 WHERE loginUid = :loginUid")
    Object markAllSessionAsRead(long loginUid, Continuation<? super Unit> continuation);

    /**
     * 获取最近的普通会话
     */
    @Query("\n        SELECT * FROM chat_sessions\n        WHERE loginUid = :loginUid AND sessionType != 0\n        ORDER BY\n            CASE\n                WHEN latestMessageSendTime > 0 THEN latestMessageSendTime\n                ELSE createTime\n            END DESC\n        LIMIT 1\n    ")
    Flow<ChatSessionEntity> getLatestSession(long loginUid);

    /**
     * 删除指定人设的所有会话
     */
    @Query("DELETE FROM chat_sessions WHERE characterId = :characterId AND loginUid = :loginUid")
    Object deleteAllSessionsByCharacterId(long characterId, long loginUid, Continuation<? super Unit> continuation);

    /**
     * 删除单个会话
     */
    @Query("DELETE FROM chat_sessions WHERE sessionId = :sessionId")
    Object deleteSessionById(String sessionId, Continuation<? super Unit> continuation);
}
