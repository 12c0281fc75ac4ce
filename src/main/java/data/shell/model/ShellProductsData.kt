/*
 * Serializable wrapper holding a product list, empty when absent, and an optional source string.
 */
package data.shell.model

import kotlinx.serialization.Serializable

@Serializable
data class ShellProductsData(
    val items: List<ShellProductItem> = emptyList(),
    val source: String? = null
)
