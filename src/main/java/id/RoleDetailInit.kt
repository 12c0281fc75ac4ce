/*
 * Role-detail action with a character id, and its toString is labeled Init.
 */
package id

data class RoleDetailInit(
    val characterId: String,
) : RoleDetailAction() {
    override fun toString(): String {
        return "Init(characterId=$characterId)"
    }
}
