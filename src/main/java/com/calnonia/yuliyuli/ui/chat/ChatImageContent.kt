package com.calnonia.yuliyuli.ui.chat

/**
 * 图片消息内容结构
 */
data class ChatImageContent(
    val objectKey: String,
    val originalUrl: String,
    val thumbnailUrl: String,
    val localUri: String
) {
    // The names ChatMessageUi reads the payload by.
    /** Thumbnail URL, shown as is. */
    val preview: String get() = thumbnailUrl
    /** Original URL (resized for display). */
    val subtitle: String get() = originalUrl
    /** Local file picked before the upload finished. */
    val fallback: String get() = localUri
    /** The payload carries no caption: an image's text travels as its own sub-message. */
    val title: String get() = ""
}
