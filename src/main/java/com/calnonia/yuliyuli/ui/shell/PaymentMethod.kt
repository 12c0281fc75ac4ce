/*
 * Value holding a payment method's id, display name and drawable icon.
 */
package com.calnonia.yuliyuli.ui.shell

import androidx.annotation.DrawableRes

data class PaymentMethod(
    val id: String,
    val name: String,
    @DrawableRes val iconRes: Int,
)
