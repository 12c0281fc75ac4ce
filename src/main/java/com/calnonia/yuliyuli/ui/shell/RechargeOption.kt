/*
 * Plain value pairing a recharge id with its shell count and price.
 */
package com.calnonia.yuliyuli.ui.shell

data class RechargeOption(
    val id: String,
    val shells: Int,
    val price: String,
)
