package com.calnonia.yuliyuli.ui.member.onboarding

import com.android.billingclient.api.ProductDetails

/** 会员引导页中的套餐展示行 */
data class MembershipOnboardingPlanRow(
    val id: String,
    val productDetails: ProductDetails?,
    val offerToken: String,
    val googleBasePlanId: String,
    val periodLabel: String,
    val priceLine: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val pricePeriodHint: String,
    val subline: String?,
    val discountBadge: String?,
    val showDiscountBadge: Boolean,
    val recommended: Boolean,
    val sortKey: Int,
)
