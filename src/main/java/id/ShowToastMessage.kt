/*
 * Role-star-dream effect holding a message, printed as ShowToast like the recall variant.
 */
package id

data class ShowToastMessage(
    val message: String,
) : RoleStarDreamEffect() {
    override fun toString(): String {
        return "ShowToast(message=$message)"
    }
}
