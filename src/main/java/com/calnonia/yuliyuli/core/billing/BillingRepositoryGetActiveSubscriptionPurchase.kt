/*
 * Looks up one subscription purchase. queryPurchases runs on Dispatchers.IO, its XinYuResult is
 * unpacked, and every returned purchase is logged. The first PURCHASED entry is returned, and it
 * must also match productId when one is given. A failed query and a query with no matching entry
 * both return null, so the return value alone cannot tell the two apart.
 */
package com.calnonia.yuliyuli.core.billing

import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.AppLogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getActiveSubscriptionPurchase(
    repository: BillingRepository,
    productId: String?
): Purchase? {
    // The untyped result is cast to XinYuResult<*>, so a value of any other type throws
    // ClassCastException here.
    val result = withContext(Dispatchers.IO) {
        queryPurchases(repository)
    } as XinYuResult<*>
    return when (result) {
        is XinYuResult.Success<*> -> {
            val purchases = result.value as List<Purchase>
            val logger = AppLogs.billing

            logger.info(
                "queryPurchases SUBS returned ${purchases.size}: ${purchases.joinToString {
                    "${it.a()} state=${it.b()} autoRenew=${it.c.optBoolean("autoRenewing")} ack=${it.d()}"
                }}",
                true
            )

            // 只取 PURCHASED（state=1）状态的订单；指定了 productId 时还须包含该商品
            val found = if (productId.isNullOrBlank()) {
                // Example: for [PENDING, PURCHASED A, PURCHASED B], a null or blank productId
                // returns A, while a productId found only in B's a() returns B.
                purchases.firstOrNull { it.b() == Purchase.PurchaseState.PURCHASED }
            } else {
                purchases.firstOrNull { it.b() == Purchase.PurchaseState.PURCHASED && it.a().contains(productId) }
            }

            if (found != null) {
                // Only the first 8 characters of c() are logged under token.
                logger.info(
                    "Found active subscription: ${found.a()}, " +
                        "token=${found.c().take(8)}..., " +
                        "autoRenew=${found.c.optBoolean("autoRenewing")}, ack=${found.d()}",
                    false
                )
            }
            found
        }
        is XinYuResult.Failure -> {
            AppLogs.billing.error(
                "Failed to query active subscription: ${result.message}",
                false
            )
            null
        }
    }
}
