/*
 * Role-star-dream effect holding one event id string, with data-class value equality.
 */
package id

data class NavigateToStarDreamScene(
    val stardreamEventId: String,
) : RoleStarDreamEffect() {
    override fun toString(): String {
        return "NavigateToStarDreamScene(stardreamEventId=$stardreamEventId)"
    }
}
