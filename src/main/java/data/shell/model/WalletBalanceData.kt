/*
 * Serializable wallet balances held as strings; any key absent when decoding becomes "0".
 */
package data.shell.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletBalanceData(
    val totalBalance: String = "0",
    val frozenBalance: String = "0",
    val freeShellBalance: String = "0",
    val rechargeShellBalance: String = "0"
)
