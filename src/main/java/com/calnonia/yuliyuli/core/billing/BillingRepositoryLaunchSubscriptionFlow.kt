/*
 * Builds a subscription plan-change flow. The product and offer-token setup is the same as in the
 * new-purchase launchBillingFlow overload. In addition, the old purchase token and replacementMode
 * are moved from an e_2 into an a_2, which becomes the builder's subscription-update params. The
 * billing client's c method launches the flow with the activity, and its h result is logged and
 * returned.
 */
package com.calnonia.yuliyuli.core.billing

import adapters.BillingAdapter
import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.widget.a_2
import androidx.compose.foundation.text.input.internal.f0_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.h
import com.android.billingclient.api.n_2
import com.google.android.gms.internal.play_billing.zzbj
import com.calnonia.yuliyuli.core.util.log.AppLogs

internal suspend fun launchBillingFlow(
    productDetails: n_2,
    offerToken: String,
    oldPurchaseToken: String,
    replacementMode: Int,
    repository: BillingRepository,
    activity: Activity
): h {
    val productId = productDetails.c
    val shortOffer = offerToken.take(16)
    val shortOld = oldPurchaseToken.take(16)
    AppLogs.billing.info(
        "launchBillingFlow planChange: productId=$productId, offerToken=$shortOffer..., oldToken=$shortOld..., replacementMode=$replacementMode",
        true
    )

    // With no external transaction id passed, only the second check can throw: an empty
    // oldPurchaseToken raises IllegalArgumentException before any billing call is made.
    val hasOldPurchase = !(TextUtils.isEmpty(oldPurchaseToken) && TextUtils.isEmpty(null))
    val noExternalTransactionId = TextUtils.isEmpty(null)
    if (hasOldPurchase && !noExternalTransactionId) {
        throw IllegalArgumentException(
            "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
        )
    }
    if (!hasOldPurchase && noExternalTransactionId) {
        throw IllegalArgumentException(
            "Old SKU purchase information(token/id) or original external transaction id must be provided."
        )
    }

    val oldPurchaseParams = e_2().also { updateParams ->
        updateParams.b = oldPurchaseToken
        updateParams.a = replacementMode
    }

    val paramsBuilder = f0_2()
    paramsBuilder.a = productDetails

    // As in the other overload, the offer's own token is the default, and a non-blank offerToken
    // replaces it.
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
    // These defaults are overwritten by replacementParams before build(), so the built flow
    // carries replacementParams, not a=0/b=true.
    val defaultUpdateParams = a_2().also { it.a = 0; it.b = true }
    flowBuilder.subscriptionUpdateParams = defaultUpdateParams

    zzbj.zzc(
        paramsBuilder.a,
        "ProductDetails is required for constructing ProductDetailsParams."
    )

    flowBuilder.productDetailsParamsList = ArrayList(listOf(com.android.billingclient.api.d_2(paramsBuilder)))

    // Example: oldPurchaseToken "abc" with replacementMode 2 gives replacementParams c="abc" and
    // a=2, and field b is left unset here.
    val replacementParams = a_2().also { s ->
        s.c = oldPurchaseParams.b
        s.a = oldPurchaseParams.a
    }

    flowBuilder.subscriptionUpdateParams = replacementParams
    val builtFlow = flowBuilder.build()

    val result = (repository.billingClient.value as c_2).c(activity, builtFlow)

    AppLogs.billing.info(
        "launchBillingFlow result: code=${result.a}, msg=${result.c}",
        true
    )

    return result
}
