package com.calnonia.yuliyuli.ui.chat

/**
 * 图片消息内容结构
 */
data class ChatImageContent(
    val objectKey: String,
    val originalUrl: String,
    val thumbnailUrl: String,
    val localUri: String
)
