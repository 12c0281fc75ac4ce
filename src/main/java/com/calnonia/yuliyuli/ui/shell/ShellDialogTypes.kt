package com.calnonia.yuliyuli.ui.shell

import com.android.billingclient.api.ProductDetails
import mvi.ViewState

/** State of the quick-recharge dialog. */
data class ShellState(
    val selectedItem: ShellItem?,
    val items: List<ShellItem>,
    val isLoading: Boolean,
    val isPurchasing: Boolean,
) : ViewState

/** A shell package of the quick-recharge dialog, with its store price when billing knows it. */
data class ShellItem(
    val title: String,
    val priceText: String,
    val amount: Int,
    val isHot: Boolean,
    val productId: String,
    val productDetails: ProductDetails?,
)
