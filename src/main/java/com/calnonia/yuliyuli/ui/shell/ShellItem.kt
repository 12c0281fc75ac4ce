/*
 * Holds one quick recharge choice: id, label, shell amount and formatted price.
 */
package com.calnonia.yuliyuli.ui.shell

data class QuickRechargeOption(
    val id:String,
    val label:String,
    val shells: Int,
    val price: String,
)
