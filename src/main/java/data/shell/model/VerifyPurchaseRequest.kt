/*
 * Serializable token, product and pending order number, all required and without defaults.
 */
package data.shell.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyPurchaseRequest(
    val purchaseToken: String,
    val productId: String,
    val pendingRechargeOrderNo: String
)
