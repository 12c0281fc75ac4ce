/*
 * Serializable record of one system message; every field has a default, so any key missing from
 * the decoded input takes 0, 1 or null instead.
 */
package app.sysmessage.model

import kotlinx.serialization.Serializable

@Serializable
data class SysMessageDto(
    val id: Long = 0L,
    val batchId: String? = null,          // 批次 ID
    val inboxType: Int = 1,              // 收件箱类型
    val contentType: Int = 0,            // 内容类型
    val payloadVersion: Int = 1,         // 载荷版本
    val payload: SysMessagePayload? = null,
    val language: String? = null,
    val readAt: Long? = null,
    val createdAt: Long? = null,
)
