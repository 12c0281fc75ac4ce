/*
 * Recall-detail effect holding a star dream id, a session id and a character name.
 */
package id

data class NavigateToRecallDetail(
    val starDreamId: Long,
    val sessionId: String,
    val characterName: String,
) : RecallDetailEffect() {
    // Hashes in the order sessionId, characterName, starDreamId.
    override fun hashCode(): Int {
        // Computes (h(sessionId)*31 + h(characterName))*31 + h(starDreamId), wrapping on Int
        // overflow, while the generated equals still compares all three fields.
        var result = sessionId.hashCode()
        result = result * 31 + characterName.hashCode()
        return result * 31 + starDreamId.hashCode()
    }

    override fun toString(): String {
        return "NavigateToRecallDetail(sessionId=$sessionId, characterName=$characterName, starDreamId=$starDreamId)"
    }
}
