package app.sysmessage.model

import kotlinx.serialization.Serializable

/**
 * 新消息分页响应数据
 */
@Serializable
data class SysMessageNewPageData(
    val messages: List<SysMessageDto> = emptyList(),
    val nextAfterId: Long? = null,
    val hasMore: Boolean = false,
    val serverTime: Long? = null,
)
