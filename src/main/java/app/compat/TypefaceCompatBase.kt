/*
 * Collects stateless helpers in a companion object for chat messages, image URLs, cache records,
 * progress curves, rounding and serialization errors. Next to them sits an abstract base whose
 * instance methods pick fonts, load a font from a temporary file and chain reCAPTCHA token tasks.
 * Chat messages pass through toChatMessageUi into ChatMessageUi and are compared by isSameMessage
 * via getMessageKey. Image payloads are written by buildMediaPayloadJson and read back by
 * parseMediaPayload, which getPreviewText, getDisplayContent and resizeImageUrl build on.
 * writeCacheResponse and readCacheResponse share one newline-separated format, and
 * validateProgressMapping checks the mappings that mapProgressToValue walks. Subclasses supply the
 * abstract scroll callbacks, fetchRecaptchaKey and the font creation methods.
 */
package app.compat

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.OperationCanceledException
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.i3_2
import androidx.collection.FloatList
import androidx.compose.foundation.pager.o0
import serialization.StructureDecoder
import codec.ValueDecoder
import codec.ValueEncoder
import coil3.gif.c_2
import coil3.network.m_2
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.internal.firebase_auth_api.zzac
import com.google.android.gms.internal.firebase_auth_api.zzahs
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.v_2
import com.google.firebase.messaging.y_2
import com.calnonia.yuliyuli.data.message.repository.ChatMessageRepository
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessageContentType
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamMemoryCard
import com.calnonia.yuliyuli.ui.chat.ChatImageContent
import com.calnonia.yuliyuli.ui.chat.ChatMessageUi
import com.calnonia.yuliyuli.ui.chat.MessageType
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumActivity
import fontinfo.FontCandidate
import fontmatch.FontMatcher
import fontres.FontFamilyEntry
import googleid.GoogleIdCredential
import java.io.Closeable
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import jsonsetup.JsonHolder
import kotlin.coroutines.Continuation
import kotlin.text.Regex
import messages.MessageKeys
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import org.json.JSONObject
import polymorphic.PolymorphicBaseSerializer
import polymorphic.PolymorphicErrors
import strategy.SerialStrategy
import streams.WrappedSource
import taskaction.ActionContinuation
import taskflow.IndexedContinuation
import taskselect.SelectorContinuation

/**
 * Subclasses must implement the abstract item-position and scroll callbacks, fetchRecaptchaKey and
 * two font-creation methods; the open members give defaults of 0, empty bodies or the shared font
 * and reCAPTCHA logic below.
 */
abstract class TypefaceCompatBase {

    constructor()

    constructor(variant: Int) {
        when (variant) {
            24 -> ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Keeps no mutable state; each function works only from its arguments and the objects they
     * reach, and the only lock taken here is on the wrapper passed to queryWithCancellation.
     */
    companion object {
        /**
         * All six DEFAULT_FLAG constants are 0, so combining any of them with bitwise or still
         * gives 0.
         */
        const val DEFAULT_FLAG_A: Int = 0

        const val DEFAULT_FLAG_B: Int = 0

        const val DEFAULT_FLAG_C: Int = 0

        const val DEFAULT_FLAG_D: Int = 0

        const val DEFAULT_FLAG_E: Int = 0

        const val DEFAULT_FLAG_F: Int = 0

        /**
         * Returns true if two [ChatMessageUi] instances represent the same message.
         */
        @JvmStatic
        fun isSameMessage(newItem: ChatMessageUi, oldItem: ChatMessageUi): Boolean {
            // Keys come from MessageKeys.keyOf using msgId and strMsgId, and either result may be
            // null.
            val newKey = getMessageKey(newItem)
            val oldKey = getMessageKey(oldItem)
            // Keys decide only when both sides have one; if either is null the comparison drops to
            // local ids, even when the other side has a key.
            return if (newKey != null && oldKey != null) {
                newKey == oldKey
            } else {
                // A localMsgId of 0 or below never matches, so two items with no keys and no
                // positive local id always compare as different.
                newItem.localMsgId > 0L && newItem.localMsgId == oldItem.localMsgId
            }
        }

        /**
         * Initializes the proxy Firebase notification delegation on Android Q+ (API 29+),
         * unless it has already been initialized.
         */
        @JvmStatic
        fun initProxyNotificationDelegation(context: Context) {
            // The flag is read from the preferences returned by i.C; once it is true the function
            // returns before touching the package manager.
            val proxyPrefs = org.slf4j.helpers.i.C(context)
            if (proxyPrefs.getBoolean("proxy_notification_initialized", false)) {
                return
            }

            // Read delegation enabled flag from ApplicationInfo meta-data
            val delegationFlag: Boolean = try {
                val appContext = context.applicationContext
                val packageManager = appContext.packageManager
                if (packageManager != null) {
                    val appInfo = packageManager.getApplicationInfo(
                        appContext.packageName,
                        PackageManager.GET_META_DATA
                    )
                    if (appInfo != null && appInfo.metaData?.containsKey(
                            "firebase_messaging_notification_delegation_enabled"
                        ) == true
                    ) {
                        appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                    } else {
                        true
                    }
                } else {
                    true
                }
            } catch (_: PackageManager.NameNotFoundException) {
                true
            }

            // Below Android Q nothing runs; on Q and above a v_2 built from the context, the flag
            // and a fresh TaskCompletionSource has its run() called directly on the calling
            // thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val taskSource = TaskCompletionSource<Void>()
                v_2(context, delegationFlag, taskSource).run()
                taskSource.task
            } else {
                Tasks.forResult<Void>(null)
            }
        }

        /**
         * Maps a progress value through a piecewise-linear progress-to-value curve.
         */
        @JvmStatic
        fun mapProgressToValue(progressMapping: FloatList, valueMapping: FloatList, progress: Float): Float {
            // Progress outside 0..1 fails fast with IllegalArgumentException. valueMapping must be
            // at least as long as progressMapping because it is indexed with the same wrapped
            // positions.
            require(progress in 0f..1f) { "Invalid progress: $progress" }
            // Each point pairs with the next and the last with the first, so the curve is closed;
            // the first segment that contains progress is used.
            for (index in 0 until progressMapping.size) {
                val progressA = progressMapping[index]
                val progressB = progressMapping[(index + 1) % progressMapping.size]
                // A segment whose end is below its start wraps past 1. Example: points 0.2 and 0.7
                // with progress 0.9 fail the first segment 0.2..0.7, then match the second, from
                // 0.7 to 0.2, because 0.9 is at least 0.7.
                val inRange = if (progressB >= progressA) {
                    progress in progressA..progressB
                } else {
                    progress >= progressA || progress <= progressB
                }
                if (inRange) {
                    val progressDiff = androidx.graphics.shapes.o.d(
                        progressMapping[(index + 1) % progressMapping.size] - progressMapping[index], 1f
                    )
                    val valueDiff = androidx.graphics.shapes.o.d(
                        valueMapping[(index + 1) % progressMapping.size] - valueMapping[index], 1f
                    )
                    // A segment whose adjusted length is under 0.001 takes fraction 0.5 instead of
                    // being divided by.
                    val progressFraction = if (progressDiff < 0.001f) {
                        0.5f
                    } else {
                        androidx.graphics.shapes.o.d(progress - progressMapping[index], 1f) / progressDiff
                    }
                    // The result is valueMapping[index] plus the value span scaled by the
                    // fraction, passed through o.d with 1f like the spans above.
                    return androidx.graphics.shapes.o.d(valueDiff * progressFraction + valueMapping[index], 1f)
                }
            }
            // Reached when progressMapping is empty or no segment contains progress.
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }

        /**
         * Wraps the source in a [WrappedSource] when it starts with either header signature.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decompressIfGzipped(source: coil3.decode.ImageSource, addLastModifiedToFileCacheKey: Boolean): coil3.decode.ImageSource {
            // With the flag off the source is returned as is and never read.
            if (!addLastModifiedToFileCacheKey) return source
            val bufferedSource = source.source()
            // rangeEquals compares the leading bytes without consuming them, so a non-matching
            // source is returned with its position unchanged.
            return if (bufferedSource.rangeEquals(0L, c_2.b) ||
                bufferedSource.rangeEquals(0L, c_2.a)
            ) {
                // On a match, a second call to source.source() is wrapped in WrappedSource,
                // buffered, and handed with the same file system to wrapBufferedSource.
                com.google.firebase.ParcelFutureUtils.wrapBufferedSource(WrappedSource(source.source()).buffer(), source.fileSystem)
            } else {
                source
            }
        }

        /**
         * Parses a media payload JSON string into a [ChatImageContent].
         * Returns null if the content is not a valid JSON payload.
         */
        @JvmStatic
        fun parseMediaPayload(content: String): ChatImageContent? {
            // Surrounding whitespace is ignored; text not starting with an opening brace returns
            // null without a parse attempt.
            val trimmedContent = content.trim()
            if (!trimmedContent.startsWith("{")) return null
            return try {
                // Missing keys become empty strings through optString, so any valid JSON object
                // yields a ChatImageContent, possibly with all fields empty; callers test the
                // fields for blankness.
                val json = JSONObject(trimmedContent)
                ChatImageContent(
                    objectKey = json.optString("objectKey"),
                    originalUrl = json.optString("originalUrl"),
                    thumbnailUrl = json.optString("thumbnailUrl"),
                    localUri = json.optString("localUri")
                )
            } catch (e: Exception) {
                // Any parse failure, including brace-prefixed text that is not valid JSON, maps to
                // null.
                null
            }
        }

        /**
         * Decodes a memory card from a [ChatMessageUi].
         * Returns the [StarDreamMemoryCard] if type is STAR_DREAM_MEMORY and decoding succeeds, null otherwise.
         */
        @JvmStatic
        fun decodeMemoryCard(message: ChatMessageUi): StarDreamMemoryCard? {
            // The type is checked first, so non-memory messages never reach the decoder; decoding
            // uses the shared JsonHolder.json instance, and any exception from it gives null.
            if (message.type != MessageType.STAR_DREAM_MEMORY) return null
            return try {
                JsonHolder.json.decode(message.content, StarDreamMemoryCard.serializer())
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Runs a ContentResolver query that honours cancellation requested through the i3_2
         * wrapper and returns whatever the resolver returns, including null.
         */
        @JvmStatic
        fun queryWithCancellation(
            contentResolver: ContentResolver,
            uri: Uri,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?,
            cancellationSignal: i3_2?
        ): Cursor? {
            // The platform CancellationSignal is created lazily under a lock on the wrapper, so
            // concurrent callers share one instance; if a is already set when it is created, the
            // new signal is cancelled at once and the query fails with cancellation.
            val signalImpl = cancellationSignal?.let { it ->
                synchronized(it) {
                    if (it.d == null) {
                        it.d = CancellationSignal()
                        if (it.a) {
                            (it.d as CancellationSignal).cancel()
                        }
                    }
                    it.d as CancellationSignal
                }
            }
            return try {
                // With no wrapper, null is passed and the query runs without cancellation support.
                val cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, signalImpl)
                if (cursor == null) null else cursor
            } catch (e: Exception) {
                // Platform cancellation is rethrown as the androidx.core
                // OperationCanceledException so callers catch a single type; every other exception
                // is rethrown unchanged.
                if (e is OperationCanceledException) {
                    throw androidx.core.os.OperationCanceledException()
                }
                throw e
            }
        }

        /**
         * Reads a cache response from a [BufferedSource].
         */
        @JvmStatic
        fun readCacheResponse(source: BufferedSource): coil3.network.o {
            // Reads the line format written by writeCacheResponse: status code, two millisecond
            // timestamps, a header count, then one name:value line per value. readUtf8LineStrict
            // throws EOFException on a line without terminator, and a non-numeric line throws
            // NumberFormatException.
            val statusCode = source.readUtf8LineStrict().toInt()
            val sentRequestMillis = source.readUtf8LineStrict().toLong()
            val receivedResponseMillis = source.readUtf8LineStrict().toLong()
            val headers = LinkedHashMap<String, MutableList<String>>()
            val headerCount = source.readUtf8LineStrict().toInt()
            for (index in 0 until headerCount) {
                val pair = source.readUtf8LineStrict()
                val colonIndex = pair.indexOf(':')
                // A header line without a colon fails with IllegalArgumentException.
                require(colonIndex != -1) { "Unexpected header: $pair" }
                // Only the name is trimmed and lowercased with Locale.ROOT; the value keeps
                // everything after the first colon, including spaces, so Content-Type: a gives
                // name content-type and value " a".
                val headerName = pair.substring(0, colonIndex).trim().lowercase(Locale.ROOT)
                val headerValue = pair.substring(colonIndex + 1)
                // Repeated names collect into one list in file order, and the LinkedHashMap keeps
                // names in first-seen order.
                headers.getOrPut(headerName) { ArrayList() }.add(headerValue)
            }
            // The last two constructor arguments are always null.
            return coil3.network.o(
                statusCode,
                sentRequestMillis,
                receivedResponseMillis,
                m_2(kotlin.collections.f0_2.F(headers)),
                null,
                null
            )
        }

        /**
         * Rounds to the nearest Int, clamping to Int.MIN_VALUE/Int.MAX_VALUE.
         */
        @JvmStatic
        fun roundToInt(value: Double): Int {
            // Values above Int.MAX_VALUE or below Int.MIN_VALUE clamp instead of wrapping; inside
            // the range Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
            require(!value.isNaN()) { "Cannot round NaN value." }
            if (value > Int.MAX_VALUE.toDouble()) return Int.MAX_VALUE
            if (value < Int.MIN_VALUE.toDouble()) return Int.MIN_VALUE
            return Math.round(value).toInt()
        }

        /**
         * Rounds to the nearest Int.
         */
        @JvmStatic
        fun roundToInt(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // Math.round on a Float already saturates at Int.MAX_VALUE or Int.MIN_VALUE, so no
            // explicit clamp is needed.
            return Math.round(value)
        }

        /**
         * Rounds to the nearest Long.
         */
        @JvmStatic
        fun roundToLong(value: Double): Long {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // Math.round on a Double saturates at the Long range, so infinities give
            // Long.MAX_VALUE or Long.MIN_VALUE; only NaN is rejected.
            return Math.round(value)
        }

        /**
         * Converts a [ChatMessage] to a [ChatMessageUi] UI model.
         */
        @JvmStatic
        fun toChatMessageUi(message: ChatMessage): ChatMessageUi {
            // Display text pulls the content field from a JSON body for msgType 2 with subtype 2,
            // for senderType 2 with msgType 2, and for msgType 3 except subtypes 1, 3 and 4; a
            // missing field or unparsable body leaves the raw content.
            val displayContent = when {
                message.msgType == 2 && message.msgSubtype == 2 -> {
                    try {
                        JSONObject(message.content).optString("content", message.content)
                    } catch (e: Exception) {
                        message.content
                    }
                }
                message.senderType == 2 && message.msgType == 2 -> {
                    try {
                        JSONObject(message.content).optString("content", message.content)
                    } catch (e: Exception) {
                        message.content
                    }
                }
                message.msgType == 3 -> {
                    when {
                        message.msgSubtype == 4 -> message.content
                        message.msgSubtype == 1 -> message.content
                        message.msgSubtype == 3 -> message.content
                        else -> try {
                            JSONObject(message.content).optString("content", message.content)
                        } catch (e: Exception) {
                            message.content
                        }
                    }
                }
                else -> message.content
            }

            // Time falls back in order: sendTime if positive, then a positive createTime, then the
            // current clock.
            val createTime = message.sendTime.takeIf { it > 0L }
                ?: (message.createTime?.takeIf { it > 0L } ?: System.currentTimeMillis())

            // Branch order matters: msgType 2 subtypes 1, 3 and 2 and senderType 2 are decided
            // before direction. Example: msgType 3, subtype 4, direct 0 gives USER because direct
            // 0 is tested first, while the same message with direct 1 gives SYSTEM.
            val uiType = when {
                message.msgType == 2 && message.msgSubtype == 1 -> MessageType.INVITATION
                message.msgType == 2 && message.msgSubtype == 3 -> MessageType.STAR_DREAM_MEMORY
                message.msgType == 2 && message.msgSubtype == 2 -> MessageType.SYSTEM
                message.senderType == 2 -> MessageType.SYSTEM
                else -> {
                    val normalizedType = when {
                        message.direct == 0 -> ChatMessageContentType.MINE_MSG
                        message.msgType == 2 && message.msgSubtype == 2 -> ChatMessageContentType.SYSTEM_MSG
                        message.msgType == 3 && message.msgSubtype == 4 -> ChatMessageContentType.SYSTEM_MSG
                        message.senderType == 2 -> ChatMessageContentType.SYSTEM_MSG
                        else -> ChatMessageContentType.AI_MSG
                    }
                    when (normalizedType) {
                        ChatMessageContentType.MINE_MSG -> MessageType.USER
                        ChatMessageContentType.AI_MSG -> MessageType.AI
                        ChatMessageContentType.SYSTEM_MSG -> MessageType.SYSTEM
                    }
                }
            }

            // Null quoteDeleted and isSummarized become false; characterId falls back to senderId,
            // then 0, when not positive; senderName falls back to empty; batch index and total
            // fall back to -1; ai-prefixed batch fields win over the plain ones.
            return ChatMessageUi(
                msgId = message.msgId,
                localMsgId = message.localMsgId,
                content = displayContent,
                createTime = createTime,
                type = uiType,
                localStatus = message.localStatus,
                msgType = message.msgType,
                msgSubtype = message.msgSubtype,
                isRead = message.isRead,
                upvote = message.upvote,
                respond = message.respond,
                relationId = message.relationId,
                requestId = message.requestId,
                showAiUpvote = message.showAiUpvote,
                quoteMsgId = message.quoteMsgId,
                quoteMsgType = message.quoteMsgType,
                quoteMsgSubtype = message.quoteMsgSubtype,
                quoteSnapshot = message.quoteSnapshot,
                quoteSender = message.quoteSender,
                quoteDeleted = message.isQuoteDeleted == true,
                dynamicId = message.dynamicId,
                mentionCharacterIds = message.mentionCharacterIds,
                senderId = message.userId,
                characterId = if (message.characterId > 0L) message.characterId else message.senderId ?: 0L,
                senderName = message.senderName ?: "",
                batchId = message.aiBatchId ?: message.batchId,
                batchIndex = message.aiBatchIndex ?: message.batchIndex ?: -1,
                batchTotal = message.aiBatchTotal ?: message.batchTotal ?: -1,
                totalMsgCount = message.totalMsgCount,
                replyCharacterIds = message.replyCharacterIds,
                isSummarized = message.isSummarized == true,
                strMsgId = MessageKeys.strMsgIdOf(message)
            )
        }

        /**
         * Validates a progress mapping: all values in 0..1 and at most one wrap-around.
         */
        @JvmStatic
        fun validateProgressMapping(mapping: androidx.collection.FloatList) {
            // Every point must lie in 0..1, and the error message lists the whole mapping.
            val allInRange = mapping.fold(true) { acc, progress -> acc && progress in 0f..1f }
            require(allInRange) {
                "FloatMapping - Progress outside of range: ${mapping.joinToString()}"
            }
            // Counts descents between neighbours only, not the closing step from last back to
            // first. Example: 0.2, 0.8, 0.1, 0.5 has one descent and passes; 0.5, 0.1, 0.9, 0.3
            // has two and fails.
            val wrapCount = (1 until mapping.size).count { mapping[it] < mapping[it - 1] }
            require(wrapCount <= 1) {
                "FloatMapping - Progress wraps more than once: ${mapping.joinToString()}"
            }
        }

        /**
         * Resizes an image URL by appending/modifying the x-oss-process parameter.
         */
        @JvmStatic
        fun resizeImageUrl(size: Int, url: String): String {
            val trimmedUrl = url.trim()
            if (trimmedUrl.isBlank() || size <= 0 ||
                (!trimmedUrl.startsWith("http://") &&
                    !trimmedUrl.startsWith("https://"))
            ) {
                return trimmedUrl
            }
            val transformParam = "x-oss-process=image/resize,w_$size"
            // Every existing x-oss-process parameter is replaced, keeping its leading ? or &
            // through group 1. Example: with size 64, a URL ending
            // ?a=1&x-oss-process=image/resize,w_300 ends ?a=1&x-oss-process=image/resize,w_64
            // afterwards.
            val pattern = Regex("([?&])x-oss-process=[^&]*")
            return if (pattern.containsMatchIn(trimmedUrl)) {
                pattern.replace(trimmedUrl, "\$1$transformParam")
            } else {
                // Without the parameter, it is appended after & if the URL has any ?, else after
                // ?.
                val separator = if (trimmedUrl.contains("?")) "&" else "?"
                "${trimmedUrl}${separator}${transformParam}"
            }
        }

        /**
         * Writes a cache response to a [BufferedSink].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeCacheResponse(response: coil3.network.o, sink: BufferedSink) {
            // Each number is written in decimal and ended by byte 10, a newline, matching what
            // readUtf8LineStrict reads back.
            sink.writeDecimalLong(response.a).writeByte(10)
            sink.writeDecimalLong(response.b).writeByte(10)
            sink.writeDecimalLong(response.c).writeByte(10)
            val headers = response.d.a
            // The count is the total number of values, not distinct names, because the reader
            // reads one line per value; a name with two values counts 2.
            val headerSize = headers.entries.fold(0) { acc, entry -> acc + entry.value.size }
            sink.writeDecimalLong(headerSize.toLong()).writeByte(10)
            // Names are written as stored with no space after the colon, so a value read with a
            // leading space keeps it across a round trip.
            headers.forEach { (name, values) ->
                values.forEach { value ->
                    sink.writeUtf8(name).writeUtf8(":").writeUtf8(value).writeByte(10)
                }
            }
        }

        /**
         * Builds a JSON media payload string from the given parameters.
         */
        @JvmStatic
        fun buildMediaPayloadJson(objectKey: String, originalUrl: String, thumbnailUrl: String, localUri: String?): String {
            return JSONObject()
                .put("objectKey", objectKey)
                .put("originalUrl", originalUrl)
                .put("thumbnailUrl", thumbnailUrl)
                .apply {
                    // A null or blank localUri is left out rather than written empty;
                    // parseMediaPayload then reads it back as an empty string.
                    if (!localUri.isNullOrBlank()) {
                        put("localUri", localUri)
                    }
                }
                .toString()
        }

        /**
         * Returns the message key from a [ChatMessageUi].
         */
        @JvmStatic
        fun getMessageKey(message: ChatMessageUi): String? = MessageKeys.keyOf(message.msgId, message.strMsgId)

        /**
         * Gets a preview URL for the message based on its type.
         */
        @JvmStatic
        fun getPreviewText(messageType: Int?, content: String): String {
            // Only messageType 6 or null goes on; any other type gives an empty preview.
            if (messageType != null && messageType != 6) return ""
            val imageContent = parseMediaPayload(content) ?: return ""
            // The thumbnail wins over the original URL; when both are blank the empty string
            // reaches resizeImageUrl, which returns it unchanged.
            val previewUrl = imageContent.thumbnailUrl.ifBlank {
                imageContent.originalUrl.ifBlank { "" }
            }
            // The width requested is always 64.
            return resizeImageUrl(64, previewUrl)
        }

        /**
         * Builds a content preview for the message. Returns "[图片]" for image messages.
         */
        @JvmStatic
        fun getDisplayContent(messageType: Int?, content: String): String {
            // Type 6 shows the placeholder without parsing; any other non-null type shows the raw
            // content.
            if (messageType == 6) return "[图片]"
            if (messageType != null) return content
            // With no type, content counts as an image only if it parses as a payload with a
            // non-blank objectKey, originalUrl or thumbnailUrl; localUri alone does not count.
            val imageContent = parseMediaPayload(content) ?: return content
            return if (imageContent.objectKey.isNotBlank() || imageContent.originalUrl.isNotBlank() ||
                imageContent.thumbnailUrl.isNotBlank()
            ) {
                "[图片]"
            } else {
                content
            }
        }

        /**
         * Clamps a float value between the given range.
         */
        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            // Comparisons are strict, so NaN fails both tests and is returned unchanged.
            return if (value < min) min else if (value > max) max else value
        }

        /**
         * Clamps an integer value between the given range.
         */
        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            // min is not checked against max; with min above max, a value below min returns min,
            // so clampInt(5, 10, 0) gives 10.
            return if (value < min) min else if (value > max) max else value
        }

        /**
         * Closes a [Closeable] without throwing an exception.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                // A null argument does nothing; only IOException is swallowed, so other exceptions
                // from close still propagate.
                closeable?.close()
            } catch (rethrown: IOException) {
                // ignored
            }
        }

        /**
         * Parses a [GoogleIdCredential] from a [Bundle] of data.
         */
        @JvmStatic
        @Throws(GoogleIdTokenParsingException::class)
        fun parseGoogleIdCredential(data: Bundle): GoogleIdCredential = try {
            // id and idToken are required: a missing one throws from !!, which the catch rewraps
            // as GoogleIdTokenParsingException like any other failure; the other fields may be
            // null.
            GoogleIdCredential(
                id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")!!,
                idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")!!,
                displayName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME"),
                familyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME"),
                givenName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME"),
                profilePictureUri = if (Build.VERSION.SDK_INT >= 33) {
                    // From API 33 the picture is read through q_2.u; earlier versions use the
                    // untyped getParcelable overload with the profile-picture key.
                    androidx.activity.q_2.u(data) as Uri?
                } else {
                    data.getParcelable<Uri>("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
                },
                phoneNumber = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
            )
        } catch (e: Exception) {
            throw GoogleIdTokenParsingException(e)
        }

        /**
         * Computes the flat page offset from a pager state.
         */
        @JvmStatic
        fun computePageOffset(pagerState: o0): Long {
            val page = pagerState.l()
            val pageSize = pagerState.q()
            // l() is widened to Long before multiplying by q(), then q() scaled by m() is rounded
            // and added. Example: l() 3, q() 500, m() 0.25 gives 1500 + 125 = 1625.
            return page.toLong() * pageSize + roundToLong((pagerState.m() * pageSize).toDouble())
        }

        /**
         * Builds the error message used when deserializing with an unsupported decoder.
         */
        @JvmStatic
        fun cannotDeserializeError(serialName: String, decoder: ValueDecoder): String {
            // Uses the runtime class's simpleName, which is null for anonymous classes and then
            // prints as null in the message.
            val className = decoder::class.simpleName
            return "Cannot deserialize $serialName with '$className'. This serializer can only be used " +
                    "with SavedStateDecoder. Use 'decodeFromSavedState' instead."
        }

        /**
         * Unmarshalls a [SafeParcelable] from raw bytes using the given [Parcelable.Creator].
         */
        @JvmStatic
        fun unmarshallParcelable(bytes: ByteArray, creator: Parcelable.Creator<*>): SafeParcelable {
            // Parcel.obtain takes a parcel from the platform pool; setDataPosition(0) rewinds
            // after unmarshall, and without it createFromParcel would start reading at the end of
            // the data.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(creator)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            // The cast throws ClassCastException when the creator builds something that is not a
            // SafeParcelable.
            val parcelable = creator.createFromParcel(parcel) as SafeParcelable
            parcel.recycle()
            return parcelable
        }

        /**
         * Builds the error message used when serializing with an unsupported encoder.
         */
        @JvmStatic
        fun cannotSerializeError(encoder: ValueEncoder, serialName: String): String {
            val className = encoder::class.simpleName
            return "Cannot serialize $serialName with '$className'. This serializer can only be used " +
                    "with SavedStateEncoder. Use 'encodeToSavedState' instead."
        }

        /**
         * Finds the serializer registered for the given class name, failing when none is registered.
         */
        @JvmStatic
        fun findPolymorphicSerializer(module: PolymorphicBaseSerializer<*>, ownerClass: StructureDecoder, value: String): SerialStrategy<*> {
            // Lookup is by the serial name in value; a null result sends that name and the base
            // class to PolymorphicErrors.throwUnregistered.
            return module.findSerializerOrNull(ownerClass, value)
                ?: PolymorphicErrors.throwUnregistered(value, module.baseClass())
        }

        /**
         * Finds the serializer registered for the class of the given value, failing when none is registered.
         */
        @JvmStatic
        fun findSubclassSerializer(
            module: PolymorphicBaseSerializer<*>,
            encoder: ValueEncoder,
            objectInstance: Any
        ): SerialStrategy<*> {
            return module.findSerializerForValueOrNull(encoder, objectInstance)
                ?: run {
                    // Uses the runtime class of the value; anonymous classes have no simpleName,
                    // so its toString goes into the error.
                    val subClass = objectInstance::class
                    PolymorphicErrors.throwUnregistered(
                        subClass.simpleName ?: subClass.toString(),
                        module.baseClass()
                    )
                }
        }

        /**
         * Loads messages, replacing the arguments whose bits are set in [mask] with their defaults.
         */
        @JvmStatic
        fun loadMessagesDefault(host: ChatMessageRepository, scrollAdapter: String, scrollMode: Long?, songId: String?, resetKey: Long?, isLocalPlayer: Continuation<Any?>, mask: Int): Any? {
            // Bits 2, 4 and 8 of mask null out scrollMode, songId and resetKey, bit 0x20 becomes
            // the boolean argument, and 30 is always passed. Example: mask 0x26 nulls scrollMode
            // and songId, keeps resetKey and passes true; bit 1 changes nothing here.
            val actualPositionMs = if (mask and 2 != 0) null else scrollMode
            val totalDurationMs = if (mask and 4 != 0) null else songId
            val isStateTransition = if (mask and 8 != 0) null else resetKey
            return host.loadMessages(scrollAdapter, actualPositionMs, totalDurationMs, isStateTransition, 30, mask and 0x20 != 0, isLocalPlayer)
        }

        /**
         * Reads a class-checked Parcelable from a bundle across API levels.
         */
        @JvmStatic
        fun getParcelableCompat(bundle: Bundle, key: String, type: Class<*>): Any? {
            // From API 34 the lookup goes through i.b with the type; earlier versions read the
            // untyped value and return null when it is not an instance of type, so a mismatch
            // gives null rather than a ClassCastException.
            return if (Build.VERSION.SDK_INT >= 34) {
                androidx.activity.i.b(bundle, key, type)
            } else {
                bundle.getParcelable<Parcelable>(key)?.takeIf { type.isInstance(it) }
            }
        }
    }

    /**
     * Both span-count defaults return 0 until a subclass overrides them.
     */
    open fun getSpanCount(view: View): Int = 0

    abstract fun getItemOffset(p0: Int, p1: View): Int

    abstract fun getItemIndex(p0: Int, p1: View): Int

    abstract fun onStateChanged(p0: Int)

    abstract fun onViewScrolled(p0: View, p1: Int, p2: Int)

    abstract fun onViewFlung(p0: View, p1: Float, p2: Float)

    abstract fun onViewSelected(p0: Int, p1: View): Boolean

    open fun getDefaultSpanCount(): Int = 0

    open fun onItemRangeChanged(p0: Int, p1: Int) {}

    open fun onReset() {}

    open fun onItemAttached(p0: Int, p1: View) {}

    /** Gets the recaptcha token task. */
    open fun getRecaptchaToken(p0: FirebaseAuth, p1: String, p2: RecaptchaAction): Task<*> {
        // createdTask has owner set to this and is chained into both paths below.
        val createdTask = SelectorContinuation(13)
        createdTask.owner = this
        // p0.j is read under a lock on p0; when it is null, or its config does not pass zzc for
        // EMAIL_PASSWORD_PROVIDER, control falls to the fetchRecaptchaKey path at the end.
        val recaptchaClient = synchronized(p0) { p0.j }
        if (recaptchaClient != null) {
            val shouldAutoPassword = synchronized(recaptchaClient.a) {
                val config = recaptchaClient.c as zzahs?
                config != null && config.zzc("EMAIL_PASSWORD_PROVIDER")
            }
            if (shouldAutoPassword) {
                var fallbackEmail = "*"
                // An email for which zzac.zzc is true becomes "*"; a preloaded token from y is
                // tried for that email first, then for fallbackEmail.
                val normalizedEmail = if (zzac.zzc(p1)) "*" else p1
                var preloadedToken = recaptchaClient.y(normalizedEmail)
                if (preloadedToken == null) {
                    if (!zzac.zzc(normalizedEmail)) {
                        fallbackEmail = normalizedEmail
                    }
                    preloadedToken = recaptchaClient.y(fallbackEmail)
                    // With nothing preloaded, a request for RECAPTCHA_ENTERPRISE is started
                    // through auth.e.zza and continued with IndexedContinuation for fallbackEmail.
                    if (preloadedToken == null) {
                        val auth = recaptchaClient.e as FirebaseAuth
                        preloadedToken = auth.e.zza(
                            auth.i_2,
                            "RECAPTCHA_ENTERPRISE"
                        ).continueWithTask(IndexedContinuation(6, recaptchaClient, false, fallbackEmail))
                    }
                }
                // The chain runs in order: token, ActionContinuation with p2, createdTask, then
                // the y_2 continuation built with the original p1.
                val actionTask = preloadedToken.continueWithTask(ActionContinuation(recaptchaClient, p2))
                val verification = y_2(p1, recaptchaClient, p2, createdTask, 19)
                return actionTask.continueWithTask(createdTask).continueWithTask(verification)
            }
        }
        // Fallback path: fetchRecaptchaKey(null) is continued by a y_2 whose c, d, b and e fields
        // carry p2, p0, p1 and createdTask.
        return fetchRecaptchaKey(null).continueWithTask(
            y_2(18, false).apply {
                c = p2
                d = p0
                b = p1
                e = createdTask
            }
        )
    }

    /** Fetches the recaptcha key. */
    abstract fun fetchRecaptchaKey(p0: String?): Task<*>

    abstract fun createFromFontInfo(p0: Context, p1: FontFamilyEntry, p2: Resources, p3: Int): Typeface?

    abstract fun createFromFontFamilyFiles(p0: Context, p1: Array<FontCandidate>, p2: Int): Typeface?

    /** Creates a [Typeface] from font info with fallback (API 29+). */
    open fun createFromFontInfoWithFallback(p0: Context, p1: List<*>, p2: Int): Typeface? {
        // The base version always throws IllegalStateException; only a subclass that overrides it
        // can return a Typeface.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /** Creates a [Typeface] from a resource font file copied to a temporary file. */
    open fun createFromResourcesFontFile(p0: Context, p1: Resources, p2: Int, p3: String, p4: Int): Typeface? {
        // No temp file from i.F means null; otherwise the file is deleted in finally whether
        // loading succeeded, returned null or threw.
        val tempFile = org.slf4j.helpers.i.F(p0) ?: return null
        return try {
            // A false result from i.l gives null without loading, and a RuntimeException from
            // loading also becomes null.
            if (!org.slf4j.helpers.i.l(tempFile, p1, p2)) null else Typeface.createFromFile(tempFile.path)
        } catch (_: RuntimeException) {
            null
        } finally {
            tempFile.delete()
        }
    }

    /** Finds the font closest to the requested weight and italic style. */
    open fun findBestFont(p0: Array<FontCandidate>, p1: Int): FontCandidate? {
        FontMatcher(25)
        // Bit 1 of p1 selects weight 700 instead of 400, and bit 2 requests italic.
        val requestedWeight = if ((p1 and 1) == 0) 400 else 700
        val isItalic = (p1 and 2) != 0
        var bestFont: FontCandidate? = null
        var bestScore = Int.MAX_VALUE
        for (font in p0) {
            // Weight distance counts double, so a one-unit weight gap (2) outweighs an italic
            // mismatch (1). Example: p1 3 asks for 700 italic; a 700 upright font scores 1 and a
            // 600 italic font scores 200, so the upright one wins.
            val score = Math.abs(font.weight - requestedWeight) * 2 + if (font.italic == isItalic) 0 else 1
            // The strict comparison keeps the earliest font on ties, and an empty array returns
            // null.
            if (bestFont == null || bestScore > score) {
                bestFont = font
                bestScore = score
            }
        }
        return bestFont
    }
}
