/*
 * Maps an integer kind to one SQL operation against the chat_sessions, chat_messages or characters
 * tables, run on a SQLiteConnection that the caller passes in as the single function argument.
 * Each operation prepares its own statement and binds targetId to its one placeholder. It then
 * steps the statement, reads rows into entity objects through column indices looked up by name,
 * and closes the statement in a finally block. No state is kept between calls apart from the two
 * constructor values, so one instance can be invoked repeatedly and each call runs its statement
 * again. The caller supplies the connection; the class opens none itself.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.graphics.Color
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows


import com.calnonia.yuliyuli.data.db.entity.CharacterEntity
import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity



import androidx.sqlite.SQLiteConnection

/**
 * Bundles the bound key and the operation selector. targetId is read as a character id for kind 5,
 * as a message id for kind 7, and as a loginUid for kinds 6, 8, 9, 10 and 11.
 */
class b_2(
    val targetId: Long,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * A p0 of the wrong type throws ClassCastException at the cast.
     */
    override operator fun invoke(p0: Any?): Any? {
        // Only kinds 5 through 11 are handled; any other value, such as 0 or 12, throws
        // IllegalArgumentException before the connection is touched. For example, b_2(42, 8)
        // invoked with a connection clears unread counts for loginUid 42 and returns the
        // changed-row count boxed as Any?, while kinds 6, 7 and 11 return Unit.
        return when (kind) {
            11 -> clearSessionsForUser(p0 as SQLiteConnection)
            10 -> queryAllSessions(p0 as SQLiteConnection)
            9 -> querySessionWithMessages(p0 as SQLiteConnection)
            8 -> resetUnreadCount(p0 as SQLiteConnection)
            7 -> deleteMessageById(p0 as SQLiteConnection)
            6 -> deleteAllMessagesForUser(p0 as SQLiteConnection)
            5 -> queryCharacterOrNull(p0 as SQLiteConnection)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    /**
     * Returns the character whose characterId equals targetId, or null when no row matches.
     */
    private fun queryCharacterOrNull(connection: SQLiteConnection): CharacterEntity? {
        val sql = "SELECT * FROM characters WHERE characterId = ?"
        val statement = connection.prepare(sql)

        return try {
            statement.bindLong(1, targetId)

            // Indices are resolved once, before stepping, so a column missing from the result set
            // throws here rather than while a row is being read.
            val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
            val nicknameIndex = getColumnIndexOrThrow(statement, "nickname")
            val avatarUrlIndex = getColumnIndexOrThrow(statement, "avatarUrl")
            val bgUrlIndex = getColumnIndexOrThrow(statement, "bgUrl")
            val statusIndex = getColumnIndexOrThrow(statement, "status")

            // Only the first row is read; any further matching rows are ignored.
            if (statement.step()) {
                // A NULL in nickname, avatarUrl or bgUrl becomes null and then throws
                // NullPointerException at the !!, so those columns must be non-null for a row to
                // load. status is read as a Long and narrowed to Int.
                CharacterEntity(
                    characterId = statement.getLong(characterIdIndex),
                    nickname = (if (statement.isNull(nicknameIndex)) null else statement.getText(nicknameIndex))!!,
                    avatarUrl = (if (statement.isNull(avatarUrlIndex)) null else statement.getText(avatarUrlIndex))!!,
                    bgUrl = (if (statement.isNull(bgUrlIndex)) null else statement.getText(bgUrlIndex))!!,
                    status = statement.getLong(statusIndex).toInt()
                )
            } else {
                null
            }
        } finally {
            // Closing in finally releases the prepared statement whether the read returns an
            // entity, returns null or throws.
            statement.close()
        }
    }

    /**
     * Returns the single most recent session of the user whose sessionType is not 0, or null when
     * the user has none.
     */
    private fun querySessionWithMessages(connection: SQLiteConnection): ChatSessionEntity? {
        // The sort key is latestMessageSendTime when it is above 0 and createTime otherwise; a
        // NULL send time also fails the comparison and falls back to createTime. For example, a
        // session with send time 900 ranks above one with send time 0 and createTime 500, and
        // LIMIT 1 keeps only the first.
        val sql = """
        SELECT * FROM chat_sessions
        WHERE loginUid = ? AND sessionType != 0
        ORDER BY
            CASE
                WHEN latestMessageSendTime > 0 THEN latestMessageSendTime
                ELSE createTime
            END DESC
        LIMIT 1
    """
        val statement = connection.prepare(sql)

        return try {
            statement.bindLong(1, targetId)

            val sessionIdIndex = getColumnIndexOrThrow(statement, "sessionId")
            val loginUidIndex = getColumnIndexOrThrow(statement, "loginUid")
            val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
            val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
            val unreadCountIndex = getColumnIndexOrThrow(statement, "unreadCount")
            val sessionTypeIndex = getColumnIndexOrThrow(statement, "sessionType")
            val latestMessageIdIndex = getColumnIndexOrThrow(statement, "latestMessageId")
            val latestMessageContentIndex = getColumnIndexOrThrow(statement, "latestMessageContent")
            val latestMessageSendTimeIndex = getColumnIndexOrThrow(statement, "latestMessageSendTime")
            val latestMessageTypeIndex = getColumnIndexOrThrow(statement, "latestMessageType")
            val latestMessageSubtypeIndex = getColumnIndexOrThrow(statement, "latestMessageSubtype")
            val lastSyncedMsgIdIndex = getColumnIndexOrThrow(statement, "lastSyncedMsgId")
            val characterNameIndex = getColumnIndexOrThrow(statement, "characterName")
            val characterAvatarUrlIndex = getColumnIndexOrThrow(statement, "characterAvatarUrl")
            val backgroundImageUrlIndex = getColumnIndexOrThrow(statement, "backgroundImageUrl")

            if (statement.step()) {
                // sessionId, characterName and characterAvatarUrl go through !!, so a NULL in any
                // of them throws. The latestMessage fields, lastSyncedMsgId and backgroundImageUrl
                // stay nullable, and integer columns read as Long are narrowed with toInt.
                ChatSessionEntity(
                    sessionId = (if (statement.isNull(sessionIdIndex)) null else statement.getText(sessionIdIndex))!!,
                    loginUid = statement.getLong(loginUidIndex),
                    characterId = statement.getLong(characterIdIndex),
                    createTime = statement.getLong(createTimeIndex),
                    unreadCount = statement.getLong(unreadCountIndex).toInt(),
                    sessionType = statement.getLong(sessionTypeIndex).toInt(),
                    latestMessageId = if (statement.isNull(latestMessageIdIndex)) null else statement.getLong(latestMessageIdIndex),
                    latestMessageContent = if (statement.isNull(latestMessageContentIndex)) null else statement.getText(latestMessageContentIndex),
                    latestMessageSendTime = if (statement.isNull(latestMessageSendTimeIndex)) null else statement.getLong(latestMessageSendTimeIndex),
                    latestMessageType = if (statement.isNull(latestMessageTypeIndex)) null else statement.getLong(latestMessageTypeIndex).toInt(),
                    latestMessageSubtype = if (statement.isNull(latestMessageSubtypeIndex)) null else statement.getLong(latestMessageSubtypeIndex).toInt(),
                    lastSyncedMsgId = if (statement.isNull(lastSyncedMsgIdIndex)) null else statement.getLong(lastSyncedMsgIdIndex),
                    characterName = (if (statement.isNull(characterNameIndex)) null else statement.getText(characterNameIndex))!!,
                    characterAvatarUrl = (if (statement.isNull(characterAvatarUrlIndex)) null else statement.getText(characterAvatarUrlIndex))!!,
                    backgroundImageUrl = if (statement.isNull(backgroundImageUrlIndex)) null else statement.getText(backgroundImageUrlIndex)
                )
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Sets unreadCount to 0 on every session of the user and returns how many rows the update
     * changed.
     */
    private fun resetUnreadCount(connection: SQLiteConnection): Int {
        val sql = "UPDATE chat_sessions SET unreadCount = 0 WHERE loginUid = ?"
        val statement = connection.prepare(sql)
        return try {
            statement.bindLong(1, targetId)
            // An UPDATE yields no rows, so a single step runs it to completion.
            statement.step()
            // Read after the step on the same connection so the count reflects this update; a user
            // with no sessions gives 0.
            getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }

    /**
     * Returns every session of the user, or an empty list when none exist, rather than only the
     * newest.
     */
    private fun queryAllSessions(connection: SQLiteConnection): List<ChatSessionEntity> {
        // The first key puts sessionType 0 rows ahead of all others. Within each group, rows
        // follow the same send-time-or-createTime order, newest first. For example, a type-0
        // session created at 100 still precedes a type-1 session with send time 900.
        val sql = """
        SELECT * FROM chat_sessions 
        WHERE loginUid = ?
        ORDER BY 
            CASE WHEN sessionType = 0 THEN 0 ELSE 1 END,
            CASE 
                WHEN latestMessageSendTime > 0 THEN latestMessageSendTime 
                ELSE createTime 
            END DESC
    """
        val statement = connection.prepare(sql)

        return try {
            statement.bindLong(1, targetId)

            val sessionIdIndex = getColumnIndexOrThrow(statement, "sessionId")
            val loginUidIndex = getColumnIndexOrThrow(statement, "loginUid")
            val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
            val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
            val unreadCountIndex = getColumnIndexOrThrow(statement, "unreadCount")
            val sessionTypeIndex = getColumnIndexOrThrow(statement, "sessionType")
            val latestMessageIdIndex = getColumnIndexOrThrow(statement, "latestMessageId")
            val latestMessageContentIndex = getColumnIndexOrThrow(statement, "latestMessageContent")
            val latestMessageSendTimeIndex = getColumnIndexOrThrow(statement, "latestMessageSendTime")
            val latestMessageTypeIndex = getColumnIndexOrThrow(statement, "latestMessageType")
            val latestMessageSubtypeIndex = getColumnIndexOrThrow(statement, "latestMessageSubtype")
            val lastSyncedMsgIdIndex = getColumnIndexOrThrow(statement, "lastSyncedMsgId")
            val characterNameIndex = getColumnIndexOrThrow(statement, "characterName")
            val characterAvatarUrlIndex = getColumnIndexOrThrow(statement, "characterAvatarUrl")
            val backgroundImageUrlIndex = getColumnIndexOrThrow(statement, "backgroundImageUrl")

            // Rows are appended in the order the query returns them, so the list keeps the SQL
            // ordering.
            val result = mutableListOf<ChatSessionEntity>()
            // step returns false once rows run out. The row mapping matches the one used for the
            // single newest session, including which columns throw on NULL.
            while (statement.step()) {
                result.add(
                    ChatSessionEntity(
                        sessionId = (if (statement.isNull(sessionIdIndex)) null else statement.getText(sessionIdIndex))!!,
                        loginUid = statement.getLong(loginUidIndex),
                        characterId = statement.getLong(characterIdIndex),
                        createTime = statement.getLong(createTimeIndex),
                        unreadCount = statement.getLong(unreadCountIndex).toInt(),
                        sessionType = statement.getLong(sessionTypeIndex).toInt(),
                        latestMessageId = if (statement.isNull(latestMessageIdIndex)) null else statement.getLong(latestMessageIdIndex),
                        latestMessageContent = if (statement.isNull(latestMessageContentIndex)) null else statement.getText(latestMessageContentIndex),
                        latestMessageSendTime = if (statement.isNull(latestMessageSendTimeIndex)) null else statement.getLong(latestMessageSendTimeIndex),
                        latestMessageType = if (statement.isNull(latestMessageTypeIndex)) null else statement.getLong(latestMessageTypeIndex).toInt(),
                        latestMessageSubtype = if (statement.isNull(latestMessageSubtypeIndex)) null else statement.getLong(latestMessageSubtypeIndex).toInt(),
                        lastSyncedMsgId = if (statement.isNull(lastSyncedMsgIdIndex)) null else statement.getLong(lastSyncedMsgIdIndex),
                        characterName = (if (statement.isNull(characterNameIndex)) null else statement.getText(characterNameIndex))!!,
                        characterAvatarUrl = (if (statement.isNull(characterAvatarUrlIndex)) null else statement.getText(characterAvatarUrlIndex))!!,
                        backgroundImageUrl = if (statement.isNull(backgroundImageUrlIndex)) null else statement.getText(backgroundImageUrlIndex)
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Removes all sessions of the user in one statement and returns nothing. Deleting that user's
     * messages is a separate kind (6), so a caller wanting both must invoke both.
     */
    private fun clearSessionsForUser(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM chat_sessions WHERE loginUid = ?")
        try {
            statement.bindLong(1, targetId)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Deletes every message row with this loginUid; zero matching rows leaves the table unchanged
     * and returns normally.
     */
    private fun deleteAllMessagesForUser(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM chat_messages WHERE loginUid = ?")
        try {
            statement.bindLong(1, targetId)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Deletes the message whose id equals targetId; an id with no matching row changes nothing.
     */
    private fun deleteMessageById(connection: SQLiteConnection): Unit {
        val statement = connection.prepare("DELETE FROM chat_messages WHERE id = ?")
        try {
            statement.bindLong(1,targetId)
            statement.step()
        } finally {
            statement.close()
        }
    }

}
