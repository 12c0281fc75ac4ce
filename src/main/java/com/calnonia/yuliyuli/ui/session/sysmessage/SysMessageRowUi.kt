package com.calnonia.yuliyuli.ui.session.sysmessage

/** 展示模型 */
data class SysMessageRowUi(
    val id: Long,
    val title: String?,
    val dateLabel: String,
    val body: String,
    val linkText: String?,
    val linkUrl: String?
)
