/*
 * Role-star-dream intent with a character id, a nullable recalls page and an awaiting-detail flag.
 */
package id

import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallsPage

data class StarDreamInitWithPage(
    val characterId: String,
    val embeddedPage: RoleStarDreamRecallsPage?,
    val isAwaitingDetail: Boolean,
) : RoleStarDreamIntent() {
    /**
     * The toString labels the class as Init and the page as embedded.
     */
    override fun toString(): String {
        return "Init(characterId=$characterId, embedded=$embeddedPage, isAwaitingDetail=$isAwaitingDetail)"
    }
}
