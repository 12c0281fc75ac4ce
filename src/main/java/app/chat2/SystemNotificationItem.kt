/*
 * System notification row with an optional icon resource.
 */
package app.chat2

data class SystemNotificationItem(
    val notificationId: String,
    val title: String,
    val content: String,
    val avatarUrl: String,  // 头像URL
    val timestamp: Long,
    val iconResId: Int? = null,  // 图标资源ID（可选）
    val unreadCount: Int
) : SessionItem() {
    /**
     * The session id reuses the notification id, so the two always match.
     */
    override val sessionId: String = notificationId
}
