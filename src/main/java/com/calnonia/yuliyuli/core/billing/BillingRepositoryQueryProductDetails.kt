/*
 * Queries product details for a list of ids that share one product type. An empty list returns an
 * empty Success at once. Otherwise the installer package and client readiness are logged, and for
 * "subs" a subscriptions feature check is run and logged. Each id then becomes a p_2 entry, and
 * the entries are checked for a shared type and wrapped in a ProductDetailsQuery. The coroutine
 * then suspends until the continuation held by BillingQueryCallback is resumed.
 */
package com.calnonia.yuliyuli.core.billing

import android.os.Build
import builders.ProductListBuilder
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d0_2
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.h
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o
import com.android.billingclient.api.p_2
import com.google.android.gms.internal.play_billing.zzbw
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zziw
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.gms.internal.play_billing.zzjf
import com.google.android.gms.internal.play_billing.zzjk
import com.google.android.gms.internal.play_billing.zzjy
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.AppLogs
import kotlinx.coroutines.suspendCancellableCoroutine
import queries.ProductDetailsQuery

internal suspend fun queryProductDetails(
    productIds: List<String>,
    productType: String,
    repository: BillingRepository
): XinYuResult<List<n_2>> {
    // Returning early skips the billing client entirely, so an empty list needs no connection.
    if (productIds.isEmpty()) {
        return XinYuResult.Success(emptyList(), "")
    }

    // This value is used only in the log line below. API 30 and up uses getInstallSourceInfo,
    // older versions use getInstallerPackageName, and any exception or null becomes an empty
    // string.
    val installingPackageName: String =
        repository.context.runCatching {
            if (Build.VERSION.SDK_INT >= 30) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                packageManager.getInstallerPackageName(packageName)
            }
        }
        .getOrNull().orEmpty()

    // Readiness comes from field z, or from A() when z is false; it is only logged and never stops
    // the query.
    val isBillingReady = if (repository.billingClient.value.z) true else repository.billingClient.value.A()
    AppLogs.billing.info(
        "queryProductDetails request: productType=$productType, productIds=$productIds, installer=$installingPackageName, billingReady=$isBillingReady",
        true
    )

    if (productType == "subs") {
        val client = repository.billingClient.value
        // The feature check's result is only logged, so the product query below runs whatever code
        // it returns, including an unsupported status.
        val featureSupport: h =
            if (!client.y()) {
                // When y() is false, the status is the fixed f0_2.j. A non-zero code is reported
                // through D with SERVICE_CONNECTION_NOT_READY; otherwise t() is called, and any
                // Throwable it raises is logged and swallowed.
                val notReady = f0_2.j
                if (notReady.a != 0) {
                    client.D(5, notReady, zzjd.SERVICE_CONNECTION_NOT_READY)
                } else {
                    try {
                        client.t(d0_2.c(5, zzjk.BROADCAST_ACTION_UNSPECIFIED))
                    } catch (e: Throwable) {
                        zzc.zzp("BillingClient", "Unable to log.", e)
                    }
                }
                notReady
            } else {
                // When y() is true, field k picks between f0_2.i and f0_2.l. A non-zero code goes
                // to s() as a payload tagged SUBSCRIPTIONS_NOT_SUPPORTED, and a zero code goes to
                // t() as a success payload. If building either payload throws, the error is logged
                // and null is passed instead.
                val status = if (client.k) f0_2.i else f0_2.l
                if (status.a != 0) {
                    client.s(
                        try {
                            val payloadBuilder = zziw.zza()
                            val failureBuilder = zzjf.zza()
                            failureBuilder.zzp(status.a)
                            failureBuilder.zzb(status.c)
                            failureBuilder.zze(zzjd.SUBSCRIPTIONS_NOT_SUPPORTED)
                            payloadBuilder.zzb(failureBuilder)
                            payloadBuilder.zzp(5)
                            val metaBuilder = zzjy.zza()
                            metaBuilder.zza(2)
                            payloadBuilder.zzc(metaBuilder.zzi() as zzjy)
                            payloadBuilder.zzi() as zziw
                        } catch (e: Exception) {
                            zzc.zzp("BillingLogger", "Unable to create logging payload", e)
                            null
                        }
                    )
                } else {
                    client.t(
                        try {
                            val successBuilder = zzja.zza()
                            successBuilder.zze(5)
                            val metaBuilder = zzjy.zza()
                            metaBuilder.zza(2)
                            successBuilder.zzb(metaBuilder.zzi() as zzjy)
                            successBuilder.zzi() as zzja
                        } catch (e: Exception) {
                            zzc.zzp("BillingLogger", "Unable to create logging payload", e)
                            null
                        }
                    )
                }
                status
            }

        AppLogs.billing.info(
            "Billing feature SUBSCRIPTIONS: code=${featureSupport.a}, msg=${featureSupport.c}",
            true
        )
    }

    // Example: ids ["a","b"] with type "subs" give two p_2 entries, each with a set to its id and
    // b set to "subs". A type of "first_party" throws on the first id, so nothing is queried.
    val productParamsList = productIds.map { productId ->
        p_2(
            o().also { builder ->
                builder.a = productId
                builder.b = productType
                if ("first_party" == productType) {
                    throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
                }
                if (builder.a == null) {
                    throw IllegalArgumentException("Product id must be provided.")
                }
            }
        )
    }

    val queryBuilder = ProductListBuilder(14)
    if (productParamsList.isEmpty()) {
        throw IllegalArgumentException("Product list cannot be empty.")
    }
    // play_pass_subs 不参与商品类型一致性校验
    val productTypes = HashSet<Any?>()
    for (params in productParamsList) {
        if ("play_pass_subs" != params.b) {
            productTypes.add(params.b)
        }
    }
    if (productTypes.size > 1) {
        throw IllegalArgumentException("All products should be of the same product type.")
    }
    queryBuilder.productList = zzbw.zzj(productParamsList)
    if (queryBuilder.productList == null) {
        throw IllegalArgumentException("Product list must be set to a non empty list.")
    }
    val params = ProductDetailsQuery(queryBuilder)

    return suspendCancellableCoroutine { cont ->
        val client: c_2 = repository.billingClient.value
        client.d(
            params,
            BillingQueryCallback(cont)
        )
    }
}
