/*
 * Role-star-dream effect carrying a character id and a bootstrap JSON string, both printed
 * verbatim by toString.
 */
package id

data class NavigateToRoleAlbum(
    val characterId: String,
    val bootstrapJson: String,
) : RoleStarDreamEffect() {
    override fun toString(): String {
        return "NavigateToRoleAlbum(characterId=$characterId, bootstrapJson=$bootstrapJson)"
    }
}
