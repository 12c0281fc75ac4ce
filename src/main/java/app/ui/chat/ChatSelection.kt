package app.ui.chat

/**
 * A group-chat member that can be mentioned with "@name" (id is characterId as text).
 */
data class ChatSelection(
    val id: String,
    val characterId: Long,
    val name: String,
    val photoUrl: String,
)
