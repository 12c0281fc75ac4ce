package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.y2_2
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.c0_2
import androidx.compose.foundation.text.selection.d0_2
import androidx.compose.foundation.text.selection.j_2
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.a
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.SQLiteConnectionUtil
import androidx.room.util.SQLiteStatementUtil


import com.calnonia.yuliyuli.data.db.entity.CharacterEntity
import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity
import com.calnonia.yuliyuli.ui.chat.ChatState
import com.calnonia.yuliyuli.ui.chat.MessageType
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsState
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelState

import io.ktor.network.tls.cipher.GCMCipher

import kotlinx.io.l_2

import androidx.sqlite.SQLiteConnection
import support.SupportDatabase

/**
 * Each instance runs one branch, picked by kind. Every branch uses targetId as its single input,
 * which means something different per branch: a row or message id, a user id, a timestamp cutoff,
 * or the packed value passed to Color.
 */
class b_2(
    val targetId: Long,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The three extra Long arguments are dropped and kind is fixed to 2, so these instances always
     * dispatch to drawPauseIcon.
     */
    constructor(targetId: Long, ignoredFirst: Long, ignoredSecond: Long, ignoredThird: Long) : this(targetId, 2)

    /**
     * A p0 of the wrong type throws ClassCastException at the cast. Any kind outside 0..23 falls
     * through to GCMCipher.a with targetId.
     */
    override operator fun invoke(p0: Any?): Any? {
        return when (kind) {
            23 -> drawHandle(p0)
            22 -> applyUserId(p0)
            21 -> updateFlagged(p0)
            20 -> updateMomentFavorite(p0)
            19 -> applyReadyToSend(p0)
            18 -> markMessageFailed(p0)
            17 -> resendMessage(p0)
            16 -> markMessageSending(p0)
            15 -> removeAiMessage(p0)
            14 -> markMessageRead(p0)
            13 -> reloadNoHistory(p0)
            12 -> removeMessageById(p0)
            11 -> clearSessionsForUser(p0 as SQLiteConnection)
            10 -> queryAllSessions(p0 as SQLiteConnection)
            9 -> querySessionWithMessages(p0 as SQLiteConnection)
            8 -> resetUnreadCount(p0 as SQLiteConnection)
            7 -> deleteMessageById(p0 as SQLiteConnection)
            6 -> deleteAllMessagesForUser(p0 as SQLiteConnection)
            5 -> queryCharacterOrNull(p0 as SQLiteConnection)
            4 -> upsertSessions(p0 as SupportDatabase)
            3 -> upsertMessages(p0 as SupportDatabase)
            2 -> drawPauseIcon(p0)
            1 -> applyHandleSemantics(p0)
            0 -> drawSliderTrack(p0)
            else -> GCMCipher.a(targetId, p0 as l_2)
        }
    }

    private fun queryCharacterOrNull(connection: SQLiteConnection): CharacterEntity? {
        val sql = "SELECT * FROM characters WHERE characterId = ?"
        val statement = connection.prepare(sql)

        return try {
            statement.bindLong(1, targetId)

            // Columns are looked up by name, so the SELECT * column order does not matter. A
            // missing column throws before any row is read.
            val characterIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "characterId")
            val nicknameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nickname")
            val avatarUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "avatarUrl")
            val bgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bgUrl")
            val statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status")

            // Only the first row is read. With no match the result is null, not an exception.
            if (statement.step()) {
                CharacterEntity(
                    characterId = statement.getLong(characterIdIndex),
                    nickname = if (statement.isNull(nicknameIndex)) null else statement.getText(nicknameIndex),
                    avatarUrl = if (statement.isNull(avatarUrlIndex)) null else statement.getText(avatarUrlIndex),
                    bgUrl = if (statement.isNull(bgUrlIndex)) null else statement.getText(bgUrlIndex),
                    status = statement.getLong(statusIndex).toInt()
                )
            } else {
                null
            }
        } finally {
            // The statement is closed whether the read succeeds or throws.
            statement.close()
        }
    }

    private fun upsertMessages(connection: SupportDatabase): Any? {
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(targetId, connection)
    }

    private fun updateMomentFavorite(params: Any?): Any {
        val state = params as FreshNewsState
        // Only items whose feedId equals targetId get isFavorite = false; all others are kept as
        // they are.
        val updatedMoments = state.moments.map { item ->
            if (item.feedId == targetId) {
                item.copy(isFavorite = false)
            } else {
                item
            }
        }
        return state.copy(moments = updatedMoments)
    }

    private fun upsertSessions(connection: SupportDatabase): Any? {
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.m(targetId, connection)
    }

    private fun querySessionWithMessages(connection: SQLiteConnection): ChatSessionEntity? {
        // Sessions with sessionType 0 are excluded. The rest rank by latestMessageSendTime when it
        // is positive, otherwise by createTime. Example: A has send time 0 and createTime 500, B
        // has send time 400, so A (500) comes first.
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

            // Same name-based lookup as queryCharacterOrNull, so a renamed column fails here
            // instead of reading the wrong field.
            val sessionIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sessionId")
            val loginUidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "loginUid")
            val characterIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "characterId")
            val createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime")
            val unreadCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unreadCount")
            val sessionTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sessionType")
            val latestMessageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latestMessageId")
            val latestMessageContentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latestMessageContent")
            val latestMessageSendTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latestMessageSendTime")
            val latestMessageTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latestMessageType")
            val latestMessageSubtypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latestMessageSubtype")
            val lastSyncedMsgIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSyncedMsgId")
            val characterNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "characterName")
            val characterAvatarUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "characterAvatarUrl")
            val backgroundImageUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backgroundImageUrl")

            // LIMIT 1 plus a single step gives the most recent qualifying session, or null when
            // the user has none.
            if (statement.step()) {
                ChatSessionEntity(
                    sessionId = if (statement.isNull(sessionIdIndex)) null else statement.getText(sessionIdIndex),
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
                    characterName = if (statement.isNull(characterNameIndex)) null else statement.getText(characterNameIndex),
                    characterAvatarUrl = if (statement.isNull(characterAvatarUrlIndex)) null else statement.getText(characterAvatarUrlIndex),
                    backgroundImageUrl = if (statement.isNull(backgroundImageUrlIndex)) null else statement.getText(backgroundImageUrlIndex)
                )
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }

    private fun resetUnreadCount(connection: SQLiteConnection): Int {
        val sql = "UPDATE chat_sessions SET unreadCount = 0 WHERE loginUid = ?"
        val statement = connection.prepare(sql)
        return try {
            statement.bindLong(1, targetId)
            // One step runs the UPDATE; it produces no rows to read.
            statement.step()
            // The change count is read after step, so it reflects the update that just ran.
            SQLiteConnectionUtil.getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }

    private fun updateFlagged(params: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = params as LLMModelState
        // isLoading is set to true, and targetId is recorded as starDreamId.
        return state.copy(isLoading = true, starDreamId = targetId)
    }

    private fun queryAllSessions(connection: SQLiteConnection): List<ChatSessionEntity> {
        // sessionType 0 rows sort ahead of all others. Within each group the newest comes first,
        // by positive latestMessageSendTime or else by createTime.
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

            val sessionIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sessionId")
            val loginUidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "loginUid")
            val characterIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "characterId")
            val createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime")
            val unreadCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unreadCount")
            val sessionTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sessionType")
            val latestMessageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latestMessageId")
            val latestMessageContentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latestMessageContent")
            val latestMessageSendTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latestMessageSendTime")
            val latestMessageTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latestMessageType")
            val latestMessageSubtypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latestMessageSubtype")
            val lastSyncedMsgIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSyncedMsgId")
            val characterNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "characterName")
            val characterAvatarUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "characterAvatarUrl")
            val backgroundImageUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backgroundImageUrl")

            val result = mutableListOf<ChatSessionEntity>()
            // The list is empty when the user has no sessions. Rows keep the ORDER BY sequence.
            while (statement.step()) {
                result.add(
                    ChatSessionEntity(
                        sessionId = if (statement.isNull(sessionIdIndex)) null else statement.getText(sessionIdIndex),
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
                        characterName = if (statement.isNull(characterNameIndex)) null else statement.getText(characterNameIndex),
                        characterAvatarUrl = if (statement.isNull(characterAvatarUrlIndex)) null else statement.getText(characterAvatarUrlIndex),
                        backgroundImageUrl = if (statement.isNull(backgroundImageUrlIndex)) null else statement.getText(backgroundImageUrlIndex)
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    private fun clearSessionsForUser(connection: SQLiteConnection) {
        // This removes every session row for the user; it returns nothing.
        val statement = connection.prepare("DELETE FROM chat_sessions WHERE loginUid = ?")
        try {
            statement.bindLong(1, targetId)
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun applyUserId(params: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = params as LLMModelState
        // The current and selected preset ids both become targetId. The pending target and the
        // error are cleared, and loading ends.
        return state.copy(
            isLoading = false,
            currentPresetId = targetId,
            selectedPresetId = targetId,
            pendingTargetPresetId = null,
            errorMessage = null
        )
    }

    private fun removeMessageById(params: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = params as ChatState
        val filteredMessages = state.messages.filterNot {
            // Every message with this localMsgId is removed, whatever its type. An empty match
            // leaves an equal list.
            it.localMsgId == targetId
        }
        return state.copy(messages = filteredMessages)
    }

    private fun deleteAllMessagesForUser(connection: SQLiteConnection) {
        // This removes every message row for the user; it returns nothing.
        val statement = connection.prepare("DELETE FROM chat_messages WHERE loginUid = ?")
        try {
            statement.bindLong(1, targetId)
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun removeAiMessage(params: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = params as ChatState
        // Only AI messages with this msgId are removed. Other types sharing the msgId stay.
        val filteredMessages = state.messages.filterNot {
            it.msgId == targetId && it.type == MessageType.AI
        }
        return state.copy(messages = filteredMessages)
    }

    private fun markMessageSending(params: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = params as ChatState

        val updatedMessages = state.messages.map { message ->
            if (message.localMsgId == targetId) {
                // Only the message with this localMsgId changes: its sendTime becomes the current
                // clock time and localStatus goes back to 0.
                message.copy(sendTime = System.currentTimeMillis(), localStatus = 0)
            } else {
                message
            }
        }
        return state.copy(messages = updatedMessages)
    }

    private fun deleteMessageById(connection: SQLiteConnection): Unit {
        // This deletes by the id column, so at most the rows with that id go.
        val statement = connection.prepare("DELETE FROM chat_messages WHERE id = ?")
        try {
            statement.bindLong(1,targetId)
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun applyReadyToSend(p0: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = p0 as ChatState

        val updatedMessages = state.messages.map { message ->
            if (message.localMsgId == targetId) {
                // Same rule as markMessageSending: the message keyed by localMsgId gets a fresh
                // sendTime and localStatus 0.
                message.copy(sendTime = System.currentTimeMillis(), localStatus = 0)
            } else {
                message
            }
        }

        return state.copy(messages = updatedMessages)
    }

    private fun markMessageFailed(p0: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = p0 as ChatState


        val updatedMessages = state.messages.map { message ->
            if (message.msgId == targetId && message.type == MessageType.AI)
                message.copy(content = "", localStatus = 0)
            else message
        }

        return state.copy(messages = updatedMessages)
    }

    private fun reloadNoHistory(p0: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = p0 as ChatState
        // Only anchorId changes; messages are left untouched.
        return state.copy(anchorId = targetId)
    }

    private fun resendMessage(p0: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = p0 as ChatState
        // If no message has this localMsgId, the same state is returned unchanged.
        val existingMsg = state.messages.find { it.localMsgId == targetId } ?:
        return state

        val updatedMsg = existingMsg.copy(
            sendTime = System.currentTimeMillis(),
            localStatus = 1
        )
        // The updated message moves to the end of the list instead of staying in place. Example:
        // resending A in [A, B, C] gives [B, C, A].
        val newMessages = state.messages.filterNot { it.localMsgId == targetId } + updatedMsg
        return state.copy(messages = newMessages)
    }

    private fun markMessageRead(p0: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = p0 as ChatState

        val updatedMessages = state.messages.map { message ->
            if (message.type == MessageType.USER && message.sendTime <= targetId && !message.isRead) {
                message.copy(upvote = null)
            } else {
                message
            }
        }

        return state.copy(messages = updatedMessages)
    }

    private fun drawHandle(p0: Any?): Any {
        val scope = p0 as DrawScope

        val canvasWidth = scope.size.width
        val canvasHeight = scope.size.height

        // A zero or negative size returns before drawing anything.
        if (canvasWidth <= 0 || canvasHeight <= 0) return Unit

        // Two bars with a gap, centred horizontally. Example: width 100 gives bars of 30, a gap of
        // 14, a total of 74, startX 13, the second bar at 57, and a corner radius of 6.
        val barWidth = canvasWidth * 0.3f
        val gapWidth = canvasWidth * 0.14f
        val totalWidth = (barWidth * 2) + gapWidth
        val startX = (canvasWidth - totalWidth) / 2
        val cornerRadius = CornerRadius(barWidth * 0.2f)

        scope.drawRoundRect(
            color = Color(targetId.toULong()),
            topLeft = Offset(startX, 0f),
            size = Size(barWidth, canvasHeight),
            cornerRadius = cornerRadius
        )

        scope.drawRoundRect(
            color = Color(targetId.toULong()),
            topLeft = Offset(startX + barWidth + gapWidth, 0f),
            size = Size(barWidth, canvasHeight),
            cornerRadius = cornerRadius
        )
        return Unit

    }

    private fun drawSliderTrack(p0: Any?): Any {
        val scope = p0 as CacheDrawScope

        // The line width is half the cache width; the brush and tint are built once here, outside
        // the per-frame draw.
        val lineWidth = scope.size.width / 2
        val brush = j_2.d(scope, lineWidth)
        return scope.onDrawWithContent(
            y2_2(
                lineWidth,
                brush,
                ColorFilter.tint(color = Color(targetId.toULong())),
                2
            )
        )
    }

    private fun drawPauseIcon(p0: Any?): Unit {
        val drawScope = p0 as DrawScope
        // In RTL the endpoints swap, so the line starts at the layout's start edge. Example: width
        // 200 in RTL draws from (200, cy) to (0, cy).
        val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl
        val centerY = drawScope.center.y
        val width = drawScope.size.width
        val startAngle = if (isRtl) Offset(width, centerY) else Offset(0f, centerY)
        val endAngle = if (isRtl) Offset(0f, centerY) else Offset(width, centerY)
        drawScope.toPx(SliderDefaults.c)
        val strokeWidth = drawScope.toPx(a)
        drawScope.drawLine(
            color = Color(targetId.toULong()),
            start = startAngle,
            end = endAngle,
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
        throw NullPointerException()
    }

    private fun applyHandleSemantics(p0: Any?): Any {
        val target = p0 as SemanticsPropertyReceiver
        // The cursor handle uses the Middle anchor, with targetId passed as the second argument.
        val selectionInfo = c0_2(
            Handle.Cursor,
            targetId,
            SelectionHandleAnchor.Middle,
            true
        )
        target[d0_2.c] = selectionInfo
        return Unit
    }

}
