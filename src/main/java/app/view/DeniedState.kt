/*
 * Permission state that carries the denied permission names; its equality, hash and text all come
 * from that list alone, so instances with equal lists compare equal.
 */
package app.view

class DeniedState(
    val deniedPermissions: List<String> = emptyList()

) : PermissionState() {
    override fun toString(): String = "Denied(deniedPermissions=$deniedPermissions)"

    override fun hashCode() = deniedPermissions.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeniedState) return false
        if (deniedPermissions != other.deniedPermissions) return false
        return true
    }
}
