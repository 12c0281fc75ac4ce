/*
 * Serializable request for a pending order on a store product; payChannel defaults to "google".
 */
package data.shell.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatePendingOrderRequest(
    val payChannel: String = "google",
    val storeProductId: String
)
