/*
 * Stateless helpers for chat message bodies. Image messages carry a small JSON payload that
 * buildMediaPayloadJson writes and parseMediaPayload reads back. The preview and display helpers
 * rely on that parser, and the preview helper also uses resizeImageUrl. isSameMessage compares
 * messages by the key from getMessageKey and falls back to the local id.
 */
package com.calnonia.yuliyuli.ui.chat

import app.util2.chooseMessageId
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamMemoryCard
import connection.MessageUtils
import org.json.JSONObject

// The chat's message-content helpers (image payload JSON, quote previews, message keys, memory cards), lifted from the
// R8-merged static holder app/compat/TypefaceCompatBase (out of the build) with their bodies unchanged. Callers also
// reach them as MessageUrlUtils / MessageMatcher / MemoryCardParser (same object).
object MessageContentUtils {

    /**
     * Returns true if two [ChatMessageUi] instances represent the same message.
     */
    @JvmStatic
    fun isSameMessage(newItem: ChatMessageUi, oldItem: ChatMessageUi): Boolean {
        // Server keys win when both messages have one.
        val newKey = getMessageKey(newItem)
        val oldKey = getMessageKey(oldItem)
        // If either key is null, a key on the other side is ignored. A keyed and an unkeyed
        // message can therefore still match by localMsgId.
        return if (newKey != null && oldKey != null) {
            newKey == oldKey
        } else {
            // Without keys, only a positive localMsgId can match, so two messages with
            // localMsgId 0 are never treated as the same.
            newItem.localMsgId > 0L && newItem.localMsgId == oldItem.localMsgId
        }
    }

    /**
     * Parses a media payload JSON string into a [ChatImageContent].
     * Returns null if the content is not a valid JSON payload.
     */
    @JvmStatic
    fun parseMediaPayload(content: String): ChatImageContent? {
        // Whitespace is trimmed first, so an indented JSON object still parses.
        val trimmedContent = content.trim()
        // This rejects anything that is not a JSON object before parsing. Missing fields come
        // back as empty strings from optString.
        if (!trimmedContent.startsWith("{")) return null
        // Malformed JSON that starts with a brace still returns null through the catch.
        return try {
            val json = JSONObject(trimmedContent)
            ChatImageContent(
                objectKey = json.optString("objectKey"),
                originalUrl = json.optString("originalUrl"),
                thumbnailUrl = json.optString("thumbnailUrl"),
                localUri = json.optString("localUri")
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decodes a memory card from a [ChatMessageUi].
     * Returns the [StarDreamMemoryCard] if type is STAR_DREAM_MEMORY and decoding succeeds, null otherwise.
     */
    @JvmStatic
    fun parseStarDreamMemoryCard(message: ChatMessageUi): StarDreamMemoryCard? {
        // The type is checked first, so non-memory messages never reach the decoder.
        if (message.type != MessageType.STAR_DREAM_MEMORY) return null
        return try {
            // Any decode failure yields null, the same result as a non-memory message.
            MessageUtils.JsonConverter.decodeFromString(StarDreamMemoryCard.serializer(), message.content)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Resizes an image URL by appending/modifying the x-oss-process parameter.
     */
    @JvmStatic
    fun resizeImageUrl(size: Int, url: String): String {
        val trimmedUrl = url.trim()
        // Blank URLs, non-HTTP(S) URLs and non-positive sizes come back trimmed but otherwise
        // untouched.
        if (trimmedUrl.isBlank() || size <= 0 ||
            (!trimmedUrl.startsWith("http://") &&
                !trimmedUrl.startsWith("https://"))
        ) {
            return trimmedUrl
        }
        val transformParam = "x-oss-process=image/resize,w_$size"
        // Matches the separator plus an existing x-oss-process value up to the next &. Every
        // occurrence in the URL is replaced.
        val pattern = Regex("([?&])x-oss-process=[^&]*")
        return if (pattern.containsMatchIn(trimmedUrl)) {
            // The $1 keeps the original ? or &. For example, size 200 turns
            // ?x-oss-process=image/format,png&v=1 into ?x-oss-process=image/resize,w_200&v=1,
            // dropping the old value.
            pattern.replace(trimmedUrl, "\$1$transformParam")
        } else {
            // With no existing parameter, size 64 on a URL ending in b.jpg gives
            // b.jpg?x-oss-process=image/resize,w_64. A URL that already has a query is joined with
            // & instead.
            val separator = if (trimmedUrl.contains("?")) "&" else "?"
            "${trimmedUrl}${separator}${transformParam}"
        }
    }

    /**
     * Builds a JSON media payload string from the given parameters.
     */
    @JvmStatic
    fun buildMediaPayloadJson(objectKey: String, originalUrl: String, thumbnailUrl: String, localUri: String?): String {
        // objectKey and both URLs are always written, even when empty.
        return JSONObject()
            .put("objectKey", objectKey)
            .put("originalUrl", originalUrl)
            .put("thumbnailUrl", thumbnailUrl)
            .apply {
                // A null or blank localUri is left out of the JSON, and parseMediaPayload
                // reads it back as "".
                if (!localUri.isNullOrBlank()) {
                    put("localUri", localUri)
                }
            }
            .toString()
    }

    /**
     * Returns the message key from a [ChatMessageUi] (server id, else the string id).
     */
    @JvmStatic
    fun getMessageKey(message: ChatMessageUi): String? = chooseMessageId(message.msgId, message.strMsgId)

    /**
     * Gets a preview URL for the message based on its type.
     */
    @JvmStatic
    fun getPreviewText(messageType: Int?, content: String): String {
        // Only type 6 or an unknown (null) type can yield a preview, and anything else returns
        // "".
        if (messageType != null && messageType != 6) return ""
        // A body that is not a JSON object gives no preview.
        val imageContent = parseMediaPayload(content) ?: return ""
        // The thumbnail is preferred. A blank thumbnail falls back to the original URL, and when
        // both are blank the preview is empty.
        val previewUrl = imageContent.thumbnailUrl.ifBlank {
            imageContent.originalUrl.ifBlank { "" }
        }
        // The preview uses a fixed width of 64. A blank URL stays "" because resizeImageUrl
        // returns blank input as is.
        return resizeImageUrl(64, previewUrl)
    }

    /**
     * Builds a content preview for the message. Returns "[图片]" for image messages.
     */
    @JvmStatic
    fun getDisplayContent(messageType: Int?, content: String): String {
        // Type 6 gets the image label without parsing the body.
        if (messageType == 6) return "[图片]"
        // A known non-image type keeps its text, while a null type sniffs the body. It shows
        // "[图片]" only when some media field is non-blank.
        if (messageType != null) return content
        val imageContent = parseMediaPayload(content) ?: return content
        // Example: with a null type, {"objectKey":"k"} gives [图片]. {"a":1} parses to all-blank
        // fields and returns the body unchanged.
        return if (imageContent.objectKey.isNotBlank() || imageContent.originalUrl.isNotBlank() ||
            imageContent.thumbnailUrl.isNotBlank()
        ) {
            "[图片]"
        } else {
            content
        }
    }
}
