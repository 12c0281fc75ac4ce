/*
 * Holds the outcome of verifying one purchase: the store's purchase fields together with the
 * recharge result and the balance after it, all decoded with kotlinx.serialization.
 */
package data.shell.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any key missing from the input decodes to null or zero instead of
 * failing.
 */
@Serializable
data class VerifyPurchaseData(
    val orderId: String? = null,
    val purchaseToken: String? = null,
    val productId: String? = null,
    val purchaseTimeMillis: Long = 0,
    val purchaseState: Int = 0,
    val consumptionState: Int = 0,
    val acknowledgementState: Int = 0,
    val purchaseType: Int = 0,
    val shellAmount: Int = 0,
    val rechargeCode: Int = 0,
    val rechargeMsg: String? = null,
    val rechargeOrderNo: String? = null,
    val rechargeBatchNo: String? = null,
    val rechargeTransNo: String? = null,
    val balanceAfter: Double = 0.0
)
