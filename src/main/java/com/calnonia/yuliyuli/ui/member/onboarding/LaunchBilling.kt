/*
 * Carries the billing product, its offer token, and an optional old purchase token and replacement
 * mode.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import com.android.billingclient.api.ProductDetails

data class LaunchBilling(
    val productDetails: ProductDetails,
    val offerToken: String,
    val oldPurchaseToken: String?,
    val replacementMode: Int?
) : OnboardingBase()
