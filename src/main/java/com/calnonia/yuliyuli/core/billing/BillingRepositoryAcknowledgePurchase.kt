/*
 * Puts purchaseToken into field b of an a_2 params object, passes it to the billing client's a
 * method with a BillingQueryCallback holding the continuation, and returns whatever value that
 * continuation is resumed with.
 */
package com.calnonia.yuliyuli.core.billing

import com.android.billingclient.api.a_2
import com.android.billingclient.api.c_2
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun acknowledgePurchase(repository: BillingRepository, purchaseToken: String): Any? {
    val params = a_2()
    params.b = purchaseToken
    return suspendCancellableCoroutine<Any?> { cont ->
        val client: c_2 = repository.billingClient.value
        client.a(params, BillingQueryCallback(cont))
    }
}
