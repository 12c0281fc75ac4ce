/*
 * Asks the store for a country code only after the connection reports true. If the first value
 * from startConnection() is false, or getting it throws, null is returned and the billing client
 * is never called. Otherwise the continuation goes to listener d_2, and nothing else in this
 * function resumes it.
 */
package com.calnonia.yuliyuli.core.billing

import androidx.credentials.d_2
import androidx.recyclerview.widget.e_2
import com.airbnb.lottie.k_2
import com.android.billingclient.api.c_2
import com.google.android.gms.internal.play_billing.zzjd
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun getStoreCountryCode(repository: BillingRepository): String? {
    // An empty flow makes first() throw NoSuchElementException, which is counted as false like any
    // other failure.
    val hasGetCountryCode = runCatching {
        repository.startConnection().first()
    }.getOrNull() ?: false

    return if (hasGetCountryCode) {
        suspendCancellableCoroutine { cont ->
            val client: c_2 = repository.billingClient.value
            val listener = d_2(cont)
            // 异步任务未能提交时直接回调错误结果
            if (c_2.g(k_2(1, client, listener), 30000L, e_2(5, client, false, listener), client.n(), client.f()) == null) {
                val result = client.q()
                client.D(13, result, zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC)
                listener.a(result)
            }
        }
    } else {
        null
    }
}
