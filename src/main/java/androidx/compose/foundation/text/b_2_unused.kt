/*
 * Holds the rest of b_2's dispatch. invokeUnusedKind picks one private extension by kind and casts
 * its single argument to the type that branch expects, so an argument of the wrong type throws
 * ClassCastException. The reducers take a chat, moment or model state and return a copy with
 * targetId applied, building new lists rather than changing the input. Two database branches
 * forward targetId and a connection. The drawing and semantics branches read targetId as packed
 * Color bits or pass it into c0_2.
 */
package androidx.compose.foundation.text

// Kinds of b_2.kt that nothing in the built tree constructs (moved whole, out of the build).
import kotlinx.io.l_2
import androidx.compose.foundation.gestures.y2_2
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.c0_2
import androidx.compose.foundation.text.selection.d0_2
import androidx.compose.foundation.text.selection.j_2
import androidx.compose.material3.SliderDefaults
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.support.AutoClosingRoomOpenHelper
import com.calnonia.yuliyuli.ui.chat.ChatState
import com.calnonia.yuliyuli.ui.chat.MessageType
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsState
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelState
import support.SupportDatabase
import io.ktor.network.tls.cipher.GCMCipher
import androidx.compose.material3.a

/** Kinds of b_2.invoke that nothing in the built tree constructs (invoke keeps kinds 5 to 11). */
internal fun b_2.invokeUnusedKind(p0: Any?): Any? = when (kind) {
            // Kinds 0 to 4 and 12 to 23 each map to one helper. Any other kind, 5 to 11 included,
            // falls through to GCMCipher.a with p0 cast to l_2.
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
            4 -> upsertSessions(p0 as SupportDatabase)
            3 -> upsertMessages(p0 as SupportDatabase)
            2 -> drawPauseIcon(p0)
            1 -> applyHandleSemantics(p0)
            0 -> drawSliderTrack(p0)
            else -> GCMCipher.a(targetId, p0 as l_2)
}

    /**
     * Forwards targetId and the connection unchanged and returns whatever f returns. Kind 3 is the
     * only route here.
     */
    private fun b_2.upsertMessages(connection: SupportDatabase): Any? {
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(targetId, connection)
    }

    /**
     * Clears isFavorite on every moment whose feedId equals targetId and keeps the list order.
     * Several matching moments are all cleared, and no match yields an equal copy.
     */
    private fun b_2.updateMomentFavorite(params: Any?): Any {
        val state = params as FreshNewsState
        val updatedMoments = state.moments.map { item ->
            if (item.feedId == targetId) {
                item.copy(isFavorite = false)
            } else {
                item
            }
        }
        return state.copy(moments = updatedMoments)
    }

    /**
     * Same forwarding shape as upsertMessages but calls m; kind 4 reaches here.
     */
    private fun b_2.upsertSessions(connection: SupportDatabase): Any? {
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.m(targetId, connection)
    }

    /**
     * Only isLoading and starDreamId change; every other field of the model state is carried over
     * from the copy.
     */
    private fun b_2.updateFlagged(params: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = params as LLMModelState
        return state.copy(isLoading = true, starDreamId = targetId)
    }

    /**
     * Ends a load in one copy: isLoading, the pending target and any error are cleared, and
     * targetId becomes both the current and the selected preset.
     */
    private fun b_2.applyUserId(params: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = params as LLMModelState
        return state.copy(
            isLoading = false,
            currentPresetId = targetId,
            selectedPresetId = targetId,
            pendingTargetPresetId = null,
            errorMessage = null
        )
    }

    /**
     * Drops every message whose localMsgId equals targetId, so duplicates of that local id all go
     * at once.
     */
    private fun b_2.removeMessageById(params: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = params as ChatState
        val filteredMessages = state.messages.filterNot {
            it.localMsgId == targetId
        }
        return state.copy(messages = filteredMessages)
    }

    /**
     * Unlike removeMessageById, this matches msgId rather than localMsgId and removes only AI
     * messages. A USER message sharing the same msgId stays.
     */
    private fun b_2.removeAiMessage(params: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = params as ChatState
        val filteredMessages = state.messages.filterNot {
            it.msgId == targetId && it.type == MessageType.AI
        }
        return state.copy(messages = filteredMessages)
    }

    /**
     * Stamps the matching message with the current clock and resets localStatus to 0. Its position
     * in the list does not change.
     */
    private fun b_2.markMessageSending(params: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = params as ChatState

        val updatedMessages = state.messages.map { message ->
            if (message.localMsgId == targetId) {
                message.copy(sendTime = System.currentTimeMillis(), localStatus = 0)
            } else {
                message
            }
        }
        return state.copy(messages = updatedMessages)
    }

    /**
     * Gives the same result as markMessageSending for the same state and targetId, apart from the
     * clock reading.
     */
    private fun b_2.applyReadyToSend(p0: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = p0 as ChatState

        val updatedMessages = state.messages.map { message ->
            if (message.localMsgId == targetId) {
                message.copy(sendTime = System.currentTimeMillis(), localStatus = 0)
            } else {
                message
            }
        }

        return state.copy(messages = updatedMessages)
    }

    /**
     * For AI messages with this msgId, content becomes an empty string and localStatus becomes 0.
     * Messages of other types that share the id are left untouched.
     */
    private fun b_2.markMessageFailed(p0: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = p0 as ChatState


        val updatedMessages = state.messages.map { message ->
            if (message.msgId == targetId && message.type == MessageType.AI)
                message.copy(content = "", localStatus = 0)
            else message
        }

        return state.copy(messages = updatedMessages)
    }

    /**
     * Only anchorId changes; the message list is returned as it was.
     */
    private fun b_2.reloadNoHistory(p0: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = p0 as ChatState
        return state.copy(anchorId = targetId)
    }

    /**
     * If no message has this localMsgId, the very same state instance is returned and nothing is
     * copied.
     */
    private fun b_2.resendMessage(p0: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = p0 as ChatState
        val existingMsg = state.messages.find { it.localMsgId == targetId } ?:
        return state

        val updatedMsg = existingMsg.copy(
            sendTime = System.currentTimeMillis(),
            localStatus = 1
        )
        // Removing and then appending moves the resent message to the end. For example, [A, B, C]
        // with B resent becomes [A, C, B']. It also collapses any duplicates of that localMsgId
        // into one entry.
        val newMessages = state.messages.filterNot { it.localMsgId == targetId } + updatedMsg
        return state.copy(messages = newMessages)
    }

    /**
     * Here targetId acts as a time bound against sendTime. Every unread USER message sent at or
     * before it becomes read: targetId 1000 marks messages sent at 900 and 1000 but not one sent
     * at 1001.
     */
    private fun b_2.markMessageRead(p0: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val state = p0 as ChatState

        val updatedMessages = state.messages.map { message ->
            if (message.type == MessageType.USER && message.sendTime <= targetId && !message.isRead) {
                message.copy(isRead = true)
            } else {
                message
            }
        }

        return state.copy(messages = updatedMessages)
    }

    /**
     * Draws two equal rounded bars side by side, filled with targetId read as packed Color bits,
     * spanning the full canvas height.
     */
    private fun b_2.drawHandle(p0: Any?): Any {
        val scope = p0 as DrawScope

        val canvasWidth = scope.size.width
        val canvasHeight = scope.size.height

        // A zero or negative size draws nothing and returns at once.
        if (canvasWidth <= 0 || canvasHeight <= 0) return Unit

        // Each bar takes 30% of the width and the gap takes 14%, so the pair spans 74% and is
        // centred. With width 100, the bars cover x 13 to 43 and 57 to 87, and the corner radius
        // is 6.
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

    /**
     * Computes half the width and the brush once inside the cache scope. It returns the
     * onDrawWithContent result built from y2_2 with a tint of targetId. CacheDrawScope keeps these
     * values until the size or any state read here changes.
     */
    private fun b_2.drawSliderTrack(p0: Any?): Any {
        val scope = p0 as CacheDrawScope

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

    /**
     * Draws one round-capped line across the full width at the vertical centre. The line runs
     * right to left in RTL layouts, and its stroke width comes from a converted to pixels.
     */
    private fun b_2.drawPauseIcon(p0: Any?): Unit {
        val drawScope = p0 as DrawScope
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
        return Unit
    }

    /**
     * Stores a c0_2 built from Handle.Cursor, targetId, the Middle anchor and true under the
     * d0_2.c key. This replaces any value set earlier for that key.
     */
    private fun b_2.applyHandleSemantics(p0: Any?): Any {
        val target = p0 as SemanticsPropertyReceiver
        val selectionInfo = c0_2(
            Handle.Cursor,
            targetId,
            SelectionHandleAnchor.Middle,
            true
        )
        target[d0_2.c] = selectionInfo
        return Unit
    }

/**
 * Keeps targetId, passes 2 as the second constructor argument, and drops the other three Longs.
 */
internal fun b_2(targetId: Long, ignoredFirst: Long, ignoredSecond: Long, ignoredThird: Long): b_2 = b_2(targetId, 2)

