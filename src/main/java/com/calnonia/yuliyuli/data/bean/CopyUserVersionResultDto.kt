package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * 复制版本结果：除 id、displayName、createdAt 外均可缺省；
 * 可空字段缺省为 null，[isCurrent] 缺省为 false。
 */
@Serializable
data class CopyUserVersionResultDto(
    val id: Long,
    val displayName: String,
    val defaultImageUrl: String? = null,
    val createdAt: Long,
    val lastActiveAt: Long? = null,
    val isCurrent: Boolean = false,
    val copyStatus: String? = null,
    val copyJobId: Long? = null,
    val copyHint: String? = null,
    val fromSaveId: Long? = null,
)
