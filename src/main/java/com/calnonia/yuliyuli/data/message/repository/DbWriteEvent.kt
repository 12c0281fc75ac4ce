package com.calnonia.yuliyuli.data.message.repository

import chat.LocalStatus as DisplayStateCompanion

/**
 * DB 写入完成事件
 */
data class DbWriteEvent(
    val msgId: Long,
    val content: String,
    val localStatus: DisplayStateCompanion
)
