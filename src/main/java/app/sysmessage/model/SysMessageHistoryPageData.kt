package app.sysmessage.model

import kotlinx.serialization.Serializable

/**
 * 历史消息分页响应数据
 */
@Serializable
data class SysMessageHistoryPageData(
    val messages: List<SysMessageDto> = emptyList(),
    val nextCursor: Long? = null,
    val hasMore: Boolean = false,
    val serverTime: Long? = null,
)
