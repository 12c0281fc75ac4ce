/*
 * Gathers unrelated static helpers in the companion object of an abstract class whose subclasses
 * must implement handle and may override accepts. The chat helpers convert between
 * ChatMessageEntity rows and ChatMessage objects field by field. messageToEntity and
 * mergeIntoEntity both get the text id through messageIdString, and mergeIntoEntity keeps a row's
 * existing ids when the incoming ones are missing. regularPolygon computes interleaved vertex
 * coordinates and passes them to roundedPolygon, which builds cubics for each corner and each edge
 * in three passes over the vertices. formatChatTime takes "now" from currentTimeMs, and
 * isDayWindowMatch delegates to isInElapsedDayWindow. isTraceEnabled caches its reflective lookups
 * in companion fields on its first successful call below API Q.
 */
package app.util2

import android.content.Context
import android.database.SQLException
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import androidx.collection.FloatFloatPair
import androidx.collection.MutableFloatList
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

import chat.LocalStatus
import chat.MessageStatus
import com.calnonia.yuliyuli.XinyuApplication
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo
import com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConflictDialog
import geometry.PointMath
import app.result.AnyMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import app.result.MediaKind
import member.model.MemberStatusResponse
import savedstate.ArgumentChecks
import androidx.sqlite.SQLiteConnection
import tracing.TraceSupport
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.min
import kotlin.math.sqrt

abstract class MiscUtils {

    abstract fun handle(value: String)

    /**
     * Accepts every element, null included, unless a subclass overrides it.
     */
    open fun accepts(element: com.caverock.androidsvg.j1_2?): Boolean = true

    companion object {
        const val ZERO_D = 0
        const val ZERO_E = 0
        const val ZERO_F = 0
        const val ZERO_G = 0
        const val ZERO_H = 0
        const val ZERO_I = 0
        const val ZERO_J = 0

        @JvmField
        var imageBitmap: ImageBitmap? = null

        @JvmField
        var canvas: Canvas? = null

        @JvmField
        var canvasDrawScope: CanvasDrawScope? = null

        /**
         * Holds the value that isTraceEnabled reads reflectively from Trace.TRACE_TAG_APP on its
         * first call below API Q, and stays 0 until then.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Cached reflective handle for Trace.isTagEnabled(long); while it is null, isTraceEnabled
         * repeats the lookup on each call.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * The when has no else branch, so it compiles only if ImageOnly and AnyMedia cover every
         * MediaKind; image-only selection maps to the image wildcard and any media maps to null.
         */
        @JvmStatic
        fun mediaTypeToMime(kind: MediaKind): String? = when (kind) {
            is ImageOnly -> "image/*"
            is AnyMedia -> null
        }

        /**
         * From API Q the check goes through TraceSupport directly; older releases are handled by
         * reflection on Trace.
         */
        @JvmStatic
        fun isTraceEnabled(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            TraceSupport.isEnabled()
        } else {
            try {
                // The field and the method are looked up once and stored in the companion fields.
                // If either lookup throws, isTagEnabledMethod stays null and the next call tries
                // again.
                if (isTagEnabledMethod == null) {
                    val traceTagAppField = Trace::class.java.getField("TRACE_TAG_APP")
                    traceTagApp = traceTagAppField.getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }
                isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled itself is unwrapped: a RuntimeException
                // cause is rethrown as is and any other cause is wrapped, so only lookup or access
                // failures reach the false result.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                // Failures such as a missing field or method are logged at verbose level, and
                // tracing is reported as off.
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                false
            }
        }

        /**
         * Math.getExponent returns 1024 only for infinity and NaN, so every finite double passes,
         * zero and subnormals included; 1e308 gives 1023 and passes, while
         * Double.POSITIVE_INFINITY fails.
         */
        @JvmStatic
        fun isFiniteValue(d: Double): Boolean {
            return Math.getExponent(d) <= 1023
        }

        /**
         * With a positive frozenClearTimeMs, only days values of 1 and 7 can match, and they are
         * tested by time window; any other days value returns false. Without a clear time,
         * frozenDaysLeft must equal days exactly.
         */
        @JvmStatic
        fun isDayWindowMatch(status: MemberStatusResponse, nowMs: Long, days: Int): Boolean {
            val clearTime = status.frozenClearTimeMs
            if (clearTime > 0) {
                // The windows are negative because the clear time lies after now. For days = 1 and
                // clearTime = now + 1.5 days, elapsed is -1.5 days, which falls inside [-2d, -1d),
                // so it matches; at now + 0.5 days it does not.
                when (days) {
                    1 -> return isInElapsedDayWindow(-2, -1, clearTime, nowMs)
                    7 -> return isInElapsedDayWindow(-8, -7, clearTime, nowMs)
                }
            } else {
                if (status.frozenDaysLeft == days) return true
            }
            return false
        }

        @JvmStatic
        fun isInElapsedDayWindow(minDays: Int, maxDays: Int, startMs: Long, nowMs: Long): Boolean {
            // A start of zero or less never matches, whatever the window.
            if (startMs <= 0) return false
            val elapsedMs = nowMs - startMs
            // The window is half-open in milliseconds. With minDays = -8 and maxDays = -7 it spans
            // from -691,200,000 up to, but excluding, -604,800,000; the Int times Long product is
            // computed in Long, so it cannot overflow.
            val fromMs = minDays * 86_400_000L
            val toMs = maxDays * 86_400_000L
            val match = elapsedMs >= fromMs && elapsedMs < toMs
            // elapsedDays is used only in the log line, formatted to four decimals; the match
            // itself uses the millisecond comparison above.
            val elapsedDays = elapsedMs.toDouble() / 86_400_000L
            logMemberReminder(
                StringBuilder()
                    .append("isInElapsedDayWindow: target=").append(startMs)
                    .append(", now=").append(nowMs)
                    .append(", elapsedMs=").append(elapsedMs)
                    .append(", elapsedDays=").append("%.4f".format(elapsedDays))
                    .append(", window=(").append(minDays).append("d ~ ").append(maxDays).append("d)")
                    .append(" [").append(fromMs).append(", ").append(toMs).append(")")
                    .append(", match=").append(match)
                    .toString()
            )
            return match
        }

        @JvmStatic
        fun walkParentViews(connection: InputConnection?, info: EditorInfo, view: TextView) {
            val shouldWalk = connection != null && info.hintText == null
            if (shouldWalk) {
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun checkNotNullParam(value: Any?, message: String) {
            if (value == null) throw NullPointerException(message)
        }

        /**
         * Visits the same values backwards: 1..10 becomes 10 down to 1 with step -1. An empty
         * range such as 5..1 becomes fromClosedRange(1, 5, -1), which is also empty.
         */
        @JvmStatic
        fun reverseRange(range: IntRange): IntProgression =
            IntProgression.fromClosedRange(range.last, range.first, -range.step)

        @JvmStatic
        fun showConflictDialog(
            context: Context,
            conflictInfo: ConflictInfo,
            onPrimary: (() -> Unit)?,
            onSecondary: (() -> Unit)?,
        ) {
            // Both callbacks are assigned before show(), so the dialog has them when it first
            // appears; a null argument is assigned as is.
            StarDreamConflictDialog(context, conflictInfo).apply {
                this.callbackPrimary = onPrimary
                this.callbackSecondary = onSecondary
            }.show()
        }

        /**
         * Re-steps a range and keeps its direction, negating the new step when the range's own
         * step is not positive. For 0..10 and step 3 the progression visits 0, 3, 6 and 9, because
         * fromClosedRange recomputes the last reachable value.
         */
        @JvmStatic
        fun withStep(step: Int, range: IntRange): IntProgression {
            // A zero or negative step throws IllegalArgumentException before any progression is
            // built.
            require(step > 0) { "Step must be positive, was: $step." }
            val first = range.first
            val last = range.last
            return IntProgression.fromClosedRange(first, last, if (range.step <= 0) -step else step)
        }

        /**
         * Always throws. The message is "Error code: N", followed by ", message: ..." only when
         * message is non-null. android.database.SQLException is unchecked, so Java callers need
         * not declare it.
         */
        @JvmStatic
        fun throwSqlError(code: Int, message: String?) {
            val builder = StringBuilder()
            builder.append("Error code: ${code}")
            message?.let { builder.append(", message: $it") }
            throw SQLException(builder.toString())
        }

        @JvmStatic
        fun entityToMessage(entity: ChatMessageEntity): ChatMessage {
            // Stored status codes other than 0, 1, 2, 3 and 10 become -1 before they are wrapped
            // in MessageStatus, so an unrecognised database value never reaches the model
            // unchanged.
            val status = when (entity.status) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                10 -> 10
                else -> -1
            }
            // The comma-joined lists written by messageToEntity are split back. Non-numeric pieces
            // are dropped, so "1,x,3" becomes [1, 3] and an empty string becomes an empty list,
            // while a null column stays null.
            val mentionCharacterIds = entity.mentionCharacterIds
                ?.split(",")?.mapNotNull { id -> id.toLongOrNull() }
            val replyCharacterIds = entity.replyCharacterIds
                ?.split(",")?.mapNotNull { id -> id.toLongOrNull() }
            // Local status accepts only 0 to 3; any other value maps to -1.
            val localStatus = when (entity.localStatus) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                else -> -1
            }
            // A null requestId, msgId or localMsgId becomes 0L. messageToEntity stores a
            // non-positive msgId or localMsgId as null, so those two ids round-trip through 0.
            return ChatMessage(
                requestId = entity.requestId ?: 0L,
                msgId = entity.msgId ?: 0L,
                strMsgId = entity.strMsgId,
                localMsgId = entity.localMsgId ?: 0L,
                userId = entity.userId,
                characterId = entity.characterId,
                sessionId = entity.sessionId,
                content = entity.content,
                sendTime = entity.sendTime,
                createTime = entity.createTime,
                isRead = entity.isRead,
                readAt = entity.readAt,
                upvote = entity.upvote,
                respond = entity.respond,
                msgType = entity.msgType,
                msgSubtype = entity.msgSubtype,
                direct = entity.direct,
                senderType = entity.senderType,
                senderId = entity.senderId,
                senderName = entity.senderName,
                relationId = entity.relationId,
                status = MessageStatus(status),
                isStreaming = entity.isStreaming,
                quoteMsgId = entity.quoteMsgId,
                quoteMsgType = entity.quoteMsgType,
                quoteMsgSubtype = entity.quoteMsgSubtype,
                quoteSnapshot = entity.quoteSnapshot,
                quoteSender = entity.quoteSender,
                isQuoteDeleted = entity.isQuoteDeleted,
                mentionCharacterIds = mentionCharacterIds,
                aiBatchId = entity.aiBatchId,
                aiBatchIndex = entity.aiBatchIndex,
                aiBatchTotal = entity.aiBatchTotal,
                isSummarized = entity.isSummarized,
                extraType = entity.extraType,
                delayBeforeDisplay = entity.delayBeforeDisplay,
                failReason = entity.failReason,
                totalMsgCount = entity.totalMsgCount,
                replyCharacterIds = replyCharacterIds,
                dislikeReason = entity.dislikeReason,
                dynamicId = entity.dynamicId,
                strReqMsgId = entity.strReqMsgId,
                strLocalMsgId = entity.strLocalMsgId,
                localStatus = LocalStatus(localStatus),
                showAiUpvote = entity.showAiUpvote,
            )
        }

        /**
         * Builds a fresh row for accountId. mergeIntoEntity differs: it updates an existing row
         * and keeps that row's ids when the message lacks them.
         */
        @JvmStatic
        fun messageToEntity(message: ChatMessage, accountId: Long): ChatMessageEntity {
            val numericId = message.requestId
            // A msgId or localMsgId of 0 or less is stored as null. strMsgId comes from
            // messageIdString, which prefers the positive numeric msgId as text. Id lists are
            // joined with bare commas to match the split in entityToMessage, and the wrapped
            // statuses are stored by their value.
            return ChatMessageEntity(
                accountId          = accountId,
                requestId          = numericId,
                msgId              = message.msgId.takeIf { it > 0 },
                strMsgId           = message.messageIdString(),
                localMsgId         = message.localMsgId.takeIf { it > 0 },
                userId             = message.userId,
                characterId        = message.characterId,
                sessionId          = message.sessionId,
                content            = message.content,
                sendTime           = message.sendTime,
                createTime         = message.createTime,
                isRead             = message.isRead,
                readAt             = message.readAt,
                upvote             = message.upvote,
                respond            = message.respond,
                msgType            = message.msgType,
                msgSubtype         = message.msgSubtype,
                direct             = message.direct,
                senderType         = message.senderType,
                senderId           = message.senderId,
                senderName         = message.senderName,
                relationId         = message.relationId,
                status             = message.status.value,
                isStreaming        = message.isStreaming,
                quoteMsgId         = message.quoteMsgId,
                quoteMsgType       = message.quoteMsgType,
                quoteMsgSubtype    = message.quoteMsgSubtype,
                quoteSnapshot      = message.quoteSnapshot,
                quoteSender        = message.quoteSender,
                isQuoteDeleted     = message.isQuoteDeleted,
                mentionCharacterIds = message.mentionCharacterIds?.joinToString(","),
                aiBatchId          = message.aiBatchId,
                aiBatchIndex       = message.aiBatchIndex,
                aiBatchTotal       = message.aiBatchTotal,
                isSummarized       = message.isSummarized,
                extraType          = message.extraType,
                delayBeforeDisplay = message.delayBeforeDisplay,
                failReason         = message.failReason,
                totalMsgCount      = message.totalMsgCount,
                replyCharacterIds  = message.replyCharacterIds?.joinToString(","),
                dislikeReason      = message.dislikeReason,
                dynamicId          = message.dynamicId,
                strReqMsgId        = message.strReqMsgId,
                strLocalMsgId      = message.strLocalMsgId,
                localStatus        = message.localStatus.value,
                showAiUpvote       = message.showAiUpvote
            )
        }

        @JvmStatic
        fun formatRelativeTime(timestamp: Long): String {
            // A future timestamp clamps to a difference of zero and gets the under-a-minute label.
            // This function reads the device clock directly, not currentTimeMs.
            val diffMs = (System.currentTimeMillis() - timestamp).coerceAtLeast(0)
            val minutes = diffMs / 60_000
            val hours = minutes / 60

            // The buckets are checked in order. For 90 minutes ago, minutes = 90 and hours = 1, so
            // the hour label shows 1; from 24 hours on, the calendar date in the system zone is
            // shown instead.
            return when {
                minutes < 1 -> "刚刚"
                minutes < 60 -> "${minutes}分钟前"
                hours < 24 -> "${hours}小时前"

                else -> {
                    val date = Instant.ofEpochMilli(timestamp)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    "${date.year}年${date.monthValue}月${date.dayOfMonth}日"
                }
            }
        }

        /**
         * Builds the half-open range from until to. When to is Int.MIN_VALUE, to - 1 would wrap to
         * Int.MAX_VALUE and produce a huge range, so the empty range is returned instead.
         * rangeUntil(0, 3) is 0..2, and rangeUntil(3, 3) is 3..2, which is empty.
         */
        @JvmStatic
        fun rangeUntil(from: Int, to: Int): IntRange {
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }

        /**
         * Builds vertexCount x,y pairs, each from o.e with the radius and an angle argument that
         * grows linearly with i, offset by the origin pair. It passes them to roundedPolygon with
         * center (0, 0), so the centroid branch there is skipped.
         */
        @JvmStatic
        fun regularPolygon(
            vertexCount: Int,
            radius: Float,
            rounding: androidx.graphics.shapes.b_2,
            perVertexRounding: List<androidx.graphics.shapes.b_2?>?,
        ): androidx.graphics.shapes.n_2 {
            // Holds two floats per vertex, x at even and y at odd positions, which is the layout
            // roundedPolygon reads.
            val vertices = FloatArray(vertexCount * 2)
            var index = 0
            for (i in 0 until vertexCount) {
                val point = PointMath.plus(
                    androidx.graphics.shapes.o.e(radius, androidx.graphics.shapes.o.b / vertexCount * 2 * i),
                    FloatFloatPair(0.0f, 0.0f).packedValue
                )
                // The y slot is fixed before index advances by 2, so vertex i fills positions 2i
                // and 2i + 1.
                val yIndex = index + 1
                vertices[index] = PointMath.getX(point)
                index += 2
                vertices[yIndex] = PointMath.getY(point)
            }
            return roundedPolygon(vertices, rounding, perVertexRounding, 0.0f, 0.0f)
        }

        @JvmStatic
        fun roundedPolygon(
            vertices: FloatArray,
            rounding: androidx.graphics.shapes.b_2,
            perVertexRounding: List<androidx.graphics.shapes.b_2?>?,
            centerX: Float,
            centerY: Float,
        ): androidx.graphics.shapes.n_2 {
            val one = 1.0f
            // Fewer than six floats means fewer than three vertices. The checks run in order, so a
            // 7-float array passes the count check and fails the even-size check. A non-null
            // perVertexRounding needs one entry per vertex, for example 4 entries for an 8-float
            // array.
            if (vertices.size < 6) {
                throw IllegalArgumentException("Polygons must have at least 3 vertices")
            }
            if (vertices.size % 2 == 1) {
                throw IllegalArgumentException("The vertices array should have even size")
            }
            if (perVertexRounding != null && perVertexRounding.size * 2 != vertices.size) {
                throw IllegalArgumentException("perVertexRounding list should be either null or the same size as the number of vertices (vertices.size / 2)")
            }
            // The second pass below adds one list of cubics per vertex, in vertex order.
            val cornerCubics = ArrayList<List<androidx.graphics.shapes.c_2>>()
            val vertexCount = vertices.size / 2
            val corners = ArrayList<androidx.graphics.shapes.m_2>()
            // First pass: one corner per vertex, built from the previous point, its own point, the
            // next point and its rounding. Indices wrap, so with 4 vertices, vertex 0 uses
            // prevIndex (0 + 3) % 4 * 2 = 6 and nextIndex 2. A null entry in perVertexRounding
            // falls back to the shared rounding.
            for (i in 0 until vertexCount) {
                val vertexRounding = perVertexRounding?.get(i) ?: rounding
                val prevIndex = (i + vertexCount - 1) % vertexCount * 2
                val nextIndex = (i + 1) % vertexCount * 2
                val previous = FloatFloatPair(vertices[prevIndex], vertices[prevIndex + 1]).packedValue
                val current = FloatFloatPair(vertices[i * 2], vertices[i * 2 + 1]).packedValue
                val following = FloatFloatPair(vertices[nextIndex], vertices[nextIndex + 1]).packedValue
                corners.add(androidx.graphics.shapes.m_2(previous, current, following, vertexRounding))
            }

            // For each side, how much of the requested cuts at both ends actually fit on it.
            val cutAdjustments = rangeUntil(0, vertexCount).map { index ->
                val nextIndex = (index + 1) % vertexCount
                // Each pair is (roundCutRatio, cutRatio) for the side from index to nextIndex,
                // comparing the sums of both corners' h and c() against the side length. For a
                // side of length 10: an h sum of 12 gives (10/12, 0). An h sum of 6 with a c() sum
                // of 14 gives (1, (10 - 6) / (14 - 6)) = (1, 0.5). Sums that fit give (1, 1).
                val expectedRoundCut = corners[index].h + corners[nextIndex].h
                val expectedCut = corners[nextIndex].c() + corners[index].c()
                val x0 = vertices[index * 2]
                val y0 = vertices[index * 2 + 1]
                val x1 = vertices[nextIndex * 2]
                val y1 = vertices[nextIndex * 2 + 1]
                val dx = x0 - x1
                val dy = y0 - y1
                val sideLength = sqrt(dy * dy + dx * dx)
                if (expectedRoundCut > sideLength) {
                    Pair(sideLength / expectedRoundCut, 0.0f)
                } else if (expectedCut > sideLength) {
                    Pair(one, (sideLength - expectedRoundCut) / (expectedCut - expectedRoundCut))
                } else {
                    Pair(one, one)
                }
            }

            // Second pass: for vertex i, delta 0 reads the side ending at i (index i - 1, wrapped)
            // and delta 1 reads the side starting at i. Each allowed cut is h scaled by
            // roundCutRatio plus c() - h scaled by cutRatio. With h = 3, c() = 7 and ratios (1,
            // 0.5), that is 3 + 4 * 0.5 = 5.
            for (i in 0 until vertexCount) {
                val allowedCuts = MutableFloatList(2)
                for (delta in 0 until 2) {
                    val pair = cutAdjustments[(i + vertexCount - 1 + delta) % vertexCount]
                    val roundCutRatio = pair.first
                    val cutRatio = pair.second
                    val scaledRoundCut = corners[i].h * roundCutRatio
                    allowedCuts.add((corners[i].c() - corners[i].h) * cutRatio + scaledRoundCut)
                }
                val corner = corners[i]
                val allowedCut0 = allowedCuts.get(0)
                val allowedCut1 = allowedCuts.get(1)
                val direction2 = corner.e
                val direction1 = corner.d
                val radius = corner.f
                val cornerPoint = corner.b
                // The smaller of the two allowed cuts limits the rounding, so the result fits on
                // both adjacent sides.
                val minCut = min(allowedCut0, allowedCut1)
                val expectedRoundCut = corner.h
                val cubics: List<androidx.graphics.shapes.c_2>
                // Rounding is skipped when the expected round cut, the smaller allowed cut or the
                // radius is below 0.0001. The else branch then emits a single zero-length cubic at
                // the vertex, so every corner still contributes one list.
                if (!(expectedRoundCut < 0.0001f) && !(minCut < 0.0001f) && !(radius < 0.0001f)) {
                    val roundCut = min(minCut, expectedRoundCut)
                    val smoothing0 = corner.a(allowedCut0)
                    val smoothing1 = corner.a(allowedCut1)
                    // The radius shrinks in the same proportion as the cut: radius 8 with a
                    // roundCut of 3 out of an expected 4 gives 6. Pythagoras on roundCut and
                    // scaledRadius gives the distance from the vertex at which corner.i is placed;
                    // the code below treats that point as the arc center.
                    val scaledRadius = radius * roundCut / expectedRoundCut
                    corner.i = PointMath.plus(
                        cornerPoint,
                        PointMath.times(
                            sqrt(roundCut * roundCut + scaledRadius * scaledRadius),
                            PointMath.direction(PointMath.div(2.0f, PointMath.plus(direction1, direction2)))
                        )
                    )
                    // Both cut points lie roundCut away from the vertex, one along each of the
                    // corner's two direction values.
                    val cutPoint0 = PointMath.plus(cornerPoint, PointMath.times(roundCut, direction1))
                    val cutPoint1 = PointMath.plus(cornerPoint, PointMath.times(roundCut, direction2))
                    val firstCubic = androidx.graphics.shapes.m_2.b(
                        roundCut, smoothing0, corner.b, corner.a, cutPoint0, cutPoint1, corner.i, scaledRadius
                    )
                    // The second cubic is built with the cut points swapped, then rebuilt with its
                    // coordinates in reverse index order ([4,5], then [2,3], then [0,1], after the
                    // a()/b() pair). lastCubic therefore starts at the point that endX and endY
                    // read below.
                    val lastCubicReversed = androidx.graphics.shapes.m_2.b(
                        roundCut, smoothing1, corner.b, corner.c, cutPoint1, cutPoint0, corner.i, scaledRadius
                    )
                    val reversedPoints = lastCubicReversed.a
                    val lastCubic = com.google.firebase.ParcelFutureUtils.buildShapeFromCoordinates(
                        lastCubicReversed.a(), lastCubicReversed.b(), reversedPoints[4], reversedPoints[5],
                        reversedPoints[2], reversedPoints[3], reversedPoints[0], reversedPoints[1]
                    )
                    val arcCenterX = PointMath.getX(corner.i)
                    val arcCenterY = PointMath.getY(corner.i)
                    val startX = firstCubic.a()
                    val startY = firstCubic.b()
                    val endPoints = lastCubic.a
                    val endX = endPoints[0]
                    val endY = endPoints[1]
                    val startDx = startX - arcCenterX
                    val startDy = startY - arcCenterY
                    val startDirection = androidx.graphics.shapes.o.b(startDx, startDy)
                    val endDx = endX - arcCenterX
                    val endDy = endY - arcCenterY
                    val endDirection = androidx.graphics.shapes.o.b(endDx, endDy)
                    val startTangent =
                        FloatFloatPair(-PointMath.getY(startDirection), PointMath.getX(startDirection)).packedValue
                    val endTangent =
                        FloatFloatPair(-PointMath.getY(endDirection), PointMath.getX(endDirection)).packedValue
                    // The arc counts as clockwise when the end offset has a non-negative component
                    // along the start tangent, which is the start direction rotated a quarter
                    // turn. The handle length below takes its sign from this.
                    val clockwise =
                        PointMath.getY(startTangent) * endDy + PointMath.getX(startTangent) * endDx >= 0.0f
                    // cosine is used as the cosine of the arc angle. The 0.999 threshold
                    // corresponds to roughly 2.6 degrees between the start and end directions.
                    val cosine = PointMath.dot(startDirection, endDirection)
                    val middleCubic = if (cosine > 0.999f) {
                        // Nearly straight arc: a plain line segment is close enough.
                        com.google.firebase.ParcelFutureUtils.buildShapeFromCoordinates(
                            startX, startY,
                            androidx.graphics.shapes.o.c(startX, endX, 0.33333334f),
                            androidx.graphics.shapes.o.c(startY, endY, 0.33333334f),
                            androidx.graphics.shapes.o.c(startX, endX, 0.6666667f),
                            androidx.graphics.shapes.o.c(startY, endY, 0.6666667f),
                            endX, endY
                        )
                    } else {
                        // arcRadius already includes the 4/3 factor. (sqrt(2(1 - cos)) - sqrt(1 -
                        // cos²)) / (1 - cos) equals tan(θ/4), the usual circular-arc handle ratio,
                        // and 1 - cos is at least 0.001 here, so the division is safe. For a
                        // quarter turn, cos = 0 gives sqrt(2) - 1 ≈ 0.414, so each handle is about
                        // 0.552 of the radius.
                        val arcRadius = sqrt(startDy * startDy + startDx * startDx) * 4.0f / 3.0f
                        val unit = 1f
                        val oneMinusCosine = unit - cosine
                        val handleLength = (sqrt(2 * oneMinusCosine) - sqrt(unit - cosine * cosine)) *
                            arcRadius / oneMinusCosine * (if (clockwise) 1.0f else -1.0f)
                        com.google.firebase.ParcelFutureUtils.buildShapeFromCoordinates(
                            startX, startY,
                            PointMath.getX(startTangent) * handleLength + startX,
                            PointMath.getY(startTangent) * handleLength + startY,
                            endX - PointMath.getX(endTangent) * handleLength,
                            endY - PointMath.getY(endTangent) * handleLength,
                            endX, endY
                        )
                    }
                    cubics = listOf(firstCubic, middleCubic, lastCubic)
                } else {
                    // In the degenerate case the vertex itself becomes the stored point, and the
                    // single cubic starts and ends there.
                    corner.i = cornerPoint
                    val x = PointMath.getX(cornerPoint)
                    val y = PointMath.getY(cornerPoint)
                    val x1 = PointMath.getX(cornerPoint)
                    val y1 = PointMath.getY(cornerPoint)
                    cubics = listOf(
                        com.google.firebase.ParcelFutureUtils.buildShapeFromCoordinates(
                            x, y,
                            androidx.graphics.shapes.o.c(x, x1, 0.33333334f),
                            androidx.graphics.shapes.o.c(y, y1, 0.33333334f),
                            androidx.graphics.shapes.o.c(x, x1, 0.6666667f),
                            androidx.graphics.shapes.o.c(y, y1, 0.6666667f),
                            x1, y1
                        )
                    )
                }
                // After this loop cornerCubics holds exactly vertexCount lists, indexed the same
                // way as the vertices in the next pass.
                cornerCubics.add(cubics)
            }

            val features = ArrayList<Any>()
            // Third pass: features alternate corner then edge, giving 2 * vertexCount entries.
            // Each edge runs from the end of corner i's last cubic to the start of corner next's
            // first cubic.
            for (i in 0 until vertexCount) {
                val prev = (i + vertexCount - 1) % vertexCount
                val next = (i + 1) % vertexCount
                val current = FloatFloatPair(vertices[i * 2], vertices[i * 2 + 1]).packedValue
                val previous = FloatFloatPair(vertices[prev * 2], vertices[prev * 2 + 1]).packedValue
                val following = FloatFloatPair(vertices[next * 2], vertices[next * 2 + 1]).packedValue
                // The sign of the cross product of the incoming and outgoing vectors decides
                // convexity. For the square (0,0), (1,0), (1,1), (0,1), vertex (1,0) has toCurrent
                // (1,0) and toNext (0,1), giving 1*1 - 0*0 = 1 > 0, so it is convex; a collinear
                // vertex gives 0 and is not convex.
                val toCurrent = PointMath.minus(current, previous)
                val toNext = PointMath.minus(following, current)
                val crossLeft = PointMath.getY(toNext) * PointMath.getX(toCurrent)
                val convex = crossLeft - PointMath.getX(toNext) * PointMath.getY(toCurrent) > 0.0f
                features.add(androidx.graphics.shapes.e_2(cornerCubics[i], current, corners[i].i, convex))
                val edgeStartX = cornerCubics[i].last().a()
                val edgeStartY = cornerCubics[i].last().b()
                val edgeEndX = cornerCubics[next].first().a[0]
                val edgeEndY = cornerCubics[next].first().a[1]
                val edge = listOf(
                    com.google.firebase.ParcelFutureUtils.buildShapeFromCoordinates(
                        edgeStartX, edgeStartY,
                        androidx.graphics.shapes.o.c(edgeStartX, edgeEndX, 0.33333334f),
                        androidx.graphics.shapes.o.c(edgeStartY, edgeEndY, 0.33333334f),
                        androidx.graphics.shapes.o.c(edgeStartX, edgeEndX, 0.6666667f),
                        androidx.graphics.shapes.o.c(edgeStartY, edgeEndY, 0.6666667f),
                        edgeEndX, edgeEndY
                    )
                )
                features.add(androidx.graphics.shapes.f_2(edge))
            }

            val center: Long
            // Float.MIN_VALUE in either coordinate requests the centroid. Each sum covers
            // vertices.size / 2 values but is divided by vertices.size and then doubled, which
            // equals the plain mean. For the square (0,0), (4,0), (4,4), (0,4): sumX = 8, and 8 /
            // 8 * 2 = 2.
            if (centerX == Float.MIN_VALUE || centerY == Float.MIN_VALUE) {
                var sumY = 0.0f
                var sumX = 0.0f
                var index = 0
                while (index < vertices.size) {
                    val yIndex = index + 1
                    sumX += vertices[index]
                    index += 2
                    sumY += vertices[yIndex]
                }
                val averageX = sumX / vertices.size
                val two = 2f
                center = FloatFloatPair(averageX * two, sumY / vertices.size * two).packedValue
            } else {
                center = FloatFloatPair(centerX, centerY).packedValue
            }
            // The first float of a FloatFloatPair sits in the high 32 bits and the second in the
            // low 32, so the shift and the mask recover x and y.
            val x = Float.fromBits((center shr 32).toInt())
            val y = Float.fromBits((center and 0xffffffffL).toInt())
            return androidx.graphics.shapes.n_2(features, x, y)
        }

        /**
         * Returns true at the first character that Character.isLetter accepts or whose code is 128
         * or more. So "12-3" is false, "a1" is true, any non-ASCII character is true, and an empty
         * string is false.
         */
        @JvmStatic
        fun hasLetterOrNonAscii(s: String): Boolean {
            for (i in 0 until s.length) {
                val ch = s[i]
                if (ch.code >= 128 || Character.isLetter(ch)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun beginTraceSection(name: String) {
            // Trace section names are limited to 127 characters.
            Trace.beginSection(if (name.length > 127) name.substring(0, 127) else name)
        }

        /**
         * Prefers the positive numeric id as text, then the trimmed text id if it is non-empty.
         * (42, "abc") gives "42", (0, " abc ") gives "abc", and (0, "  ") or (-1, null) give null.
         */
        @JvmStatic
        fun chooseMessageId(id: Long, strId: String?): String? =
            id.takeIf { it > 0 }?.toString()
                ?: strId?.trim()?.takeIf { it.isNotEmpty() }

        /**
         * messageToEntity and mergeIntoEntity use this, so a stored strMsgId can hold the numeric
         * msgId in text form.
         */
        @JvmStatic
        fun ChatMessage.messageIdString(): String? =
            chooseMessageId(msgId, strMsgId)

        /**
         * Throws when min exceeds max, then clamps: (5.0, 0.0, 3.0) gives 3.0 and (1.0, 2.0, 2.0)
         * gives 2.0. A NaN value fails both comparisons and comes back as NaN.
         */
        @JvmStatic
        fun coerceInDouble(value: Double, min: Double, max: Double): Double {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) return min
            if (value > max) return max
            return value
        }

        /**
         * Same contract as coerceInDouble; a NaN Float also comes back unchanged.
         */
        @JvmStatic
        fun coerceInFloat(value: Float, min: Float, max: Float): Float {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) return min
            if (value > max) return max
            return value
        }

        /**
         * Same contract for Int; equal bounds pin every value to that bound.
         */
        @JvmStatic
        fun coerceInInt(value: Int, min: Int, max: Int): Int {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) return min
            if (value > max) return max
            return value
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun coerceInRange(value: Int, range: IntRange): Int {
            val last = range.last
            val first = range.first
            if ((range as Any) is ClosedFloatingPointRange<*>) {
                return coerceInFloatRange(value, (range as Any) as ClosedFloatingPointRange<Int>)
            }
            // An empty range such as 5..1 throws. Otherwise 12 clamps to 10 and -3 to 0 for the
            // range 0..10.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (value < first) return first
            return if (value > last) last else value
        }

        /**
         * Same contract as the other numeric overloads, for Long.
         */
        @JvmStatic
        fun coerceInLong(value: Long, min: Long, max: Long): Long {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) return min
            if (value > max) return max
            return value
        }

        /**
         * Compares with the range's own lessThanOrEquals rather than compareTo. start is returned
         * only when value is strictly below start under that ordering, end only when value is
         * strictly above end, and any other value comes back unchanged.
         */
        @JvmStatic
        fun <T : Comparable<T>> coerceInFloatRange(value: T, range: ClosedFloatingPointRange<T>): T {
            val end = range.endInclusive
            val start = range.start
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (range.lessThanOrEquals(value, start) && !range.lessThanOrEquals(start, value)) {
                return start
            }
            return if (range.lessThanOrEquals(end, value) && !range.lessThanOrEquals(value, end)) end else value
        }

        /**
         * A message of type 3 with subtype 1 gives 2, whatever its status. Status 1 gives 0, or 3
         * when checkChunk is set, isExistMessageChunk is true and content is not blank. Statuses 2
         * and 3 give 2, and any other status, such as 0 or 10, gives 1.
         */
        @JvmStatic
        fun resolveLocalStatus(message: ChatMessage, checkChunk: Boolean): Int {
            if (message.msgType == 3 && message.msgSubtype == 1) {
                return 2
            }
            if (message.status.value == 1) {
                if (checkChunk && message.isExistMessageChunk && !message.content.isBlank()) {
                    return 3
                }
                return 0
            }
            if (message.status.value == 2) {
                return 2
            }
            if (message.status.value == 3) {
                return 2
            }
            return 1
        }

        /**
         * A positive incoming msgId or localMsgId, or a non-null messageIdString, replaces the
         * row's value; otherwise the row keeps its own. Every other listed column is overwritten
         * from chatMessage, nulls included, and columns not named in copy keep the row's values.
         */
        @JvmStatic
        fun mergeIntoEntity(entity: ChatMessageEntity, chatMessage: ChatMessage, accountId: Long): ChatMessageEntity {
            // For example, an incoming msgId of 0 with a stored 77 keeps 77, while an incoming 90
            // replaces it.
            val msgId = chatMessage.msgId.takeIf { it > 0L } ?: entity.msgId
            val strMsgId = chatMessage.messageIdString() ?: entity.strMsgId
            val localMsgId = chatMessage.localMsgId.takeIf { it > 0L } ?: entity.localMsgId
            return entity.copy(
                accountId          = accountId,
                requestId          = chatMessage.requestId,
                msgId              = msgId,
                strMsgId           = strMsgId,
                localMsgId         = localMsgId,
                userId             = chatMessage.userId,
                characterId        = chatMessage.characterId,
                sessionId          = chatMessage.sessionId,
                content            = chatMessage.content,
                sendTime           = chatMessage.sendTime,
                createTime         = chatMessage.createTime,
                isRead             = chatMessage.isRead,
                readAt             = chatMessage.readAt,
                upvote             = chatMessage.upvote,
                respond            = chatMessage.respond,
                msgType            = chatMessage.msgType,
                msgSubtype         = chatMessage.msgSubtype,
                direct             = chatMessage.direct,
                senderType         = chatMessage.senderType,
                senderId           = chatMessage.senderId,
                senderName         = chatMessage.senderName,
                relationId         = chatMessage.relationId,
                status             = chatMessage.status.value,
                isStreaming        = chatMessage.isStreaming,
                quoteMsgId         = chatMessage.quoteMsgId,
                quoteMsgType       = chatMessage.quoteMsgType,
                quoteMsgSubtype    = chatMessage.quoteMsgSubtype,
                quoteSnapshot      = chatMessage.quoteSnapshot,
                quoteSender        = chatMessage.quoteSender,
                isQuoteDeleted     = chatMessage.isQuoteDeleted,
                mentionCharacterIds = chatMessage.mentionCharacterIds?.joinToString(","),
                aiBatchId          = chatMessage.aiBatchId,
                aiBatchIndex       = chatMessage.aiBatchIndex,
                aiBatchTotal       = chatMessage.aiBatchTotal,
                isSummarized       = chatMessage.isSummarized,
                extraType          = chatMessage.extraType,
                delayBeforeDisplay = chatMessage.delayBeforeDisplay,
                failReason         = chatMessage.failReason,
                totalMsgCount      = chatMessage.totalMsgCount,
                replyCharacterIds  = chatMessage.replyCharacterIds?.joinToString(","),
                dislikeReason      = chatMessage.dislikeReason,
                dynamicId          = chatMessage.dynamicId,
                strReqMsgId        = chatMessage.strReqMsgId,
                strLocalMsgId      = chatMessage.strLocalMsgId,
                localStatus        = chatMessage.localStatus.value,
                showAiUpvote       = chatMessage.showAiUpvote
            )
        }

        @JvmStatic
        fun currentTimeMs(): Long {
            // Falls back to the device clock until the application has been created.
            try {
                // Reading the lateinit property before it is assigned throws
                // UninitializedPropertyAccessException, and that is the only exception caught
                // here.
                XinyuApplication._applicationContext
            } catch (e: UninitializedPropertyAccessException) {
                return System.currentTimeMillis()
            }
            val application = requireApplication()
            // A debug switch selects the device clock; otherwise the time comes from the
            // application's ntpTimeManager.
            if (application.debugManager.usePhoneTime.value) {
                return System.currentTimeMillis()
            }
            return application.ntpTimeManager.currentTimeMillis()
        }

        /**
         * runCatching discards any exception from Log.d, so logging never propagates a failure
         * into the day-window checks that call this.
         */
        @JvmStatic
        fun logMemberReminder(message: String) {
            runCatching {
                Log.d("MemberReminderResolver", message)
            }
        }

        /**
         * Prepares the statement, steps it once, and lets use close it even if step throws. Only
         * the first result row, if any, is stepped.
         */
        @JvmStatic
        fun execSql(connection: SQLiteConnection, sql: String) {
            connection.prepare(sql).use { statement ->
                statement.step()
            }
        }

        /**
         * Takes now from currentTimeMs, so the clock choice made there also decides these labels.
         */
        @JvmStatic
        fun formatChatTime(timestamp: Long): String {
            val now = currentTimeMs()
            var elapsed = 0L
            // A timestamp of zero or less formats to an empty string.
            if (timestamp <= 0L) {
                return ""
            }
            val diff = now - timestamp
            // A future timestamp leaves elapsed at 0, so it gets the under-a-minute label rather
            // than a negative count.
            if (diff >= 0L) {
                elapsed = diff
            }
            if (elapsed < 60000L) {
                return "刚刚"
            }
            val minutes = elapsed / 60000L
            // Only 1 to 4 minutes use the minutes-ago form. From 5 minutes on, the patterns below
            // take over, so a message from 10 minutes ago today reads as HH:mm.
            if (minutes < 5L) {
                return "${minutes}分钟前"
            }
            // Both calendars use the default time zone. Day of year is compared only within the
            // same year, so 31 December against 1 January uses the full-date pattern.
            val nowCalendar = Calendar.getInstance()
            nowCalendar.timeInMillis = now
            val targetCalendar = Calendar.getInstance()
            targetCalendar.timeInMillis = timestamp
            val sameYear = nowCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR)
            val pattern = if (sameYear && nowCalendar.get(Calendar.DAY_OF_YEAR) == targetCalendar.get(Calendar.DAY_OF_YEAR)) {
                "HH:mm"
            } else if (sameYear) {
                "M月d日 HH:mm"
            } else {
                "yyyy年M月d日"
            }
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
        }

        @JvmStatic
        fun formatDate(timestamp: Long): String {
            // Creates a fresh SimpleDateFormat on each call, because instances are not
            // thread-safe. Unlike formatChatTime, a timestamp of zero or less is formatted, not
            // rejected.
            return SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(timestamp))
        }

        /**
         * Before the lateinit property is assigned, this throws
         * UninitializedPropertyAccessException, which currentTimeMs checks for first.
         */
        @JvmStatic
        fun requireApplication(): XinyuApplication {
            return XinyuApplication._applicationContext
        }

        @JvmStatic
        fun urlDecode(s: String): String {
            try {
                // The first attempt decodes as UTF-8; URLDecoder throws on a '%' not followed by
                // two hex digits, which leads to the retry.
                return URLDecoder.decode(s, "utf-8")
            } catch (e: Throwable) {
                // On the retry, "50%" becomes "50%25" and decodes to "50%", and "a+b" decodes to
                // "a+b" rather than "a b".
                try {
                    // Escape stray '%' signs and keep literal '+' before retrying.
                    return URLDecoder.decode(
                        s.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25").replace(Regex("\\+"), "%2B"),
                        "utf-8"
                    )
                } catch (e1: Throwable) {
                    val map = HashMap<String, String>()
                    map["result"] = "data : $s"
                    map["errMsg"] = "getEncodeData err : " + e.message
                    throw NullPointerException()
                }
            }
        }

        @JvmStatic
        fun requireInt(bundle: Bundle, key: String): Int {
            // A stored Int.MIN_VALUE is returned as is, because the second read returns that value
            // rather than Int.MAX_VALUE.
            val value = bundle.getInt(key, Int.MIN_VALUE)
            // A missing key returns both sentinels; a stored value matches at most one of them.
            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                ArgumentChecks.missingKey(key)
            }
            return value
        }

        /**
         * Creates a temporary EGL display, config, pbuffer surface and context, and makes them
         * current on the calling thread just long enough to read the GL limit. It then releases
         * them.
         */
        @JvmStatic
        fun queryMaxTextureSize(): Int {
            val display: EGLDisplay = EGL14.eglGetDisplay(0)
            val version = IntArray(2)
            EGL14.eglInitialize(display, version, 0, version, 1)
            val configAttributes = intArrayOf(12351, 12430, 12329, 0, 12352, 4, 12339, 1, 12344)
            val configs = arrayOfNulls<EGLConfig>(1)
            val configCount = IntArray(1)
            EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, configCount, 0)
            // When no config matches, this returns 0 before any surface or context is created.
            if (configCount[0] == 0) {
                return 0
            }
            val config = configs[0]
            // A 64x64 pbuffer is enough to make a context current and query the limit.
            val surface: EGLSurface =
                EGL14.eglCreatePbufferSurface(display, config, intArrayOf(12375, 64, 12374, 64, 12344), 0)
            val contextAttributes = intArrayOf(12440, 2, 12344)
            val context: EGLContext =
                EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0)
            EGL14.eglMakeCurrent(display, surface, surface, context)
            val maxTextureSize = IntArray(1)
            // 3379 is GL_MAX_TEXTURE_SIZE.
            GLES20.glGetIntegerv(3379, maxTextureSize, 0)
            // The context is unbound before the surface and the context are destroyed, and the
            // display is terminated last.
            val noSurface = EGL14.EGL_NO_SURFACE
            EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)
            return maxTextureSize[0]
        }

        /**
         * The return compiles only because the check makes value non-null:
         * ArgumentChecks.missingKey has to return Nothing for the smart cast to apply, so the
         * missing-key path never returns.
         */
        @JvmStatic
        fun requireBundle(bundle: Bundle, key: String): Bundle {
            val value = bundle.getBundle(key)
            if (value == null) {
                ArgumentChecks.missingKey(key)
            }
            return value
        }

        /**
         * Returns the 53-bit significand as a long, with isFiniteValue passed as the guard's
         * condition. 1.0 has exponent 0 and no stored bits, so it yields 0x10000000000000 (2^52);
         * 1.5 yields 0x18000000000000.
         */
        @JvmStatic
        fun getSignificand(d: Double): Long {
            com.google.common.base.i.g("not a normal value", isFiniteValue(d))
            val exponent = Math.getExponent(d)
            val bits = java.lang.Double.doubleToRawLongBits(d) and 0xfffffffffffffL
            // Subnormal values have no implicit leading bit.
            if (exponent == -1023) {
                // Math.getExponent reports -1023 for zero and subnormals. Shifting left by one
                // aligns their bits with the scale of the normal case, so Double.MIN_VALUE yields
                // 2 and 0.0 yields 0.
                return bits shl 1
            }
            return bits or 0x10000000000000L
        }
    }
}
