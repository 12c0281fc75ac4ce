/*
 * Role-star-dream intent wrapping one recall item, and its toString embeds the item's own
 * toString.
 */
package id

import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallItem

data class OpenRecallDetail(
    val item: RoleStarDreamRecallItem,
) : RoleStarDreamIntent() {
    override fun toString(): String {
        return "OpenRecallDetail(item=$item)"
    }
}
