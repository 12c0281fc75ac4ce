package com.calnonia.yuliyuli.ui.chat

/** 日期分隔符项 */
data class DateItem(
    val dateText: String,  // 显示的日期文本
    val timestamp: Long    // 时间戳
) : ChatListItem()
