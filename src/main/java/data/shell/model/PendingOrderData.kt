/*
 * Serializable pending-order result; absent fields decode as an empty order number and zero
 * shells.
 */
package data.shell.model

import kotlinx.serialization.Serializable

@Serializable
data class PendingOrderData(
    val rechargeOrderNo: String = "",
    val shellAmount: Int = 0
)
