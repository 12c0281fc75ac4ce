/*
 * Queries purchases of type "subs" only. The type is set on a q_2 inside an a_2, read back from
 * params.b, and passed with a BillingTaskCallback into a u_2 task given to c_2.g. Callers such as
 * getActiveSubscriptionPurchase cast the resumed value to XinYuResult.
 */
package com.calnonia.yuliyuli.core.billing

import androidx.recyclerview.widget.e_2
import com.android.billingclient.api.a_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.u_2
import com.google.android.gms.internal.play_billing.zzbw
import com.google.android.gms.internal.play_billing.zzjd
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun queryPurchases(repository: BillingRepository): Any? {
    val params = a_2(
        q_2().also {
            it.a = "subs"
        }
    )
    return suspendCancellableCoroutine { cont ->
        val client: c_2 = repository.billingClient.value
        val callback = BillingTaskCallback(cont)
        val productType = params.b
        // 异步任务未能提交时直接回调错误结果与空列表
        if (c_2.g(u_2(client, callback, productType), 30000L, e_2(8, client, false, callback), client.n(), client.f()) == null) {
            // The fallback result comes from client.q() and is recorded through D before it is
            // given to the callback.
            val result = client.q()
            client.D(9, result, zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC)
            callback.b(result, zzbw.zzk())
        }
    }
}
