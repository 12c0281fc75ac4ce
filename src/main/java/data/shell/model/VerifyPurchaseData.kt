/*
 * Serializable purchase verification result that pairs store purchase fields with recharge outcome
 * fields such as shell amount, order numbers and the balance afterwards.
 */
package data.shell.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes; absent numbers become
 * zero and absent strings become null.
 */
@Serializable
data class VerifyPurchaseData(
    val orderId: String? = null,
    val purchaseToken: String? = null,
    val productId: String? = null,
    val purchaseTimeMillis: Long = 0L,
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
