/*
 * Role-detail action carrying a character id, and equality compares only that id.
 */
package id

data class OpenMomentCommentRoleDetail(
    val characterId: String,
) : RoleDetailAction() {
    override fun toString(): String {
        return "OpenMomentCommentRoleDetail(characterId=$characterId)"
    }
}
