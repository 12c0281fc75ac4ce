/*
 * Uses the same suspend-and-callback shape as acknowledgePurchase, but with three differences: the
 * token goes into field a of the androidx.media3 a_2 (not the billing-api class of that name), the
 * client's b method is called, and BillingTaskCallback holds the continuation.
 */
package com.calnonia.yuliyuli.core.billing

import androidx.media3.container.a_2
import com.android.billingclient.api.c_2
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun consumePurchase(repository: BillingRepository, purchaseToken: String): Any? {
    val params = a_2()
    params.a = purchaseToken
    return suspendCancellableCoroutine<Any?> { cont ->
        val client: c_2 = repository.billingClient.value
        client.b(params, BillingTaskCallback(cont))
    }
}
