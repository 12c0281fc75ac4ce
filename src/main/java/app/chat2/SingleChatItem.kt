/*
 * One-to-one chat session row; the optional status, online, source, chat-type and star-dream
 * fields default to null, false or zero.
 */
package app.chat2

data class SingleChatItem(
    override val sessionId: String,
    val characterId: Long,
    val userName: String,
    val avatarUrl: String,
    val lastMessage: String,
    val timestamp: Long,
    val unreadCount: Int,
    val status: String? = null,
    val isOnline: Boolean = false,
    val sourceType: Int = 0,
    val chatType: Int = 0,
    val isInStarDream: Boolean = false  // 是否在星梦中
) : SessionItem()
