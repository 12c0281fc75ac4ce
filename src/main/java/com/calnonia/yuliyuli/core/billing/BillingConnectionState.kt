/*
 * Lets one flow carry both setup and purchases: ConnectionSuccess wraps the setup result, even a
 * failed one, so check isSuccess, and PurchaseEvents wraps each PurchaseState.
 */
package com.calnonia.yuliyuli.core.billing

/** The outcome of BillingClient setup, as [BillingRepository.startConnection] reports it first. */
data class BillingConnectionResult(
    val isSuccess: Boolean,
    val responseCode: Int,
    val debugMessage: String,
)

/** What [BillingRepository.startConnection] emits: the setup result, then each purchase update. */
sealed class BillingConnectionState {
    data class ConnectionSuccess(val result: BillingConnectionResult) : BillingConnectionState()
    data class PurchaseEvents(val event: PurchaseState) : BillingConnectionState()
}
