/*
 * Immutable effect holding a session id and a character name, compared by value.
 */
package id

data class NavigateToPrivateChat(
    val sessionId: String,
    val characterName: String,
) : RoleStarDreamEffect() {
    override fun toString(): String {
        return "NavigateToPrivateChat(sessionId=$sessionId, characterName=$characterName)"
    }
}
