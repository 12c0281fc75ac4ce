/*
 * Group chat session row carrying member avatar URLs, last sender, timestamp and unread count.
 */
package app.chat2

data class GroupChatItem(
    override val sessionId: String,
    val groupId: Long,
    val groupName: String,
    val avatarUrls: List<String>,
    val lastMessage: String,
    val lastSenderName: String,
    val timestamp: Long,
    val unreadCount: Int,
    val chatType: Int
) : SessionItem()
