/*
 * Role-star-dream effect holding only a character id, compared by value.
 */
package id

data class NavigateToRoleDetail(
    val characterId: String,
) : RoleStarDreamEffect() {
    override fun toString(): String {
        return "NavigateToRoleDetail(characterId=$characterId)"
    }
}
