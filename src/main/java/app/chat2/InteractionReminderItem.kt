/*
 * Interaction reminder session row that keeps a ready-made time label beside its raw timestamp.
 */
package app.chat2

data class InteractionReminderItem(
    override val sessionId: String,
    val title: String,
    val content: String,
    val avatarUrl: String,
    val timestamp: Long,
    val unreadCount: Int,
    val timeLabel: String
) : SessionItem()
