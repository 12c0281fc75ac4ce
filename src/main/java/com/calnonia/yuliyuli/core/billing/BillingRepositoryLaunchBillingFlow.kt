/*
 * Starts a one-product purchase flow. productDetails and an offer token go into f0_2, which is
 * wrapped as a one-element d_2 list on a BillingAdapter builder with default subscription-update
 * params (a=0, b=true). The built flow goes to the billing client's c method together with the
 * activity. The returned h is logged by its a and c fields and handed back unchanged. It shares
 * its name with the plan-change overload and is told apart by its parameter list.
 */
package com.calnonia.yuliyuli.core.billing

import adapters.BillingAdapter
import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.widget.a_2
import androidx.compose.foundation.text.input.internal.f0_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.h
import com.android.billingclient.api.n_2
import com.google.android.gms.internal.play_billing.zzbj
import com.calnonia.yuliyuli.core.util.log.AppLogs

internal suspend fun launchBillingFlow(
    productDetails: n_2,
    offerToken: String,
    repository: BillingRepository,
    activity: Activity
): h {
    val productId = productDetails.c
    AppLogs.billing.info(
        "launchBillingFlow newPurchase: productId=$productId, offerToken=${offerToken.take(16)}...",
        true
    )

    val paramsBuilder = f0_2()
    paramsBuilder.a = productDetails

    // Offer-token precedence: the b of productDetails.a() is the default, and a non-blank
    // offerToken overrides it. Example: offer b "T1" with offerToken "" or "  " keeps "T1", while
    // offerToken "T2" sends "T2".
    productDetails.a()?.let { offer ->
        val token = offer.b
        if (token != null) {
            paramsBuilder.b = token
        }
    }

    if (offerToken.isNotBlank()) {
        if (TextUtils.isEmpty(offerToken)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }
        paramsBuilder.b = offerToken
    }

    val flowBuilder = BillingAdapter(11, false)
    val updateParams = a_2().also { it.a = 0; it.b = true }
    flowBuilder.subscriptionUpdateParams = updateParams

    zzbj.zzc(
        paramsBuilder.a,
        "ProductDetails is required for constructing ProductDetailsParams."
    )

    flowBuilder.productDetailsParamsList = ArrayList(listOf(com.android.billingclient.api.d_2(paramsBuilder)))

    val builtFlow = flowBuilder.build()
    val result = (repository.billingClient.value as c_2).c(activity, builtFlow)

    AppLogs.billing.info(
        "launchBillingFlow result: code=${result.a}, msg=${result.c}",
        true
    )

    return result
}
