/*
 * Serializable product entry; absent purchaseType and status decode as null, other absent fields
 * as empty or zero.
 */
package data.shell.model

import kotlinx.serialization.Serializable

@Serializable
data class ShellProductItem(
    val productId: String = "",
    val name: String = "",
    val purchaseType: String? = null,
    val status: String? = null,
    val shellAmount: Int = 0
)
