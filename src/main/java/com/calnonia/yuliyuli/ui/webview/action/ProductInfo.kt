package com.calnonia.yuliyuli.ui.webview.action

/** 订阅商品信息（含期类型、offerToken、周期价格和均摊月价） */
data class ProductInfo(
    val productId: String,
    val googleBasePlanId: String,
    val offerToken: String,
    val price: String,
    val periodText: String,
    val displayPrice: String,
    val formattedPrice: String,
    val priceAmountMicros: Long
)
