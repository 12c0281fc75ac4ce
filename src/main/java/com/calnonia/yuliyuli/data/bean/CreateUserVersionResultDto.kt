package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * 创建新版本结果：新版本 id、显示名与是否为当前版本（[isCurrent] 缺省为 true）。
 */
@Serializable
data class CreateUserVersionResultDto(
    val id: Long,
    val displayName: String,
    val isCurrent: Boolean = true,
)
